/*
 * Models a reply whose data holds a token and a user profile of thirty-one String fields. Unlike
 * LoginModel1, it has a top-level toString and a getter for userinfo.
 */
package com.welnefen.kuji.bean;

public class RegisterModel1 {

    /**
     * errorCode is a String here, while LoginModel1 keeps it as an int, so code shared between the
     * two cannot compare the values directly.
     */
    public String errorCode;
    public String msg;
    public int status;
    public DataEntity data;

    @Override
    public String toString() {
        return "RegisterModel1{" +
                "errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * toString prints userinfo through UserinfoEntity.toString, or null when userinfo is unset.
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
         * The only accessor in the file; it returns the public userinfo field itself, which may be
         * null.
         */
        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        /**
         * All thirty-one fields are Strings, including id, status and the time fields, so parse
         * them before any numeric use.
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

            public String mobile;

            @Override
            public String toString() {
                // Lists all thirty-one fields in an order of its own. Only id, uc_id, mobile,
                // gender, group_id, status, created, modified, student_from, once, is_first and
                // cashticket are wrapped in single quotes, and the rest appear bare. A null
                // therefore shows as 'null' in the first group and as null in the second.
                return "UserinfoEntity{" +
                        "id='" + id + '\'' +
                        ", uc_id='" + uc_id + '\'' +
                        ", sid=" + sid +
                        ", name=" + name +
                        ", nickname=" + nickname +
                        ", mobile='" + mobile + '\'' +
                        ", email=" + email +
                        ", gender='" + gender + '\'' +
                        ", birth=" + birth +
                        ", intro=" + intro +
                        ", signature=" + signature +
                        ", qq=" + qq +
                        ", weixin=" + weixin +
                        ", area_id=" + area_id +
                        ", school_id=" + school_id +
                        ", group_id='" + group_id + '\'' +
                        ", reg_time=" + reg_time +
                        ", last_time=" + last_time +
                        ", last_ip=" + last_ip +
                        ", pay_type=" + pay_type +
                        ", status='" + status + '\'' +
                        ", created='" + created + '\'' +
                        ", modified='" + modified + '\'' +
                        ", student_from='" + student_from + '\'' +
                        ", once='" + once + '\'' +
                        ", is_first='" + is_first + '\'' +
                        ", admin_id=" + admin_id +
                        ", live_area_id=" + live_area_id +
                        ", cashticket='" + cashticket + '\'' +
                        ", crm_stu_id=" + crm_stu_id +
                        ", headimg=" + headimg +
                        '}';
            }
        }
    }
}
