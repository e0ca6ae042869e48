/*
 * Holds four plain string fields for one user and prints them all in toString, each value in
 * single quotes, with a null shown as 'null'.
 */
package com.welnefen.kuji.bean;

public class LogUser {
    public String mobile;
    public String crm_stu_id;
    public String userid;
    public String qq;

    @Override
    public String toString() {
        return "LogUser{" +
                "mobile='" + mobile + '\'' +
                ", crm_stu_id='" + crm_stu_id + '\'' +
                ", userid='" + userid + '\'' +
                ", qq='" + qq + '\'' +
                '}';
    }
}
