/*
 * Mutable holder of sign-up values: standard, price, teacher, product type, school, points, coupon
 * amount, extra, goods, school phone, two money values, m_c_id, and the sb_*, re_* and sd_tid ids
 * that AddressInfoOne also carries. Every member is a public String field with a matching getter
 * and setter that store the value as given, with no parsing or checks. Amounts therefore stay
 * text, and callers must convert them before doing arithmetic.
 */
package com.welnefen.kuji.bean;

public class AddressInfoTwo {
    /**
     * 报名信息部分
     */
    public String standard_id;
    /**
     * Prices are Strings, so null, "" and "0" are three distinct values here; any sum or
     * comparison needs the caller to parse first.
     */
    public String stand_price;
    public String teacher_id;
    public String product_type_id;
    public String school_id;
    /**
     * use_points is text as well, so a points count must be parsed before it is subtracted from a
     * price.
     */
    public String use_points;//使用积分
    public String youhuiquan_num_all;//当前优惠券价格（计算后）
    public String extra;//老学员编号
    public String goods_id;
    public String sch_tell;
    /**
     * of_money and of_must_money are both unparsed text; nothing in this class relates them to
     * each other or to stand_price.
     */
    public String of_money;
    public String of_must_money;
    public String m_c_id;
    /**
     * Since sb_type is a String, a check for a branch or a teaching point must compare against "1"
     * or "2", or parse first; comparing with an int never matches.
     */
    public String sb_type;//商铺类型，1：分行，2：教学点
    public String sb_tid;//分行or教学点id
    /**
     * These four fields have the same names as fields in AddressInfoOne, but neither class refers
     * to the other, so values must be copied across by hand.
     */
    public String re_type;
    public String re_tid;
    public String re_cid;
    public String sd_tid;

    public String getRe_type() {
        return re_type;
    }

    public void setRe_type(String re_type) {
        this.re_type = re_type;
    }

    public String getRe_tid() {
        return re_tid;
    }

    public void setRe_tid(String re_tid) {
        this.re_tid = re_tid;
    }

    public String getRe_cid() {
        return re_cid;
    }

    public void setRe_cid(String re_cid) {
        this.re_cid = re_cid;
    }

    public String getSd_tid() {
        return sd_tid;
    }

    public void setSd_tid(String sd_tid) {
        this.sd_tid = sd_tid;
    }

    public String getStandard_id() {
        return standard_id;
    }

    public void setStandard_id(String standard_id) {
        this.standard_id = standard_id;
    }

    public String getStand_price() {
        return stand_price;
    }

    public void setStand_price(String stand_price) {
        this.stand_price = stand_price;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getUse_points() {
        return use_points;
    }

    public void setUse_points(String use_points) {
        this.use_points = use_points;
    }

    public String getYouhuiquan_num_all() {
        return youhuiquan_num_all;
    }

    public void setYouhuiquan_num_all(String youhuiquan_num_all) {
        this.youhuiquan_num_all = youhuiquan_num_all;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSch_tell() {
        return sch_tell;
    }

    public void setSch_tell(String sch_tell) {
        this.sch_tell = sch_tell;
    }

    public String getOf_money() {
        return of_money;
    }

    public void setOf_money(String of_money) {
        this.of_money = of_money;
    }

    public String getOf_must_money() {
        return of_must_money;
    }

    public void setOf_must_money(String of_must_money) {
        this.of_must_money = of_must_money;
    }

    public String getM_c_id() {
        return m_c_id;
    }

    public void setM_c_id(String m_c_id) {
        this.m_c_id = m_c_id;
    }

    public String getSb_type() {
        return sb_type;
    }

    public void setSb_type(String sb_type) {
        this.sb_type = sb_type;
    }

    public String getSb_tid() {
        return sb_tid;
    }

    public void setSb_tid(String sb_tid) {
        this.sb_tid = sb_tid;
    }

    @Override
    public String toString() {
        return "AddressInfoTwo{" +
                "standard_id='" + standard_id + '\'' +
                ", stand_price='" + stand_price + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", product_type_id='" + product_type_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", use_points='" + use_points + '\'' +
                ", youhuiquan_num_all='" + youhuiquan_num_all + '\'' +
                ", extra='" + extra + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", sch_tell='" + sch_tell + '\'' +
                ", of_money='" + of_money + '\'' +
                ", of_must_money='" + of_must_money + '\'' +
                ", m_c_id='" + m_c_id + '\'' +
                ", sb_type='" + sb_type + '\'' +
                ", sb_tid='" + sb_tid + '\'' +
                ", sd_tid='" + sd_tid + '\'' +
                '}';
    }
}
