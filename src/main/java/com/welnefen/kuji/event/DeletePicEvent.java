/*
 * Names one picture path, set in the constructor and readable or replaceable later; toString
 * quotes the path, so a null path prints as 'null'.
 */
package com.welnefen.kuji.event;

public class DeletePicEvent {
    private String deletePicPath;

    public DeletePicEvent(String deletePicPath) {
        this.deletePicPath = deletePicPath;
    }

    public String getDeletePicPath() {
        return deletePicPath;
    }

    public void setDeletePicPath(String deletePicPath) {
        this.deletePicPath = deletePicPath;
    }

    @Override
    public String toString() {
        return "DeletePicEvent{" +
                "deletePicPath='" + deletePicPath + '\'' +
                '}';
    }
}
