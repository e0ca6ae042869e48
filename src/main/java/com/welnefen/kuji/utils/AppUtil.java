/*
 * Reads facts about this app from PackageManager, namely its version name and label, and checks
 * for particular apps on the device. Presence is tested either by looking up a package name or,
 * for the payment check, by asking whether any activity resolves a view intent for a custom URL
 * scheme.
 */
package com.welnefen.kuji.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Facts about this app and the other apps installed on the device.
 */
public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for basic package info only; the own package should always resolve, but
            // the checked exception still needs a fallback, which is "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf guards against a null label by producing "null" instead of throwing.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // Tests whether some installed app handles this URL scheme, rather than looking up a
        // package name.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isCMBAppInstalled(Context context) {
        return isInstalled(context, "cmb.pb");
    }

    public static boolean isQQAvailable(Context context) {
        // True when either of the two package names is installed.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and that
            // exception is used as the "not installed" answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
