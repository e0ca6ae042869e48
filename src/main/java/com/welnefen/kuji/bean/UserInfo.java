/*
 * Holds one user's profile as 21 public String fields, each null until assigned, and is the
 * payload type of UserRespone; toString is its only behavior.
 */
package com.welnefen.kuji.bean;

public class UserInfo {

    /**
     * Every field is a String with no checks or conversion, so any parsing is left to callers.
     */
    public String area_id;
    public String birth;
    public String cashticket;
    public String created;
    public String crm_stu_id;
    public String email;
    public String gender;
    public String group_id;
    public String headimg;
    public String id;
    public String is_first;
    public String mobile;
    public String modified;
    public String name;
    public String nickname;
    public String once;
    public String qq;
    public String school_id;
    public String status;
    public String student_from;
    public String uc_id;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field that was never set prints as
        // area_id='null'. A new field shows up in logs only if it is also added here.
        return "UserInfo{" +
                "area_id='" + area_id + '\'' +
                ", birth='" + birth + '\'' +
                ", cashticket='" + cashticket + '\'' +
                ", created='" + created + '\'' +
                ", crm_stu_id='" + crm_stu_id + '\'' +
                ", email='" + email + '\'' +
                ", gender='" + gender + '\'' +
                ", group_id='" + group_id + '\'' +
                ", headimg='" + headimg + '\'' +
                ", id='" + id + '\'' +
                ", is_first='" + is_first + '\'' +
                ", mobile='" + mobile + '\'' +
                ", modified='" + modified + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", once='" + once + '\'' +
                ", qq='" + qq + '\'' +
                ", school_id='" + school_id + '\'' +
                ", status='" + status + '\'' +
                ", student_from='" + student_from + '\'' +
                ", uc_id='" + uc_id + '\'' +
                '}';
    }
}
