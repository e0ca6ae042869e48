// Stand-in for OkRx2 (com.lzy.okrx2), not served by any registry: an Observable that runs the call when subscribed.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Callable<Response<T>> call) {
        return Observable.fromCallable(call);
    }
}
