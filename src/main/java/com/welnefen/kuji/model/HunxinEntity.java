/*
 * Holds an event envelope of metadata strings, a long timestamp and a map of string payload
 * values. duration is a String here, unlike the numeric timestamp. Only timestamp and data have
 * accessors; the other fields are read only by toString.
 */
package com.welnefen.kuji.model;

import java.util.Map;

/**
 * 描述：环信到极光的数据
 */

public class HunxinEntity {

    private String action;
    private String application;
    private String path;
    private String uri;
    private long timestamp;
    private String duration;
    private String organization;
    private String applicationName;
    /**
     * setData keeps the caller's map reference, so later edits to that map show here. A map never
     * set stays null and prints as null.
     */
    private Map<String, String> data;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HunxinEntity{" +
                "action='" + action + '\'' +
                ", application='" + application + '\'' +
                ", path='" + path + '\'' +
                ", uri='" + uri + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", duration='" + duration + '\'' +
                ", organization='" + organization + '\'' +
                ", applicationName='" + applicationName + '\'' +
                ", data=" + data +
                '}';
    }
}
