package com.welnefen.kuji.bean;

import java.util.List;

/**
 * Questions asked on a study plan; ListsBean is one question with its reply and reply pictures.
 */
public class QuestionAskFeedback {

    public static class ListsBean {
        public String content;
        public String created;
        public String reply_list;
        public List<String> reply_file;

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getReply_list() {
            return reply_list;
        }

        public List<String> getReply_file() {
            return reply_file;
        }
    }
}
