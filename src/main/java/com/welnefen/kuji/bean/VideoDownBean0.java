/*
 * Bare holder of one video download's fields, with no methods; the numbers start at 0 and the
 * strings at null.
 */
package com.welnefen.kuji.bean;

public class VideoDownBean0 {

    public String vid;
    public String title;
    public int num;
    public String thumbnail;
    public String classId;
    public int percent;
    public long fileSize;
    public int bitrate;

    public String during;

}
