/*
 * Flattened row for a fee-history list, letting year rows and fee rows sit in a single list. It
 * copies ItemsBean's fields one for one, adds year and type, and reuses CostHistoryBean's
 * COURSEBean for its course list, so a field added to ItemsBean must also be added here. The year
 * and the fee fields sit side by side and nothing clears one set when the other is filled, so type
 * is the only marker of which set a row carries.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class CostHistoryListItem {
    /**
     * type is a primitive int, so a row that was never given a type reads 0, which matches neither
     * the year code nor the fee code.
     */
    private int type;//类型  1 是年份   2 课程花费

    /**
     * FEE_ID : b165cb68718842f7281f6
     * OF_ID : 00cf63dc61ea638dd8
     * FEE_DATE : 2017-02-20 11:12:33
     * FEE_WAY : -1
     * FEE_MONEY : 231.00
     * DIC_NAME : 在线时长
     * WEEK :
     * COURSE : [{"FS_NAME":"小学数学培优"}]
     */

    private String year;
    private String FEE_ID;
    private String OF_ID;
    private String FEE_DATE;
    private String FEE_WAY;
    private String FEE_MONEY;
    private String DIC_NAME;
    private String WEEK;
    /**
     * This is the same nested COURSEBean type that ItemsBean uses, so a fee item's course list can
     * be handed over with setCOURSE without copying its entries.
     */
    private List<CostHistoryBean.InfoBean.ItemsBean.COURSEBean> COURSE;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFEE_ID() {
        return FEE_ID;
    }

    public void setFEE_ID(String FEE_ID) {
        this.FEE_ID = FEE_ID;
    }

    public String getOF_ID() {
        return OF_ID;
    }

    public void setOF_ID(String OF_ID) {
        this.OF_ID = OF_ID;
    }

    public String getFEE_DATE() {
        return FEE_DATE;
    }

    public void setFEE_DATE(String FEE_DATE) {
        this.FEE_DATE = FEE_DATE;
    }

    public String getFEE_WAY() {
        return FEE_WAY;
    }

    public void setFEE_WAY(String FEE_WAY) {
        this.FEE_WAY = FEE_WAY;
    }

    public String getFEE_MONEY() {
        return FEE_MONEY;
    }

    public void setFEE_MONEY(String FEE_MONEY) {
        this.FEE_MONEY = FEE_MONEY;
    }

    public String getDIC_NAME() {
        return DIC_NAME;
    }

    public void setDIC_NAME(String DIC_NAME) {
        this.DIC_NAME = DIC_NAME;
    }

    public String getWEEK() {
        return WEEK;
    }

    public void setWEEK(String WEEK) {
        this.WEEK = WEEK;
    }

    public List<CostHistoryBean.InfoBean.ItemsBean.COURSEBean> getCOURSE() {
        return COURSE;
    }

    public void setCOURSE(List<CostHistoryBean.InfoBean.ItemsBean.COURSEBean> COURSE) {
        this.COURSE = COURSE;
    }
}
