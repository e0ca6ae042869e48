/*
 * Groups ListBean entries under one id; each ListBean holds the same values as VidCacheModInfo,
 * without the checked flag.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class VidCacheModel {
    public String id;
    public List<ListBean> list;

    @Override
    public String toString() {
        // ListBean has no toString, so each entry in list prints as the class name followed by a
        // hash.
        return "VidCacheModel{" +
                "id='" + id + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ListBean {
        public String classid;
        public String name;
        public int num;
        public String vid;
        public String grade_id;
        public String total_step="10";

        /**
         * Takes name first and keeps total_step at its "10" default.
         */
        public ListBean(String name, int num, String classid, String vid, String grade_id) {
            this.name = name;
            this.num = num;
            this.classid = classid;
            this.vid = vid;
            this.grade_id = grade_id;
        }
        /**
         * Takes classid first, in the same order as VidCacheModInfo's constructor, and replaces
         * total_step with the given value, null included.
         */
        public ListBean(String classid,String name, int num,String vid, String grade_id,String total_step) {
            this.classid = classid;
            this.name = name;
            this.num = num;
            this.vid = vid;
            this.grade_id = grade_id;
            this.total_step = total_step;
        }
    }
}
