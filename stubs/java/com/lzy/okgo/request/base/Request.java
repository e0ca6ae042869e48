// Stand-in for OkGo (com.lzy.okgo), not served by any registry: chained request run through the served OkHttp 3.12;
// callbacks arrive on the main looper, non-2xx replies go to onError.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (value != null) headers.set(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    private Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(new okhttp3.Request.Builder().headers(headers.build()).tag(tag)));
    }

    private static <T> Response<T> read(okhttp3.Response raw, Converter<T> converter) throws Throwable {
        try {
            if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
            return new Response<>(converter.convertResponse(raw), raw.code(), raw.message());
        } finally {
            raw.close();
        }
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(() -> {
            try {
                return read(newCall().execute(), converter);
            } catch (Throwable t) {
                throw t instanceof Exception ? (Exception) t : new Exception(t);
            }
        });
    }

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(-1, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    Response<T> response = read(raw, callback);
                    main.post(() -> {
                        callback.onSuccess(response);
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    fail(raw.code(), t);
                }
            }

            private void fail(int code, Throwable t) {
                main.post(() -> {
                    // The error carries a null body and the failure's message as text, with code
                    // -1 when no reply came; OkGo's own Response carries the Throwable itself.
                    callback.onError(new Response<>(null, code, String.valueOf(t.getMessage())));
                    callback.onFinish();
                });
            }
        });
    }
}
