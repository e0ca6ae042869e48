package com.welnefen.kuji.common;

import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.utils.SPUtils;

/**
 * Base addresses of the app's servers, all on the local backend (port from the system property
 * "kuji.server.port"). The hidden switch (SP "isSetTest") picks the test prefix; it takes effect on
 * the next start.
 */
public class NetConfig {

    private static final String HOST = "http://127.0.0.1:" + System.getProperty("kuji.server.port", "8765") + "/"
            + (MyApp.context != null && SPUtils.getBoolean(MyApp.context, "isSetTest") ? "test/" : "");

    public static final String O2O_BASE_URL = HOST + "o2o/";
    public static final String COURSE_BASE_URL = HOST + "course/";
    public static final String HOME_BASE_URL = HOST + "home/";
    public static final String WD_URL = HOST + "wd/";

    public static final String WX_APP_ID = "wx_app_id_placeholder";
}
