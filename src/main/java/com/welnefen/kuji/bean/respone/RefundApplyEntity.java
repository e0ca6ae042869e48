/*
 * Response that carries msg, an int code that reads 0 when unset, a DataBean of four strings and a
 * tflx string list. DataBean fields are public and also have getters, so both ways of access read
 * the same value.
 */
package com.welnefen.kuji.bean.respone;

import java.util.List;

public class RefundApplyEntity {

    public String msg;
    public int code;
    public DataBean data;
    public List<String> tflx;

    public static class DataBean {

        public String stuname;
        public String sch;
        public String dianhua;
        public String tea;

        public String getStuname() {
            return stuname;
        }

        public String getSch() {
            return sch;
        }

        public String getDianhua() {
            return dianhua;
        }

        public String getTea() {
            return tea;
        }
    }
}
