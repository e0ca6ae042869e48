package com.welnefen.kuji.bean;

/**
 * A subject chosen for the daily test, with the page that opens it.
 */
public class EverySubjectSelectedBean {

    public String name;
    public String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
