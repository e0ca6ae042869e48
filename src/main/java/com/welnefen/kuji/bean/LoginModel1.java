/*
 * Models a reply whose data holds a token and a large user profile, with every profile field kept
 * as a String, including ids, times and flags. The top class has no toString of its own, so
 * printing it gives the default Object form of class name and hash. DataEntity and UserinfoEntity
 * do print their contents. errorCode is an int here, unlike the String errorCode in LoginModel.
 */
package com.welnefen.kuji.bean;

public class LoginModel1 {

    public int status;
    /**
     * As an int, errorCode reads 0 when nothing sets it, so 0 cannot tell an unset value from a
     * real code of zero.
     */
    public int errorCode;
    public String msg;
    public DataEntity data;

    /**
     * Its toString defers to UserinfoEntity.toString for the userinfo part and prints null if
     * userinfo is null.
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

        /**
         * Every field is a String, so numeric-looking values such as id, status or reg_time must
         * be parsed before any arithmetic or comparison; an unset field stays null.
         */
        public static class UserinfoEntity {

            public String nickname;
            public String name;
            public String gender;
            public String birth;
            public String intro;
            public String qq;
            public String weixin;
            public String area_id;
            public String school_id;
            public String group_id;
            public String reg_time;
            public String last_time;
            public String last_ip;
            public String pay_type;
            public String status;
            public String created;
            public String modified;
            public String student_from;
            public String once;
            public String is_first;
            public String admin_id;
            public String live_area_id;
            public String cashticket;
            public String crm_stu_id;
            public String headimg;
            public String id;
            public String uc_id;
            public String sid;
            public String email;
            public String signature;

            /**
             * This token is a separate field from DataEntity.token, and nothing in this class
             * keeps the two equal.
             */
            public String mobile;
            public String userid;
            public String token;

            @Override
            public String toString() {
                // Prints fields in an order of its own, starting with id, uc_id and sid rather
                // than declaration order. Every value is wrapped in single quotes, so a null
                // appears as 'null'.
                return "UserinfoEntity{" +
                        "id='" + id + '\'' +
                        ", uc_id='" + uc_id + '\'' +
                        ", sid='" + sid + '\'' +
                        ", name='" + name + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", mobile='" + mobile + '\'' +
                        ", email='" + email + '\'' +
                        ", gender='" + gender + '\'' +
                        ", birth='" + birth + '\'' +
                        ", intro='" + intro + '\'' +
                        ", signature='" + signature + '\'' +
                        ", qq='" + qq + '\'' +
                        ", weixin='" + weixin + '\'' +
                        ", area_id='" + area_id + '\'' +
                        ", school_id='" + school_id + '\'' +
                        ", group_id='" + group_id + '\'' +
                        ", reg_time='" + reg_time + '\'' +
                        ", last_time='" + last_time + '\'' +
                        ", last_ip='" + last_ip + '\'' +
                        ", pay_type='" + pay_type + '\'' +
                        ", status='" + status + '\'' +
                        ", created='" + created + '\'' +
                        ", modified='" + modified + '\'' +
                        ", student_from='" + student_from + '\'' +
                        ", once='" + once + '\'' +
                        ", is_first='" + is_first + '\'' +
                        ", admin_id='" + admin_id + '\'' +
                        ", live_area_id='" + live_area_id + '\'' +
                        ", cashticket='" + cashticket + '\'' +
                        ", crm_stu_id='" + crm_stu_id + '\'' +
                        ", headimg='" + headimg + '\'' +
                        ", userid='" + userid + '\'' +
                        ", token='" + token + '\'' +
                        '}';
            }
        }
    }
}
