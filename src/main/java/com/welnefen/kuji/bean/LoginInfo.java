/*
 * Carries a token plus a nested user record with mobile and qq; the outer toString embeds the
 * nested record's own toString, so printing LoginInfo shows both levels at once.
 */
package com.welnefen.kuji.bean;

public class LoginInfo {
    public String token;
    public Userinfo userinfo;

    @Override
    public String toString() {
        return "LoginInfo{" +
                "token='" + token + '\'' +
                ", userinfo=" + userinfo +
                '}';
    }

    public static class Userinfo {
        public String mobile;
        public String qq;

        @Override
        public String toString() {
            return "Userinfo{" +
                    "mobile='" + mobile + '\'' +
                    ", qq='" + qq + '\'' +
                    '}';
        }
    }
}
