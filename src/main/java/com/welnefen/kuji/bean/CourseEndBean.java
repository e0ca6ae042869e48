/*
 * A flat record of one finished course. Subject, grade, paper, dates, score and time are all held
 * as strings, with ids alongside the grade and paper names. do_exam is the only non-string field.
 */
package com.welnefen.kuji.bean;

/**
 * A finished course to be evaluated (fastjson).
 */
public class CourseEndBean {

    public String subject;
    public String grade;
    public String jsrq;
    public String paper;
    public String sdate;
    public String edate;
    public String score;
    public String time;
    /**
     * These ids pair with the grade and paper names above.
     */
    public String grade_id;
    public String paper_id;
    public String tea_mobile;
    /**
     * This is a primitive boolean, so it reads false whenever fastjson finds no value for it.
     */
    public boolean do_exam;

    public String getSubject() {
        return subject;
    }

    public String getGrade() {
        return grade;
    }

    public String getJsrq() {
        return jsrq;
    }

    public String getPaper() {
        return paper;
    }

    public String getSdate() {
        return sdate;
    }

    public String getEdate() {
        return edate;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public String getTea_mobile() {
        return tea_mobile;
    }

    public boolean isDo_exam() {
        return do_exam;
    }
}
