package com.welnefen.kuji.bean;

/**
 * A tile of the learning centre: icon, title and the tag that selects its action.
 */
public class LearnCenterAppBean {

    public String icon;
    public String title;
    public String tag;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }
}
