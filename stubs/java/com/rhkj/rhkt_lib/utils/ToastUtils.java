// Stand-in for rhkt_lib (com.rhkj.rhkt_lib, the maker's own library, not served): toasts shown on the main thread.
package com.rhkj.rhkt_lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text, Object... args) {
        show(args.length == 0 ? text : String.format(String.valueOf(text), args), Toast.LENGTH_SHORT);
    }

    public static void showShortSafe(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        MAIN.post(() -> Toast.makeText(Utils.getApp(), text, duration).show());
    }
}
