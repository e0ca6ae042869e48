// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.bean;

/** One download row: percent and total are the downloaded and total bytes. */
public class PolyvDownloadInfo1 {
    private final String vid, duration, thumbnail, classId, gradeId;
    private final long filesize;
    private final int bitrate, num, totalStep;
    private String title;
    private long percent, total;
    private boolean checked;

    /**
     * The shorter form fills gradeId with "" and totalStep with 10; title stays null and percent
     * and total stay 0 until their setters are called.
     */
    public PolyvDownloadInfo1(String vid, String duration, long filesize, int bitrate, String thumbnail, int num, String classId) {
        this(vid, duration, filesize, bitrate, thumbnail, num, classId, "", 10);
    }

    public PolyvDownloadInfo1(String vid, String duration, long filesize, int bitrate, String thumbnail, int num, String classId,
            String gradeId, int totalStep) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.thumbnail = thumbnail;
        this.num = num;
        this.classId = classId;
        this.gradeId = gradeId;
        this.totalStep = totalStep;
    }

    public String getVid() { return vid; }

    public String getDuration() { return duration; }

    public long getFilesize() { return filesize; }

    public int getBitrate() { return bitrate; }

    public String getThumbnail() { return thumbnail; }

    public int getNum() { return num; }

    public String getClassId() { return classId; }

    public String getGrade_id() { return gradeId; }

    public int getTotalStep() { return totalStep; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public long getPercent() { return percent; }

    public void setPercent(long percent) { this.percent = percent; }

    public long getTotal() { return total; }

    public void setTotal(long total) { this.total = total; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }
}
