/*
 * Holds six profile Strings, nickname through email, and prints them all in single quotes. It uses
 * sex, born and phone where the login profiles use gender, birth and mobile.
 */
package com.welnefen.kuji.bean;

public class StudentInfo {
    public String nickname;
    public String name;
    public String sex;
    public String born;
    public String phone;
    public String email;

    @Override
    public String toString() {
        return "StudentInfo{" +
                "nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", born='" + born + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
