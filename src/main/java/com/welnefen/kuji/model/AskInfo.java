/*
 * Mutable holder for one question entry, with all fields public and unchecked. Rating, evaluation
 * state and time are kept as text, while likes and fans are ints that start at 0.
 */
package com.welnefen.kuji.model;

public class AskInfo {
    public String askId;//问题id
    public String headUrl;
    public String teacherId;
    public String title;//老师名字
    public String star;//评星
    public String evaluateState;//是否评价
    public String keyTopic;//知识点
    public int likes;//点赞数目
    public int fans;//关注数目
    public String time;//时间

    @Override
    public String toString() {
        return "AskInfo{" +
                "askId='" + askId + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", title='" + title + '\'' +
                ", evaluateState='" + evaluateState + '\'' +
                ", keyTopic='" + keyTopic + '\'' +
                ", star=" + star +
                ", date=" + time +
                '}';
    }
}
