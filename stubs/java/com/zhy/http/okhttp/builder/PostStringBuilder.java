// Stand-in for okhttputils (com.zhy.http.okhttp), not served by any registry: POST of a string body.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected okhttp3.Request build(okhttp3.Request.Builder builder) {
        return builder.url(url).post(RequestBody.create(mediaType, content)).build();
    }
}
