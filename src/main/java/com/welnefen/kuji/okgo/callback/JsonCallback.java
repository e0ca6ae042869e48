package com.welnefen.kuji.okgo.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the reply body with Gson into T, the type argument the caller's anonymous subclass gives
 * (nested generics such as MyBaseResponse&lt;List&lt;X&gt;&gt; included).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try (ResponseBody body = response.body()) {
            return body == null ? null : new Gson().<T>fromJson(body.charStream(), type);
        }
    }
}
