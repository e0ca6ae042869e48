/*
 * A plain record of twenty fields. Each field is public and also has a getter and setter that do
 * nothing else, so direct field writes and setter calls are interchangeable. The empty constructor
 * is for filling the record field by field; the other constructor takes every field in declaration
 * order. Only locolId is a boxed Long; the other numbers and the flag are primitives that default
 * to 0 or false.
 */
package com.welnefen.kuji.dao;

/**
 * A watched video (greenDAO entity, table VIDEO_PLAY_HISTORY_BEAN); one row per vid and user.
 */
public class VideoPlayHistoryBean {

    /**
     * Boxed, so unlike every other numeric field here it can be null, and a null key is distinct
     * from 0.
     */
    public Long locolId;
    public String vid;
    public String userName;
    /**
     * Four long fields (currentTime, current, total, time) sit among int ones (num, curPer,
     * itemType). Assigning a long to one of the int fields needs an explicit cast, which drops the
     * high bits.
     */
    public long currentTime;
    public String title;
    public int num;
    public String thumbnail;
    public String classId;
    public String grade_id;
    public long current;
    public long total;
    public int curPer;
    public long time;
    /**
     * The accessors keep the name whole as getIsChecked / setIsChecked, so a lookup of a method
     * named isChecked() finds nothing.
     */
    public boolean isChecked;
    public String label;
    public int itemType;
    public int intParam1;
    public int intParam2;
    public String strParam1;
    public String strParam2;

    /**
     * Leaves every reference field null, including locolId, and every primitive 0 or false.
     */
    public VideoPlayHistoryBean() {
    }

    /**
     * Parameters run in field declaration order. Neighbours share types (current and total are
     * long, intParam1 and intParam2 are int, strParam1 and strParam2 are String), so a swap in a
     * positional call compiles unnoticed.
     */
    public VideoPlayHistoryBean(Long locolId, String vid, String userName, long currentTime, String title,
            int num, String thumbnail, String classId, String grade_id, long current, long total, int curPer,
            long time, boolean isChecked, String label, int itemType, int intParam1, int intParam2,
            String strParam1, String strParam2) {
        this.locolId = locolId;
        this.vid = vid;
        this.userName = userName;
        this.currentTime = currentTime;
        this.title = title;
        this.num = num;
        this.thumbnail = thumbnail;
        this.classId = classId;
        this.grade_id = grade_id;
        this.current = current;
        this.total = total;
        this.curPer = curPer;
        this.time = time;
        this.isChecked = isChecked;
        this.label = label;
        this.itemType = itemType;
        this.intParam1 = intParam1;
        this.intParam2 = intParam2;
        this.strParam1 = strParam1;
        this.strParam2 = strParam2;
    }

    /**
     * Returns null for a record built with the empty constructor and never given a key; unboxing
     * that into a long throws NullPointerException.
     */
    public Long getLocolId() {
        return locolId;
    }

    public void setLocolId(Long locolId) {
        this.locolId = locolId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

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

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getCurPer() {
        return curPer;
    }

    public void setCurPer(int curPer) {
        this.curPer = curPer;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIntParam1() {
        return intParam1;
    }

    public void setIntParam1(int intParam1) {
        this.intParam1 = intParam1;
    }

    public int getIntParam2() {
        return intParam2;
    }

    public void setIntParam2(int intParam2) {
        this.intParam2 = intParam2;
    }

    public String getStrParam1() {
        return strParam1;
    }

    public void setStrParam1(String strParam1) {
        this.strParam1 = strParam1;
    }

    public String getStrParam2() {
        return strParam2;
    }

    public void setStrParam2(String strParam2) {
        this.strParam2 = strParam2;
    }
}
