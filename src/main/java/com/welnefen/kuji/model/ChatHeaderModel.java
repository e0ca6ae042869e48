/*
 * Pairs two avatar strings, one for the student side and one for the teacher side, with no checks.
 * Either may be null until it is set.
 */
package com.welnefen.kuji.model;

/**
 * 描述：聊天是动态保存老师和学生的头像
 */

public class ChatHeaderModel {
    private String studentHeader;
    private String teacherHeader;

    public String getStudentHeader() {
        return studentHeader;
    }

    public void setStudentHeader(String studentHeader) {
        this.studentHeader = studentHeader;
    }

    public String getTeacherHeader() {
        return teacherHeader;
    }

    public void setTeacherHeader(String teacherHeader) {
        this.teacherHeader = teacherHeader;
    }

    @Override
    public String toString() {
        return "ChatHeaderModel{" +
                "studentHeader='" + studentHeader + '\'' +
                ", teacherHeader='" + teacherHeader + '\'' +
                '}';
    }
}
