/*
 * Public fields for one question-list entry: two int ids, tea_id, stu_phone, popup_type and a
 * title. An unset popup_type reads 0, which matches neither documented code.
 */
package com.welnefen.kuji.bean;

public class HomeQuestionListBean {

    public int consulting_id;
    public int satisfaction_id;
    public String tea_id;
    public String stu_phone;
    public int popup_type;//1是教师帮助规范，2是学生商品问答
    public String title;
}
