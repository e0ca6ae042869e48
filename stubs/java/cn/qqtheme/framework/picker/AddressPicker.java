// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by any registry: a dialog with linked province /
// city / county NumberPickers that reports the picked areas on confirm.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows an AlertDialog holding platform NumberPicker columns, unlike AndroidPicker, whose
 * AddressPicker draws WheelView columns in a popup of its own.
 */
public class AddressPicker {
    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince, hideCounty;
    private float[] weights = {1, 1, 1};
    private String provinceName, cityName, countyName;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setColumnWeight(float first, float second) {
        weights = new float[]{first, second};
    }

    public void setColumnWeight(float first, float second, float third) {
        weights = new float[]{first, second, third};
    }

    public void setSelectedItem(String province, String city, String county) {
        provinceName = province;
        cityName = city;
        countyName = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        NumberPicker provincePicker = new NumberPicker(activity), cityPicker = new NumberPicker(activity),
                countyPicker = new NumberPicker(activity);
        LinearLayout row = new LinearLayout(activity);
        int column = 0;
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, countyPicker}) {
            if (picker == provincePicker && hideProvince || picker == countyPicker && hideCounty) continue;
            float weight = column < weights.length ? weights[column++] : 1;
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        }
        int p = fill(provincePicker, provinces, provinceName);
        int c = fill(cityPicker, provinces.get(p).getCities(), cityName);
        fill(countyPicker, counties(pick(provinces.get(p).getCities(), c)), countyName);
        provincePicker.setOnValueChangedListener((picker, old, value) -> {
            fill(cityPicker, provinces.get(value).getCities(), null);
            fill(countyPicker, counties(pick(provinces.get(value).getCities(), 0)), null);
        });
        cityPicker.setOnValueChangedListener((picker, old, value) -> fill(countyPicker,
                counties(pick(provinces.get(provincePicker.getValue()).getCities(), value)), null));
        new AlertDialog.Builder(activity).setView(row).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Province province = provinces.get(provincePicker.getValue());
                    City city = pick(province.getCities(), cityPicker.getValue());
                    County county = hideCounty ? null : pick(counties(city), countyPicker.getValue());
                    listener.onAddressPicked(province, city, county);
                }).show();
    }

    private static List<County> counties(City city) {
        return city == null ? null : city.getCounties();
    }

    private static <T> T pick(List<T> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static int fill(NumberPicker picker, List<? extends Area> areas, String selected) {
        if (areas == null) areas = Collections.emptyList();
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        int index = 0;
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAreaName();
            if (index == 0 && selected != null && names[i].contains(selected)) index = i;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
        return index;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
