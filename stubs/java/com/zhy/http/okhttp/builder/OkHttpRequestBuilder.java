// Stand-in for okhttputils (com.zhy.http.okhttp), not served by any registry: the shared part of the builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    public B headers(Map<String, String> map) {
        // Merges into the headers set so far, where okhttputils replaces its whole header map.
        for (Map.Entry<String, String> e : map.entrySet()) headers.set(e.getKey(), e.getValue());
        return (B) this;
    }

    public B params(Map<String, String> map) {
        // Adds to the params set so far, where okhttputils replaces its whole params map.
        params.putAll(map);
        return (B) this;
    }

    public B addParams(String key, String value) {
        params.put(key, value);
        return (B) this;
    }

    protected abstract okhttp3.Request build(okhttp3.Request.Builder builder);

    public RequestCall build() {
        return new RequestCall(build(new okhttp3.Request.Builder().headers(headers.build())));
    }
}
