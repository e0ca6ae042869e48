/*
 * Sends a prebuilt OkHttp RequestBody as a POST through OkGo and RxJava, then reports the parsed
 * BaseResponse to an RxResultCallback. createRemote stores the URL and body, and invoke checks the
 * activity and connectivity before sending with the stored token header. Success, server-side
 * failure, parse failure and transport error each reach a different callback method, with toasts
 * for the user. mActivity is set by invoke and read by isInternetAvailable.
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

import okhttp3.RequestBody;

public class RemoteInvokeForJson {

    private Activity     mActivity;
    /**
     * Sent exactly as given through upRequestBody, so its content type and encoding are set by
     * whoever built it.
     */
    private RequestBody mRequestBody;
    private String url;

    public static RemoteInvokeForJson createRemote(String url, RequestBody requestBody) {
        return new RemoteInvokeForJson(url, requestBody);
    }

    private RemoteInvokeForJson(String url, RequestBody requestBody) {
        this.url = url;
        this.mRequestBody = requestBody;
    }

    /**
     * Returns without any callback when the activity is null or finishing. When offline, it shows
     * a toast and calls only onComplete without sending anything.
     */
    public void invoke(Activity activity, RxResultCallback resultCallback) {
        mActivity = activity;
        if (mActivity == null || mActivity.isFinishing()) {return;}
        if (!isInternetAvailable()) {
            ToastUtils.showShort("网络未连接！");
            resultCallback.onComplete();
            return;
        }
        // Unlike form params, upRequestBody sends the body unchanged. The later
        // subscribeOn(mainThread) runs resultCallback.accept on the main thread, while the request
        // runs on an IO thread.
        OkGo.<String>post(url).headers("token", SPUtils.getString(activity, "token")).upRequestBody(mRequestBody)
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
                       // onComplete is called before parsing and again when the stream completes,
                       // so callbacks can see it twice for a normal response.
                       resultCallback.onComplete();
                       BaseResponse baseResponse = JSON.parseObject(response.body(), BaseResponse.class);
                       if (baseResponse.isSuccess()) {
                           resultCallback.onNext(baseResponse.getData());
                       } else {
                           if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                               ToastUtils.showShort(baseResponse.getMsg());
                           }
                           // The first argument falls back to a fixed no-data string when data is
                           // null. The message is prefixed, so msg "x" arrives as 提示信息：x.
                           resultCallback.onError(baseResponse.getData() == null ? "无数据返回" : baseResponse.getData().toString(), "提示信息：" + baseResponse.getMsg());
                       }
                   } catch (Exception e) {
                       // Any exception from parsing or reading the result ends here, and the log
                       // records the URL and the raw body.
                       resultCallback.onError("数据解析异常", "数据异常");
                       ToastUtils.showShort("数据异常！");
                       LogUtils.e("接口数据异常：", url + "Exception：" + e.toString() + "----数据：" + response.body());
                   }
               }

               @Override
               public void onError(Throwable e) {
                   // Passes the Throwable itself to onError. The toast text depends on whether the
                   // network is still available when the error arrives.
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
     * Returns false when no active network exists, and otherwise returns that network's
     * isAvailable value.
     */
    private boolean isInternetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() != null ? manager.getActiveNetworkInfo().isAvailable() : false;
    }

    /**
     * Static helper that returns false for a null context or missing Wi-Fi info, and otherwise
     * returns the Wi-Fi network's isAvailable value.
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
