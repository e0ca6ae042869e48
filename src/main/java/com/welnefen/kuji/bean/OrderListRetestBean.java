/*
 * Holds a titled list of ListsBean rows whose nine fields are all public Strings; lists stays null
 * until assigned.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class OrderListRetestBean {

    public String title;
    public List<ListsBean> lists;

    public static class ListsBean {

        public String id;
        public String show_text;
        public String order_num;
        public String total;
        public String reason;
        public String fxdqrq;
        public String bmrq;
        public String jsrq;
        public String name;
    }
}
