package com.welnefen.kuji.bean;

import java.util.List;

/**
 * The readings of a morning / evening class; a reading adds its page and read state to a class entry.
 */
public class MoningNightReadBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends MoningNightClassesBean.DataBean {
        public String url;
        public String isRead;

        public String getUrl() {
            return url;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
