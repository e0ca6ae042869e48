/*
 * Holds a token and a nested Userinfo. Userinfo has no toString, so printing this shows the nested
 * object in the default class-and-hash form.
 */
package com.welnefen.kuji.bean;

public class RegisterInfo {
    public String token;
    public Userinfo userinfo;

    @Override
    public String toString() {
        return "RegisterInfo{" +
                "token='" + token + '\'' +
                ", userinfo=" + userinfo +
                '}';
    }

    public static class Userinfo {
        public String qq;
        public String mobile;
    }
}
