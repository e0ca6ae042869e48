// Stand-in for OkGo (com.lzy.okgo), not served by any registry: POST of a given body, JSON, a form, or multipart
// when files are added.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final Map<String, File> files = new LinkedHashMap<>();
    private RequestBody body;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        return upRequestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        RequestBody b = body;
        if (b == null && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            b = form.build();
        } else if (b == null) {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : files.entrySet()) {
                // Every file part is sent as application/octet-stream in this stub, whereas OkGo
                // guesses each part's media type from the file name.
                multi.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            b = multi.build();
        }
        return builder.url(url).post(b).build();
    }
}
