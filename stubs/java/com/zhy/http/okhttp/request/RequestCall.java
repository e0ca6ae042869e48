// Stand-in for okhttputils (com.zhy.http.okhttp), not served by any registry: runs a built request with OkHttp's
// enqueue and reports on the main looper; non-2xx replies go to onError.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final OkHttpClient.Builder client = OkHttpUtils.getInstance().getOkHttpClient().newBuilder();

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        client.connectTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        client.readTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        client.writeTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each callback gets id 0 in this stub, whereas okhttputils passes the id set with the
        // request builder's id().
        main.post(() -> callback.onBefore(request, 0));
        client.build().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onError(call, e, 0);
                    callback.onAfter(0);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                    String body = response.body().string();
                    main.post(() -> {
                        callback.onResponse(body, 0);
                        callback.onAfter(0);
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
