/*
 * Wraps one OkGo request in an RxJava stream and routes its result into an RxResultCallback. A
 * caller builds an instance with createRemote, then calls invoke for a POST that carries paramList
 * or invokeGet for a plain GET. Both methods check the activity and the network, send the stored
 * token header and parse the body into BaseResponse. Each then sends success, server-side failure,
 * parse failure and transport error to different callback methods. mActivity is set on each call
 * and is later read by isInternetAvailable.
 */
package com.welnefen.kuji.okgo.remoteInvoke;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.okgo.RxResultCallback;
import com.welnefen.kuji.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Sends one request to the address in url, parses the body as BaseResponse and reports the
 * outcome through an RxResultCallback, along with user-facing toasts.
 */
public class RemoteInvoke {

    /**
     * Assigned at the start of invoke and invokeGet. isInternetAvailable reads it, so the network
     * check depends on that assignment having happened first.
     */
    private Activity               mActivity;
    private Map<String, String>    paramList;
    private String                 url;

    /**
     * url is passed to OkGo as the full request URL. paramList is sent as request params by
     * invoke only; invokeGet ignores it.
     */
    public static RemoteInvoke createRemote(String url, Map<String, String> paramList) {
        return new RemoteInvoke(url, paramList);
    }

    private RemoteInvoke(String url, Map<String, String> paramList) {
        this.url = url;
        this.paramList = paramList;
    }

    /**
     * Returns without touching the callback when the activity is null or finishing. When the
     * device is offline, it shows a toast and calls only onComplete, so no request is made.
     * Otherwise it POSTs paramList with a token header that SPUtils reads from storage under the
     * key token.
     */
    public void invoke(Activity activity, RxResultCallback resultCallback) {
        mActivity = activity;
        if (mActivity == null || mActivity.isFinishing()) {return;}
        if (!isInternetAvailable()) {
            ToastUtils.showShort("网络未连接！");
            resultCallback.onComplete();
            return;
        }
        // The later subscribeOn(mainThread) makes the subscription, and so resultCallback.accept
        // in doOnSubscribe, run on the main thread. The earlier subscribeOn(io) moves the network
        // call itself to an IO thread, and observeOn brings results back to the main thread.
        OkGo.<String>post(url).headers("token", SPUtils.getString(activity, "token")).params(paramList)
           .converter(new StringConvert()).adapt(new ObservableResponse<String>())
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .doOnSubscribe(new Consumer<Disposable>() {
               @Override
               public void accept(Disposable disposable) throws Exception {
                   resultCallback.accept();
               }
           }).subscribeOn(AndroidSchedulers.mainThread())
           .safeSubscribe(new Observer<Response<String>>() {
               @Override
               public void onSubscribe(Disposable d) {
                   resultCallback.onSubscribe(d);
               }

               @Override
               public void onNext(Response<String> response) {
                   try {
                       // onComplete runs here before parsing and again from the observer's
                       // onComplete when the stream ends, so a callback can see it twice for one
                       // normal response.
                       resultCallback.onComplete();
                       // Any exception while parsing the body or reading the parsed object falls
                       // through to the catch below.
                       BaseResponse baseResponse = JSON.parseObject(response.body(), BaseResponse.class);
                       if (baseResponse.isSuccess()) {
                           resultCallback.onNext(baseResponse.getData());
                       } else {
                           if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                               ToastUtils.showShort(baseResponse.getMsg());
                           }
                           // Worked example: with data null and msg "busy", the callback receives
                           // the fixed no-data string and the prefixed string 提示信息：busy. A null
                           // msg becomes the text null after the prefix.
                           resultCallback.onError(baseResponse.getData() == null ? "无数据返回" : baseResponse.getData().toString(), "提示信息：" + baseResponse.getMsg());
                       }
                   } catch (Exception e) {
                       // Parse failures pass fixed strings to onError, unlike transport errors,
                       // which pass the Throwable itself. The log line includes the URL and the
                       // raw body.
                       resultCallback.onError("数据解析异常", "数据异常");
                       ToastUtils.showShort("数据异常！");
                       LogUtils.e("接口数据异常：", url + "Exception：" + e.toString() + "----数据：" + response.body());
                   }
               }

               @Override
               public void onError(Throwable e) {
                   // Runs for failures from the request itself. The toast is chosen from a fresh
                   // connectivity check, so a network that has dropped gets a different message
                   // from other errors.
                   resultCallback.onComplete();
                   resultCallback.onError(e, e.toString());
                   LogUtils.e("连接异常:", e.toString());
                   if (!isInternetAvailable()) {
                       ToastUtils.showShort("请检查网络连接！");
                   } else {
                       ToastUtils.showShort("连接异常！");
                   }
               }

               @Override
               public void onComplete() {
                   resultCallback.onComplete();
               }
           });
    }

    /**
     * Follows the same flow and callback order as invoke, but sends a GET with no params, so
     * paramList is not used. Its parse-failure log omits the response body.
     */
    public void invokeGet(Activity activity, RxResultCallback resultCallback) {
        mActivity = activity;
        if (mActivity == null || mActivity.isFinishing()) {return;}
        if (!isInternetAvailable()) {
            ToastUtils.showShort("网络未连接！");
            resultCallback.onComplete();
            return;
        }
        OkGo.<String>get(url).headers("token", SPUtils.getString(activity, "token")).converter(new StringConvert())
            .adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    resultCallback.accept();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(new Observer<Response<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    resultCallback.onSubscribe(d);
                }

                @Override
                public void onNext(Response<String> response) {
                    try {
                        resultCallback.onComplete();
                        BaseResponse baseResponse = JSON.parseObject(response.body(), BaseResponse.class);
                        if (baseResponse.isSuccess()) {
                            resultCallback.onNext(baseResponse.getData());
                        } else {
                            if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                ToastUtils.showShort(baseResponse.getMsg());
                            }
                            resultCallback.onError(baseResponse.getData() == null ? "无数据返回" : baseResponse.getData().toString(), "提示信息：" + baseResponse.getMsg());
                        }
                    } catch (Exception e) {
                        resultCallback.onError("数据解析异常", "数据异常");
                        ToastUtils.showShort("数据异常！");
                        LogUtils.e("接口数据异常：", url + "Exception：" + e.toString());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    resultCallback.onComplete();
                    resultCallback.onError(e, e.toString());
                    LogUtils.e("连接异常:", e.toString());
                    if (!isInternetAvailable()) {
                        ToastUtils.showShort("请检查网络连接！");
                    } else {
                        ToastUtils.showShort("连接异常！");
                    }
                }

                @Override
                public void onComplete() {
                    resultCallback.onComplete();
                }
            });
    }

    /**
     * Reads the active network info and returns false when there is none. Otherwise it returns
     * that network's isAvailable value.
     */
    private boolean isInternetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() != null ? manager.getActiveNetworkInfo().isAvailable() : false;
    }

    /**
     * Static, so it uses the given context and not mActivity. It returns false for a null context
     * or when no Wi-Fi network info exists, and otherwise returns isAvailable, which is not the
     * same as being connected.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
