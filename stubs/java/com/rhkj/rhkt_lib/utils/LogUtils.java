// Stand-in for rhkt_lib (com.rhkj.rhkt_lib, the maker's own library, not served): logging through android.util.Log.
package com.rhkj.rhkt_lib.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
