/*
 * Carries one postal address with a contact name and phone, and lets Android pass it between
 * components inside a Parcel. writeToParcel and the Parcel constructor work as a pair: each
 * handles the same six strings in one fixed order. CREATOR is the hook the platform calls to
 * rebuild an instance from that stream. The getters and setters do no checking, so any field may
 * be null.
 */
package com.welnefen.kuji.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressInitItemModel implements Parcelable{
    private String ADDRESS;
    private String CITY_NAME;
    private String COUNTY;
    private String NAME;
    private String PHONE;
    private String PRO_NAME;

    public AddressInitItemModel() {
    }

    public AddressInitItemModel(String ADDRESS, String CITY_NAME, String COUNTY, String NAME, String PHONE, String PRO_NAME) {
        this.ADDRESS = ADDRESS;
        this.CITY_NAME = CITY_NAME;
        this.COUNTY = COUNTY;
        this.NAME = NAME;
        this.PHONE = PHONE;
        this.PRO_NAME = PRO_NAME;
    }

    /**
     * Reads by position, not by name, so the order here must match writeToParcel exactly. A new
     * field has to go at the same place in both methods, or every later field is read with its
     * neighbour's value.
     */
    protected AddressInitItemModel(Parcel in) {
        ADDRESS = in.readString();
        CITY_NAME = in.readString();
        COUNTY = in.readString();
        NAME = in.readString();
        PHONE = in.readString();
        PRO_NAME = in.readString();
    }

    /**
     * Required by the Parcelable contract. The platform finds this field by name, so it must stay
     * public, static and named CREATOR. newArray only allocates the array; its slots stay null
     * until filled.
     */
    public static final Creator<AddressInitItemModel> CREATOR = new Creator<AddressInitItemModel>() {
        @Override
        public AddressInitItemModel createFromParcel(Parcel in) {
            return new AddressInitItemModel(in);
        }

        @Override
        public AddressInitItemModel[] newArray(int size) {
            return new AddressInitItemModel[size];
        }
    };

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getCOUNTY() {
        return COUNTY;
    }

    public void setCOUNTY(String COUNTY) {
        this.COUNTY = COUNTY;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getPRO_NAME() {
        return PRO_NAME;
    }

    public void setPRO_NAME(String PRO_NAME) {
        this.PRO_NAME = PRO_NAME;
    }

    /**
     * Zero means no special contents, such as file descriptors, are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ADDRESS);
        parcel.writeString(CITY_NAME);
        parcel.writeString(COUNTY);
        parcel.writeString(NAME);
        parcel.writeString(PHONE);
        parcel.writeString(PRO_NAME);
    }
}
