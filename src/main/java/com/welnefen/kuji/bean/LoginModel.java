/*
 * Models a three-level reply: status, error code and message at the top, a DataEntity with a token
 * under data, and a UserinfoEntity with qq and mobile under that. Each level's toString calls the
 * next one's through string concatenation, so a null data or userinfo prints as null rather than
 * throwing.
 */
package com.welnefen.kuji.bean;

public class LoginModel {

    /**
     * status is a primitive int and reads 0 until set, while errorCode is a String here.
     */
    public int status;
    public String errorCode;
    public String msg;
    public DataEntity data;

    @Override
    public String toString() {
        return "LoginModel{" +
                "status=" + status +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataEntity {

        public String token;
        public UserinfoEntity userinfo;

        @Override
        public String toString() {
            return "DataEntity{" +
                    "token='" + token + '\'' +
                    ", userinfo=" + userinfo +
                    '}';
        }

        public static class UserinfoEntity {

            public String qq;
            public String mobile;

            @Override
            public String toString() {
                return "UserinfoEntity{" +
                        "qq='" + qq + '\'' +
                        ", mobile='" + mobile + '\'' +
                        '}';
            }
        }
    }
}
