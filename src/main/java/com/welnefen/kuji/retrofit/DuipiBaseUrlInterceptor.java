package com.welnefen.kuji.retrofit;

import com.welnefen.kuji.common.NetConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests marked with the header {@link MainApi#IMG} ("xue: img") to the upload server
 * (WD_URL) instead of the main base URL, and drops the marker header.
 */
public class DuipiBaseUrlInterceptor implements Interceptor {

    private static final String NAME = MainApi.IMG.split(":")[0];
    private static final String VALUE = MainApi.IMG.split(":")[1];

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        if (VALUE.equals(request.header(NAME)) && url.startsWith(NetConfig.O2O_BASE_URL)) {
            request = request.newBuilder()
                    .removeHeader(NAME)
                    .url(NetConfig.WD_URL + url.substring(NetConfig.O2O_BASE_URL.length()))
                    .build();
        }
        return chain.proceed(request);
    }
}
