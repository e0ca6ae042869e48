// Stand-in for rhkt_lib (com.rhkj.rhkt_lib, the maker's own library, not served): the application context its helpers use.
package com.rhkj.rhkt_lib.utils;

import android.app.Application;

public final class Utils {
    private static Application app;

    public static Application getApp() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return app;
    }
}
