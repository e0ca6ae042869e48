/*
 * Reply with a status, a message and a list of entries, each with an iconUrl, a title and content.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class NoticeModel {

    public int status;
    public String msg;
    public List<DataEntity> data;

    public static class DataEntity {

        public String iconUrl;
        public String title;
        public String content;
    }
}
