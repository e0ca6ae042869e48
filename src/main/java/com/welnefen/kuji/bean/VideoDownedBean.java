/*
 * Holds one downloaded video's fields, with a toString for logging; it has the same fields as
 * VideoDownBean0 except during. fileSize is a long, so sizes above the int limit of about 2.1
 * billion fit.
 */
package com.welnefen.kuji.bean;

public class VideoDownedBean {

    public String vid;
    public String title;;
    public int num;
    public String thumbnail;
    public String classId;
    public int percent;
    public long fileSize;
    public int bitrate;

    @Override
    public String toString() {
        return "VideoDownedBean{" +
                "vid='" + vid + '\'' +
                ", title='" + title + '\'' +
                ", num=" + num +
                ", thumbnail='" + thumbnail + '\'' +
                ", classId='" + classId + '\'' +
                ", percent=" + percent +
                ", fileSize=" + fileSize +
                ", bitrate=" + bitrate +
                '}';
    }
}
