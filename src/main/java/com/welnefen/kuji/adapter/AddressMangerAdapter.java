/*
 * Fills an address-management row with a contact's name and phone, plus a one-line address built
 * from province, city, county and street.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.model.AddressInitItemModel;

import java.util.List;

public class AddressMangerAdapter extends CommonAdapter1<AddressInitItemModel> {

    public AddressMangerAdapter(Context mContext, List<AddressInitItemModel> datas) {
        super(mContext, R.layout.item_address_manger, datas);
    }

    @Override
    public void convert(CommonViewHolder1 holder, AddressInitItemModel data) {
        holder.getTv(R.id.tv_name).setText(data.getNAME());
        holder.getTv(R.id.tv_phone).setText(data.getPHONE());

        String pro_NAME = data.getPRO_NAME();
        String city_NAME = data.getCITY_NAME();
        String county = data.getCOUNTY();
        String address = data.getADDRESS();
        // Null or empty region parts become empty strings so they add nothing when joined. The
        // street part is not normalised this way.
        if (TextUtils.isEmpty(pro_NAME)) {
            pro_NAME = "";
        }
        if (TextUtils.isEmpty(city_NAME)) {
            city_NAME = "";
        }
        if (TextUtils.isEmpty(county)) {
            county = "";
        }
        // When province and city match, the city is dropped and the province gets 市 appended
        // unless it already contains it. For example, 北京 and 北京 with county 朝阳区 give "北京市  朝阳区"
        // followed by the street, with two spaces where the city was.
        if (TextUtils.equals(pro_NAME, city_NAME)) {
            if (!pro_NAME.contains("市")) {
                pro_NAME = pro_NAME + "市";
            }
            city_NAME = "";
        }
        String s = pro_NAME + " " + city_NAME + " " + county + address;
        holder.getTv(R.id.tv_detail).setText(s);
    }
}
