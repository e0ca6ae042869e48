package com.welnefen.kuji.bean;

/**
 * The teachers list; TeacherBean is one teacher with avatar, name and satisfaction (percent).
 */
public class AllTeacherModel {

    public static class DataBean {
        public static class TeacherBean {
            public String headImg;
            public String teacherName;
            public String satisfactional;

            public String getHeadImg() {
                return headImg;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getSatisfactional() {
                return satisfactional;
            }
        }
    }
}
