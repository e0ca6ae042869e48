package com.welnefen.kuji.okgo;

import io.reactivex.disposables.Disposable;

/**
 * The steps of a RemoteInvoke request as its caller sees them.
 */
public interface RxResultCallback {

    /** The request is about to start (main thread). */
    void accept();

    void onSubscribe(Disposable d);

    /** The reply's data on success. */
    void onNext(Object response);

    /** A failed reply (its data as text) or a transport error (the Throwable), with a message. */
    void onError(Object response, String msg);

    void onComplete();
}
