/*
 * Field for field the same as ShareModel, differing only in class name and the ShareModel1 label
 * printed by toString. The two are separate types, so an instance of one cannot be assigned to the
 * other.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class ShareModel1 {

    public int status;
    /**
     * errorCode is an int, so it reads 0 when unset, the same as an explicit zero.
     */
    public int errorCode;
    public String msg;
    public List<DataEntity> data;

    @Override
    public String toString() {
        return "ShareModel1{" +
                "status=" + status +
                ", errorCode=" + errorCode +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataEntity {

        public String id;
        public String title;
        public String content;
        public String address;
        public String type;
        public String is_use;
        public String t_phone;

        @Override
        public String toString() {
            return "DataEntity{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", address='" + address + '\'' +
                    ", type='" + type + '\'' +
                    ", is_use='" + is_use + '\'' +
                    ", t_phone='" + t_phone + '\'' +
                    '}';
        }
    }
}
