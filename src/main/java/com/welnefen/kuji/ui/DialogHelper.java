/*
 * Offers two static builders, for confirm and message dialogs, that share one title, message and
 * icon setup. An instance remembers a title and keeps at most one of its message dialogs on screen
 * for its activity.
 */
package com.welnefen.kuji.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's plain alert dialogs. iconId is a drawable shown beside the title; 0 or -1 means none.
 */
public class DialogHelper {
    private final Activity activity;
    private String title;
    /**
     * The last dialog shown by createDialogMsg, and the only one dismiss acts on.
     */
    private Dialog dialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public static Dialog createConfirmDialog(Context context, String title, String msg, String okText, String cancelText,
                                             DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel, int iconId) {
        return builder(context, title, msg, iconId)
                .setPositiveButton(okText, ok)
                .setNegativeButton(cancelText, cancel)
                .create();
    }

    public static Dialog createMessageDialog(Context context, String title, String msg, String btnText,
                                             DialogInterface.OnClickListener listener, int iconId) {
        return builder(context, title, msg, iconId).setPositiveButton(btnText, listener).create();
    }

    private static AlertDialog.Builder builder(Context context, String title, String msg, int iconId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        // Any id of 0 or below, such as the -1 passed by createDialogMsg, leaves the dialog
        // without an icon.
        if (iconId > 0) {
            builder.setIcon(iconId);
        }
        return builder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Shows msg in a one-button dialog, replacing the one shown before. */
    public void createDialogMsg(String msg) {
        // Closing the previous dialog first keeps repeated messages from stacking.
        dismiss();
        // With a null listener the button just closes the dialog; the title is whatever setTitle
        // stored last, or null if it was never called.
        dialog = createMessageDialog(activity, title, msg, "确定", null, -1);
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when no dialog was shown or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
