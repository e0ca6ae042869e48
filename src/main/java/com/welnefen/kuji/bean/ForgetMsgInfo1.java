/*
 * Parses a response made of a type, an errno kept as a String, and an errmsg object whose single
 * JSON key is "0". That key cannot be a Java field name, so Gson's @SerializedName maps it onto
 * the field msg.
 */
package com.welnefen.kuji.bean;

import com.google.gson.annotations.SerializedName;

public class ForgetMsgInfo1 {

    /**
     * type : none
     * errno : 1
     * errmsg : {"0":"验证码合法"}
     */

    public String type;
    public String errno;
    public Errmsg errmsg;

    @Override
    public String toString() {
        return "ForgetMsgInfo1{" +
                "type='" + type + '\'' +
                ", errno='" + errno + '\'' +
                ", errmsg=" + errmsg +
                '}';
    }

    public static class Errmsg {
        /**
         * 0 : 验证码合法
         */

        @SerializedName("0")
        public String msg;

        @Override
        public String toString() {
            return "Errmsg{" +
                    "msg='" + msg + '\'' +
                    '}';
        }
    }
}
