/*
 * Lazily builds one shared MainApi. The first call creates an OkHttp client with 50-second connect
 * and read timeouts, a disk cache in the external cache directory, a base-URL interceptor and then
 * body-level logging to HttpLog. It wraps that client in a Retrofit instance with
 * NetConfig.O2O_BASE_URL, a lenient Gson converter and the RxJava2 call adapter. Every later call
 * returns the same instance.
 */
package com.welnefen.kuji.retrofit;

import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.common.NetConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class RetrofitUtil {
    private static final long TIME_OUT = 50;
    private static MainApi mainApi;


    public static MainApi getMainApi(String baseUrl) {
        // The class lock makes the null check and the creation one step, so concurrent first calls
        // still build a single client.
        synchronized (RetrofitUtil.class) {
            if (mainApi == null) {
                //指定缓存路径,缓存大小100Mb
                File cacheFile = new File(MyApp.getInstance().getExternalCacheDir(), "cache");
                // 1024 * 1024 * 100 = 104,857,600 bytes, or 100 MB.
                Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .cache(cache)
                        .addInterceptor(new DuipiBaseUrlInterceptor())
                        .addInterceptor(new HttpLoggingInterceptor(new HttpLog()) //日志拦截器
                                .setLevel(HttpLoggingInterceptor.Level.BODY))//打印请求、请求头部、响应、响应头部
                        .build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(NetConfig.O2O_BASE_URL)
                        .addConverterFactory(LenientGsonConverterFactory.create(new GsonBuilder().enableComplexMapKeySerialization().create()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(okHttpClient)
                        .build();

                mainApi = retrofit.create(MainApi.class);
            }
        }
        return mainApi;
    }
}
