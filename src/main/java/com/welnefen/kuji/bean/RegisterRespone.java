/*
 * Has the same three-level shape as RegisterModel under other class names: RegInf holds the token
 * and a Ueser with qq and mobile.
 */
package com.welnefen.kuji.bean;

public class RegisterRespone {

    public int status;
    public String errorCode;
    public String msg;
    public RegInf data;

    /**
     * Each toString embeds the next level's, so a full reply prints as RegisterRespone{...
     * data=RegInf{... userinfo=Ueser{...}}}.
     */
    @Override
    public String toString() {
        return "RegisterRespone{" +
                "status=" + status +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class RegInf {

        public String token;
        public Ueser userinfo;

        @Override
        public String toString() {
            return "RegInf{" +
                    "token='" + token + '\'' +
                    ", userinfo=" + userinfo +
                    '}';
        }

        public static class Ueser {

            public String qq;
            public String mobile;

            @Override
            public String toString() {
                return "Ueser{" +
                        "qq='" + qq + '\'' +
                        ", mobile='" + mobile + '\'' +
                        '}';
            }
        }
    }
}
