/*
 * Carries either a text value or a map of pictures. Each constructor sets only its own field and
 * leaves the other null, so a receiver can tell which kind it got by checking which getter returns
 * non-null, unless a setter fills the other field later.
 */
package com.welnefen.kuji.event;

import java.util.Map;

public class UploadImagesEvent {
    private String picText;
    private Map<String,String> picMap;

    public UploadImagesEvent(Map<String,String> picMap) {
        this.picMap = picMap;
    }

    public UploadImagesEvent(String picText) {
        this.picText = picText;
    }

    public String getPicText() {
        return picText;
    }

    public void setPicText(String picText) {
        this.picText = picText;
    }

    public Map<String, String> getPicMap() {
        return picMap;
    }

    public void setPicMap(Map<String, String> picMap) {
        this.picMap = picMap;
    }

    @Override
    public String toString() {
        return "UploadImagesEvent{" +
                "picText='" + picText + '\'' +
                ", picMap=" + picMap +
                '}';
    }
}
