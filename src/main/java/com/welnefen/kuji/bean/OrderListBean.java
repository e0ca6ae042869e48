/*
 * Holds one order list with a uid, a title and its OrderBean entries; each OrderBean carries
 * prices, dates, flags and a list of HisBean history rows. All fields are private and reached only
 * through getters and setters. These store and return references as given, so a list passed to
 * setOrder or setHis is shared, not copied.
 */
package com.welnefen.kuji.bean;

import java.util.List;

public class OrderListBean {

    private String uid;
    private String title;
    /**
     * order stays null until setOrder runs; getOrder returns the same list object that was set, so
     * edits made through it change this bean.
     */
    private List<OrderBean> order;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    /**
     * Mixes number types: ticket and syje are doubles, while total, acpay, wsje, zrje and cpje are
     * Strings. Any sum across them needs parsing first; for example, adding ticket 10.0 to a total
     * of "90" requires Double.parseDouble on the total.
     */
    public static class OrderBean {

        private String img;
        private String name;
        /**
         * As a double, an amount such as 0.1 is held in binary and may not be exact.
         */
        private double ticket;
        private String total;
        private String acpay;
        private String date;
        private List<HisBean> his;
        /**
         * Its accessors are named isOpen and setOpen, so a JavaBeans property derived from them is
         * called open, not isOpen.
         */
        private boolean isOpen;
        private String order_id;
        private boolean is_timeout;//true不能看    false能看
        private double syje;//已使用金额
        private boolean show_refund;//是否允许显示申请退款选项
        private boolean is_refund;//是否退款审核中
        private boolean has_fuxun;//是否申请过复训
        private boolean allow_fuxun;//是否允许复训班降级
        private String bmrq;
        private String jsrq;
        private String wsje;
        private String preferential;//优惠
        private String zrje;//原价金额
        private String cpje;//商品金额
        private String bianhao;//订单编号
        private String fxdqrq;//复训到期日期

        public String getFxdqrq() {
            return fxdqrq;
        }

        public void setFxdqrq(String fxdqrq) {
            this.fxdqrq = fxdqrq;
        }

        public String getBmrq() {
            return bmrq;
        }

        public void setBmrq(String bmrq) {
            this.bmrq = bmrq;
        }

        public String getJsrq() {
            return jsrq;
        }

        public void setJsrq(String jsrq) {
            this.jsrq = jsrq;
        }

        /**
         * Boolean getters put an is prefix before the field name, giving names like isAllow_fuxun
         * and isIs_refund; renaming a field means renaming its accessors to match.
         */
        public boolean isAllow_fuxun() {
            return allow_fuxun;
        }

        public void setAllow_fuxun(boolean allow_fuxun) {
            this.allow_fuxun = allow_fuxun;
        }

        public boolean isHas_fuxun() {
            return has_fuxun;
        }

        public void setHas_fuxun(boolean has_fuxun) {
            this.has_fuxun = has_fuxun;
        }

        public boolean isIs_refund() {
            return is_refund;
        }

        public void setIs_refund(boolean is_refund) {
            this.is_refund = is_refund;
        }

        public boolean isShow_refund() {
            return show_refund;
        }

        public void setShow_refund(boolean show_refund) {
            this.show_refund = show_refund;
        }

        /**
         * syje defaults to 0.0 when never set, which reads the same as a real zero.
         */
        public double getSyje() {
            return syje;
        }

        public void setSyje(double syje) {
            this.syje = syje;
        }

        public boolean isIs_timeout() {
            return is_timeout;
        }

        public void setIs_timeout(boolean is_timeout) {
            this.is_timeout = is_timeout;
        }


        public String getBianhao() {
            return bianhao;
        }

        public void setBianhao(String bianhao) {
            this.bianhao = bianhao;
        }

        public String getCpje() {
            return cpje;
        }

        public void setCpje(String cpje) {
            this.cpje = cpje;
        }

        public String getZrje() {
            return zrje;
        }

        public void setZrje(String zrje) {
            this.zrje = zrje;
        }

        public String getPreferential() {
            return preferential;
        }

        public void setPreferential(String preferential) {
            this.preferential = preferential;
        }

        public String getWsje() {
            return wsje;
        }

        public void setWsje(String wsje) {
            this.wsje = wsje;
        }

        public boolean isOpen() {
            return isOpen;
        }

        /**
         * The parameter is named open, so the plain assignment to isOpen needs no this prefix.
         */
        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public double getTicket() {
            return ticket;
        }

        public void setTicket(double ticket) {
            this.ticket = ticket;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAcpay() {
            return acpay;
        }

        public void setAcpay(String acpay) {
            this.acpay = acpay;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored history list itself, or null if setHis was never called.
         */
        public List<HisBean> getHis() {
            return his;
        }

        public void setHis(List<HisBean> his) {
            this.his = his;
        }

        /**
         * One history row with three upper-case String fields whose accessors keep that case, as
         * in getDIC_NAME.
         */
        public static class HisBean {

            private String DIC_NAME;
            private String CREATE_DATE;
            /**
             * Kept as text like the other String amounts, so parse it before summing rows.
             */
            private String FEE_MONEY;

            public String getDIC_NAME() {
                return DIC_NAME;
            }

            public void setDIC_NAME(String DIC_NAME) {
                this.DIC_NAME = DIC_NAME;
            }

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public String getFEE_MONEY() {
                return FEE_MONEY;
            }

            public void setFEE_MONEY(String FEE_MONEY) {
                this.FEE_MONEY = FEE_MONEY;
            }
        }
    }
}
