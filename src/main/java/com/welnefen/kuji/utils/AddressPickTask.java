/*
 * Turns the fixed AREAS table into Province → City → County objects for the picker library on a
 * background thread. It hands the finished list to the InitCallback on the main thread. The caller
 * sets a callback before execute(). Nothing is delivered when no callback is set or when the
 * activity is already finishing by the time parsing ends.
 */
package com.welnefen.kuji.utils;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Builds the province / city / county tree for the address picker off the main thread.
 */
public class AddressPickTask extends AsyncTask<Void, Void, ArrayList<Province>> {

    /** One province a line: "province|city:county,county|city:county". */
    private static final String[] AREAS = {
            "北京|北京市:东城区,西城区,朝阳区,海淀区",
            "上海|上海市:黄浦区,徐汇区,浦东新区",
            "湖北|武汉:武昌区,江汉区,洪山区,江岸区|宜昌:西陵区,伍家岗区",
            "广东|广州:天河区,越秀区,海珠区|深圳:福田区,南山区,罗湖区",
            "湖南|长沙:芙蓉区,岳麓区,开福区",
    };

    /**
     * Exactly one of the two methods is called per run, and always on the main thread from
     * onPostExecute.
     */
    public interface InitCallback {
        void onAddressInitFailed();

        void getAddressData(List<Province> result);
    }

    private final Activity activity;
    /**
     * Not final, because it is set after construction; it is read only in onPostExecute.
     */
    private InitCallback callback;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(InitCallback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(Void... params) {
        ArrayList<Province> provinces = new ArrayList<>();
        for (String line : AREAS) {
            // The pipe is escaped because split takes a regex. "湖北|武汉:…|宜昌:…" yields three parts:
            // the province name and two city entries.
            String[] parts = line.split("\\|");
            Province province = new Province();
            province.setAreaName(parts[0]);
            List<City> cities = new ArrayList<>();
            // Starts at 1 because parts[0] is the province name; a line with no "|" produces a
            // province with an empty city list.
            for (int i = 1; i < parts.length; i++) {
                String[] cityAndCounties = parts[i].split(":");
                City city = new City();
                city.setAreaName(cityAndCounties[0]);
                List<County> counties = new ArrayList<>();
                // Splits the text after the colon on commas; a city entry without a colon would
                // make cityAndCounties[1] throw.
                for (String name : cityAndCounties[1].split(",")) {
                    County county = new County();
                    county.setAreaName(name);
                    counties.add(county);
                }
                city.setCounties(counties);
                cities.add(city);
            }
            province.setCities(cities);
            provinces.add(province);
        }
        return provinces;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // Skips delivery to a closing screen, so callbacks don't touch views that are going away.
        if (callback == null || activity.isFinishing()) {
            return;
        }
        if (result.isEmpty()) {
            callback.onAddressInitFailed();
        } else {
            callback.getAddressData(result);
        }
    }
}
