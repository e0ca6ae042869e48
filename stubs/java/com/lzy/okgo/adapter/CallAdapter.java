// Stand-in for OkGo (com.lzy.okgo), not served by any registry: wraps a blocking call into another form.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

import java.util.concurrent.Callable;

public interface CallAdapter<T, E> {
    E adapt(Callable<Response<T>> call);
}
