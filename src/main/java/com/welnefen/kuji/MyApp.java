package com.welnefen.kuji;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.welnefen.kuji.dao.DaoMaster;
import com.welnefen.kuji.dao.DaoSession;
import com.welnefen.kuji.utils.UiUtil;

/**
 * The application: the app-wide context, the greenDAO session and the libraries' set-up.
 */
public class MyApp extends Application {

    public static Context context;
    private static MyApp instance;
    private DaoSession daoSession;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        Utils.init(this);
        UiUtil.init(this);
        FileDownloader.setup(this);
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "kuji.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Called after login. The HTTP clients keep no per-user state here: every request reads the
     * token from SPUtils itself, so there is nothing to refresh.
     */
    public void initOkHttp() {
    }
}
