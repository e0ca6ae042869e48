/*
 * Holds the eight string values of one record as a plain mutable bean. Each field starts null and
 * changes only through its setter, with no checks or conversion. A sender fills the fields it
 * needs and a receiver reads them back through the getters. Every field is a String, including
 * ones whose names read like counts or flags, so callers format and parse such values themselves.
 */
package com.welnefen.kuji.event;

public class AddRecordEvent {
    private String user_name;
    private String playTime;
    private String vid;
    private String progress;
    private String total;
    private String is_download;
    private String classId;
    private String grade_id;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getIs_download() {
        return is_download;
    }

    public void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Lists all eight fields in declaration order, each wrapped in single quotes; a field that was
     * never set shows as 'null'.
     */
    @Override
    public String toString() {
        return "AddRecordEvent{" +
                "user_name='" + user_name + '\'' +
                ", playTime='" + playTime + '\'' +
                ", vid='" + vid + '\'' +
                ", progress='" + progress + '\'' +
                ", total='" + total + '\'' +
                ", is_download='" + is_download + '\'' +
                ", classId='" + classId + '\'' +
                ", grade_id='" + grade_id + '\'' +
                '}';
    }
}
