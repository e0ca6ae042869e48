package com.welnefen.kuji.bean;

import java.util.List;

/**
 * A named group of daily-test subjects; ischeck "1" marks a chosen one (toggled in the list).
 */
public class SubjectListBean {

    public String name;
    public List<ChildBean> list;

    public String getName() {
        return name;
    }

    public List<ChildBean> getList() {
        return list;
    }

    public static class ChildBean {
        public String id;
        public String name;
        public String ischeck;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIscheck() {
            return ischeck;
        }

        public void setIscheck(String ischeck) {
            this.ischeck = ischeck;
        }
    }
}
