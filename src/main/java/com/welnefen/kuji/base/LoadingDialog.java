/*
 * A modal dialog built in code: a centred spinner above a line of white text, on a translucent
 * black panel. The text view is created in the constructor, so setLoadingText works both before
 * and after the dialog is shown. onCreate lays it out when the dialog is first shown.
 */
package com.welnefen.kuji.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal spinner with a line of text, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    private final TextView tvMsg;

    public LoadingDialog(Context context) {
        this(context, "加载中...");
    }

    public LoadingDialog(Context context, String msg) {
        super(context);
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the setContentView call below, because window features cannot be
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels: at density 2.0 this gives 40 px on each side.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xCC000000);
        root.addView(new ProgressBar(getContext()));
        root.addView(tvMsg);
        setContentView(root);
        // Clearing the default dialog background leaves only the 0xCC000000 panel visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setLoadingText(String text) {
        tvMsg.setText(text);
    }
}
