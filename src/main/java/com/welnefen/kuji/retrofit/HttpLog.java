/*
 * Forwards each line from the OkHttp logging interceptor to the Logger library at info level.
 */
package com.welnefen.kuji.retrofit;

import com.orhanobut.logger.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLog implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Logger.i(message);
    }
}
