/*
 * Plain holder for one followed item: an id, content text, a source label, a time string and a
 * list of pictures.
 */
package com.welnefen.kuji.model;

import java.util.List;

public class AttentionModel {
    public String attentionId;//关注id
    public String content;//关注内容
    public String from;//来自“某某老师”
    public String time;//提问时间
    public List<String> picList;//关注图片

    public AttentionModel() {
    }

    /**
     * Keeps picList by reference, so the caller's list and this model see each other's later
     * changes. Passing null leaves picList null.
     */
    public AttentionModel(String attentionId, String content, String from, String time, List<String> picList) {
        this.attentionId = attentionId;
        this.content = content;
        this.from = from;
        this.time = time;
        this.picList = picList;
    }

    @Override
    public String toString() {
        return "AttentionModel{" +
                "attentionId='" + attentionId + '\'' +
                ", content='" + content + '\'' +
                ", from='" + from + '\'' +
                ", time='" + time + '\'' +
                ", picList=" + picList +
                '}';
    }
}
