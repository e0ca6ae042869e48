/*
 * Holds one page of messages: the counts total and pagenum, and the entries in list.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class MsgListEntity {

    public int total;
    public int pagenum;
    /**
     * list stays null until assigned, so check it before iterating.
     */
    public List<ListBean> list;

    public static class ListBean {

        public String subject;
        public String type;
        public String icon;
        public String title;
        public String type_id;
        public String url;
        public String publishDate;
        public String content;
    }
}
