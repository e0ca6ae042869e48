package com.welnefen.kuji.okgo.callback;

import android.app.Activity;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.welnefen.kuji.ui.LoadingDialog;

/**
 * A text-reply callback that shows a loading dialog while the request runs.
 */
public abstract class StringDialogCallback extends StringCallback {

    private final LoadingDialog dialog;

    /** type: the caller's request kind, not used by the dialog. */
    public StringDialogCallback(Activity activity, int type) {
        dialog = new LoadingDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
