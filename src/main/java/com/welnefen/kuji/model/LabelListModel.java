/*
 * Holds one label entry with its own id, a parent_id, the label text, a status and a checked
 * marker. All five are Strings with plain setters and getters, so none is parsed or validated.
 */
package com.welnefen.kuji.model;

public class LabelListModel {

    private String id;
    private String label;
    private String parent_id;
    private String status;
    /**
     * A String, not a boolean, so any test of it must compare text. A value never set is null, and
     * neither null nor an empty string is given a meaning here.
     */
    private String isChecked;

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getStatus() {
        return status;
    }

    public String getIsChecked() {
        return isChecked;
    }

    @Override
    public String toString() {
        return "LabelListModel{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", status='" + status + '\'' +
                ", isChecked='" + isChecked + '\'' +
                '}';
    }
}
