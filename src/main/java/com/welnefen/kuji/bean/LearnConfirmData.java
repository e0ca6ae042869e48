/*
 * count is a primitive int, so an absent value reads as 0, while an absent message leaves that
 * field null. Both are read through plain getters.
 */
package com.welnefen.kuji.bean;

/**
 * The count of unconfirmed learning messages and the first of them.
 */
public class LearnConfirmData {

    public int count;
    public MessageBean message;

    public int getCount() {
        return count;
    }

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        public String id;
        public String title;
        public String content;
        public String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
