/*
 * Carries four order strings and can cross Android component boundaries as a Parcelable:
 * writeToParcel writes them, and the Parcel constructor reads them back in the same order.
 */
package com.welnefen.kuji.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo implements Parcelable {

    public String orderNumber; // 订单号
    public String cpPrice;     // 商品价格
    public String cpPayName;   // 商品名称
    public String cpPayBoby;   // 商品描述

    @Override
    public String toString() {
        return "PayInfo{" +
                "orderNumber='" + orderNumber + '\'' +
                ", cpPrice='" + cpPrice + '\'' +
                ", cpPayName='" + cpPayName + '\'' +
                ", cpPayBoby='" + cpPayBoby + '\'' +
                '}';
    }

    public PayInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two lines would put,
     * say, the price into orderNumber without any error.
     */
    protected PayInfo(Parcel in) {
        orderNumber = in.readString();
        cpPrice = in.readString();
        cpPayName = in.readString();
        cpPayBoby = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderNumber);
        parcel.writeString(cpPrice);
        parcel.writeString(cpPayName);
        parcel.writeString(cpPayBoby);
    }
}
