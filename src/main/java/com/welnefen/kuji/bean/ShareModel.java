/*
 * Reply with an int status and errorCode, a message, and a list of DataEntity entries of seven
 * Strings each, such as address and t_phone. toString prints the list, and the list prints each
 * entry through DataEntity.toString.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class ShareModel {

    public int status;
    public int errorCode;
    public String msg;
    /**
     * data stays null until assigned; with an empty list, toString shows data=[].
     */
    public List<DataEntity> data;

    @Override
    public String toString() {
        return "ShareModel{" +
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
