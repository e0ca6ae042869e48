/*
 * Has the same shape as LoginModel: status, a String errorCode and msg at the top, then data with
 * a token and a userinfo holding qq and mobile.
 */
package com.welnefen.kuji.bean;

public class RegisterModel {

    public int status;
    public String errorCode;
    public String msg;
    public DataEntity data;

    @Override
    public String toString() {
        return "RegisterModel{" +
                "status=" + status +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * toString chains down through DataEntity to UserinfoEntity, and a null at any level prints as
     * null instead of throwing.
     */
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
