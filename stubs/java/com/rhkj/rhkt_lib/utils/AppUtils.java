// Stand-in for rhkt_lib (com.rhkj.rhkt_lib, the maker's own library, not served): the app's version name.
package com.rhkj.rhkt_lib.utils;

import android.content.Context;

public final class AppUtils {
    public static String getAppVersionName() {
        Context app = Utils.getApp();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
