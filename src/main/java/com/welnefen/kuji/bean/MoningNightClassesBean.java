/*
 * Wraps the class list under data. Each DataBean is an id plus a display name, and
 * MoningNightReadBean's readings extend this same DataBean.
 */
package com.welnefen.kuji.bean;

import java.util.List;

/**
 * The morning / evening reading classes.
 */
public class MoningNightClassesBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
