/*
 * Holds the same four order strings as PayInfo plus goods_id, url and a private cpPayHeader,
 * exposes all seven through getters and setters, and parcels them. writeToParcel and the Parcel
 * constructor handle the same seven strings in the same order. A field added to one must be added
 * to the other at the same position.
 */
package com.welnefen.kuji.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo1 implements Parcelable {

    public String orderNumber; // 订单号
    public String cpPrice;     // 商品价格
    public String cpPayName;   // 商品名称
    public String cpPayBoby;   // 商品描述

    public String goods_id;
    public String url;
    /**
     * Private unlike the other fields, yet it still survives a Parcel round trip because
     * writeToParcel and the Parcel constructor both include it.
     */
    private String cpPayHeader;//支付页面的商品图片地址

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCpPrice() {
        return cpPrice;
    }

    public void setCpPrice(String cpPrice) {
        this.cpPrice = cpPrice;
    }

    public String getCpPayName() {
        return cpPayName;
    }

    public void setCpPayName(String cpPayName) {
        this.cpPayName = cpPayName;
    }

    public String getCpPayBoby() {
        return cpPayBoby;
    }

    public void setCpPayBoby(String cpPayBoby) {
        this.cpPayBoby = cpPayBoby;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCpPayHeader() {
        return cpPayHeader;
    }

    public void setCpPayHeader(String cpPayHeader) {
        this.cpPayHeader = cpPayHeader;
    }

    /**
     * Returns the static CREATOR object declared below; static fields are initialized when the
     * class loads, so it is already set by the time this method runs.
     */
    public static Creator<PayInfo1> getCREATOR() {
        return CREATOR;
    }

    public PayInfo1() {
    }

    /**
     * Reads seven strings in write order; a null written by writeString comes back as null.
     */
    protected PayInfo1(Parcel in) {
        orderNumber = in.readString();
        cpPrice = in.readString();
        cpPayName = in.readString();
        cpPayBoby = in.readString();
        goods_id = in.readString();
        url = in.readString();
        cpPayHeader = in.readString();
    }

    public static final Creator<PayInfo1> CREATOR = new Creator<PayInfo1>() {
        @Override
        public PayInfo1 createFromParcel(Parcel in) {
            return new PayInfo1(in);
        }

        @Override
        public PayInfo1[] newArray(int size) {
            return new PayInfo1[size];
        }
    };

    @Override
    public String toString() {
        return "PayInfo1{" +
                "orderNumber='" + orderNumber + '\'' +
                ", cpPrice='" + cpPrice + '\'' +
                ", cpPayName='" + cpPayName + '\'' +
                ", cpPayBoby='" + cpPayBoby + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", url='" + url + '\'' +
                ", cpPayHeader='" + cpPayHeader + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the Parcel constructor: orderNumber first, cpPayHeader
        // last.
        parcel.writeString(orderNumber);
        parcel.writeString(cpPrice);
        parcel.writeString(cpPayName);
        parcel.writeString(cpPayBoby);
        parcel.writeString(goods_id);
        parcel.writeString(url);
        parcel.writeString(cpPayHeader);
    }
}
