// Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: fetches the apk with the served OkHttp
// into the app's external cache dir, reports to the listener on the main thread, then asks the system to install it.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private final Context context;
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A new manager on each call, whereas AppUpdate's getInstance keeps one shared instance.
     */
    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * The icon is ignored and no download notification is shown, unlike AppUpdate.
     */
    public DownloadManager setSmallIcon(int icon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        final Handler main = new Handler(Looper.getMainLooper());
        final OnDownloadListenerAdapter l = configuration.listener;
        final boolean install = configuration.jumpInstallPage;
        final File apk = new File(context.getExternalCacheDir(), apkName);
        final Request request = new Request.Builder().url(apkUrl).build();
        main.post(l::start);
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                int max = (int) response.body().contentLength();
                int done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        final int progress = done += n;
                        main.post(() -> l.downloading(max, progress));
                    }
                }
                main.post(() -> {
                    l.done(apk);
                    if (install) install(apk);
                });
            } catch (Exception e) {
                main.post(() -> l.error(e));
            }
        }).start();
    }

    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
