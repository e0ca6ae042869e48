/*
 * Mutable holder of address-related values, all stored as Strings, exposed both as public fields
 * and as getter/setter pairs that read and write those same fields. Nothing converts or validates
 * a value, so any numeric meaning, such as the 1 or 2 that sb_type takes, must be handled by
 * callers comparing or parsing the text.
 */
package com.welnefen.kuji.bean;

public class AddressInfoOne {
    /**
     * 地址信息部分
     * re_type,re_tid,re_cid,dist,oid
     */
    public String re_type;
    /**
     * Because every field is public, code can assign it directly and skip the setters. The setters
     * themselves store the argument as given, null included, so the two routes behave the same.
     */
    public String re_tid;
    public String re_cid;
    public String oid;
    public String dist;//地区
    public String teac;//地址
    public String sb_type;//商铺类型：1：分行，2：教学点
    public String sb_tid; //分行or教学点id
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

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getTeac() {
        return teac;
    }

    public void setTeac(String teac) {
        this.teac = teac;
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
        return "AddressInfoOne{" +
                "oid='" + oid + '\'' +
                ", dist='" + dist + '\'' +
                ", teac='" + teac + '\'' +
                ", sb_type='" + sb_type + '\'' +
                ", sb_tid='" + sb_tid + '\'' +
                ", sd_tid='" + sd_tid + '\'' +
                '}';
    }
}
