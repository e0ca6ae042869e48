/*
 * Models a fee-history response as a tree: a title and a list of InfoBean year groups. Each
 * InfoBean holds a year string and a list of ItemsBean fee records, and each ItemsBean holds its
 * fee fields plus a list of COURSEBean entries with a single name each. Fields are private and
 * reached through getters and setters named after the upper-case fields, so FEE_ID is read with
 * getFEE_ID. CostHistoryListItem reuses the nested COURSEBean type, so renaming or moving that
 * class affects both files.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class CostHistoryBean {

    private String title;
    /**
     * info stays null until setInfo is called. getInfo returns the stored list object itself, so a
     * caller that adds or removes entries changes this bean's data.
     */
    private List<InfoBean> info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * year : 2017
         * items : [{"FEE_ID":"b165cb68718842f7281f6","OF_ID":"00cf63dc61ea638dd8","FEE_DATE":"2017-02-20 11:12:33","FEE_WAY":"-1","FEE_MONEY":"231.00","DIC_NAME":"在线时长","WEEK":"","COURSE":[{"FS_NAME":"小学数学培优"}]}]
         */

        private String year;
        /**
         * A year group holds any number of fee items, and nothing here sorts or groups them; their
         * order is whatever list was passed to setItems.
         */
        private List<ItemsBean> items;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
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

            private String FEE_ID;
            private String OF_ID;
            private String FEE_DATE;
            /**
             * FEE_WAY and FEE_MONEY are kept as text, so a signed code or a decimal amount with
             * two places stays a string; totals or sign checks must parse them first.
             */
            private String FEE_WAY;
            private String FEE_MONEY;
            private String DIC_NAME;
            /**
             * WEEK can be an empty string rather than null, so code that tests only for null will
             * treat an empty week as present.
             */
            private String WEEK;
            /**
             * Courses arrive as a list even when there is only one, so a name is reached as
             * getCOURSE().get(0).getFS_NAME(), and the list must first be checked for null and for
             * emptiness.
             */
            private List<COURSEBean> COURSE;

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

            public List<COURSEBean> getCOURSE() {
                return COURSE;
            }

            public void setCOURSE(List<COURSEBean> COURSE) {
                this.COURSE = COURSE;
            }

            public static class COURSEBean {
                /**
                 * FS_NAME : 小学数学培优
                 */

                private String FS_NAME;

                public String getFS_NAME() {
                    return FS_NAME;
                }

                public void setFS_NAME(String FS_NAME) {
                    this.FS_NAME = FS_NAME;
                }
            }
        }
    }
}
