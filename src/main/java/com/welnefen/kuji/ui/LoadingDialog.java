package com.welnefen.kuji.ui;

import android.content.Context;

/**
 * The same loading dialog as base.LoadingDialog, under the name the fragments import.
 */
public class LoadingDialog extends com.welnefen.kuji.base.LoadingDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
