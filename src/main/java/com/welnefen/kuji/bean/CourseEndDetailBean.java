/*
 * Mutable holder with string fields xm, name, tea_id and sj, an evaluation text, two int scores
 * and an evaluation flag. Access is only through plain getters and setters that store values as
 * given.
 */
package com.welnefen.kuji.bean;

public class CourseEndDetailBean {
    private String xm;
    private String name;
    private String tea_id;
    private String sj;
    private String stu_evaluate;//评价内容
    /**
     * zycd and fwtd are primitive ints, so a missing score reads as 0, and nothing here limits
     * them to a rating range.
     */
    private int zycd;//作业难度
    private int fwtd;//服务态度
    /**
     * The flag defaults to false. Its getter is named isIs_evaluate, so code that looks for
     * isEvaluate or getIs_evaluate will not find it.
     */
    private boolean is_evaluate;//是否进过评价

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getStu_evaluate() {
        return stu_evaluate;
    }

    public void setStu_evaluate(String stu_evaluate) {
        this.stu_evaluate = stu_evaluate;
    }

    public int getZycd() {
        return zycd;
    }

    public void setZycd(int zycd) {
        this.zycd = zycd;
    }

    public int getFwtd() {
        return fwtd;
    }

    public void setFwtd(int fwtd) {
        this.fwtd = fwtd;
    }

    public boolean isIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(boolean is_evaluate) {
        this.is_evaluate = is_evaluate;
    }
}
