/*
 * Plain record of one downloaded video: vid, title, thumbnail, class id, a number and an optional
 * grade id.
 */
package com.welnefen.kuji.bean;

public class VidDownedModel {

    public String vid;
    public String title;
    public String thumbnail;
    public String classId;
    public int num;
    public String gradeId;

    public VidDownedModel(){
        super();
    }

    /**
     * Leaves gradeId null; use the six-arg constructor or setGradeId to set it.
     */
    public VidDownedModel(String vid, String title, String thumbnail, String classid, int num) {
        this.vid = vid;
        this.title = title;
        this.thumbnail = thumbnail;
        // The parameter classid fills the field classId; only the letter case differs.
        this.classId = classid;
        this.num = num;
    }

    public VidDownedModel(String vid, String title, String thumbnail, String classid, int num, String gradeId) {
        this.vid = vid;
        this.title = title;
        this.thumbnail = thumbnail;
        this.classId = classid;
        this.num = num;
        this.gradeId = gradeId;
    }

    /**
     * Only gradeId has accessors; the other fields are read and written directly.
     */
    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    @Override
    public String toString() {
        return "VidDownedModel{" +
                "vid='" + vid + '\'' +
                ", title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", classId='" + classId + '\'' +
                ", num=" + num +
                ", gradeId='" + gradeId + '\'' +
                '}';
    }
}
