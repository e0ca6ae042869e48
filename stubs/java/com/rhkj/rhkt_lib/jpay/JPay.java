// Stand-in for rhkt_lib's WeChat payment (com.rhkj.rhkt_lib.jpay), a billing stand-in: no payment is ever made,
// every request answers onPayError on the main thread.
package com.rhkj.rhkt_lib.jpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class JPay {
    public static final int WEIXIN_NOT_AVAILABLE = 1;

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int errorCode, String errorInfo);

        void onPayCancel();

        void onUUPay(String code, String reason, String result);
    }

    public static JPay getIntance(Activity activity) {
        return new JPay();
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign,
                        final JPayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPayError(WEIXIN_NOT_AVAILABLE, "未安装微信或微信支付不可用"));
    }
}
