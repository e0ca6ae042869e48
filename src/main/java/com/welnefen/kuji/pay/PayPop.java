package com.welnefen.kuji.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.welnefen.kuji.bean.PayInfo1;

/**
 * Alipay checkout: shows the order (name, description, price) and, when confirmed, hands the
 * order's pay page to the Alipay app, which reports the result to that page.
 */
public class PayPop {

    private static final PayPop INSTANCE = new PayPop();

    public static PayPop getInstance() {
        return INSTANCE;
    }

    /** May be called from the page's JavaScript thread; the dialog is shown on the main thread. */
    public void goPayPop(Activity activity, Activity context, PayInfo1 payInfo) {
        context.runOnUiThread(() -> new AlertDialog.Builder(context)
                .setTitle(payInfo.getCpPayName())
                .setMessage(payInfo.getCpPayBoby() + "\n订单号：" + payInfo.getOrderNumber() + "\n金额：￥" + payInfo.getCpPrice())
                .setPositiveButton("支付宝支付", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(payInfo.getUrl())))))
                .setNegativeButton("取消", null)
                .show());
    }
}
