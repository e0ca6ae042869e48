/*
 * Shows a confirm/cancel dialog with a round avatar loaded by Glide, a message, a confirm button
 * and a cancel button. Taps on the close image and on the cancel button go to separate callbacks.
 * The constructor stores the values, and onCreate calls init, which inflates tips_dialog_ask,
 * fills the views, attaches one listener class to three views and sizes the window to 85% by 29%
 * of the screen. The views are held only in locals, so after creation only the click listener can
 * still be changed.
 */
package com.welnefen.kuji.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnefen.kuji.R;

public class TipsDialog3 extends Dialog {


    private Context context;
    private String message;
    private String confirmButtonText;
    private String cacelButtonText;
    private String headimgUrl;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        public void doConfirm();

        public void doCancelBt();

        public void doCancelIv();
    }


    /**
     * Unlike TipsDialog, the cancel text is applied as given, and the cancel button's visibility
     * is never changed here.
     */
    public TipsDialog3(Context context, String message, String confirmButtonText, String cacelButtonText, String headimgUrl) {
        super(context, R.style.TipsDialog);
        this.context = context;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
        this.cacelButtonText = cacelButtonText;
        this.headimgUrl = headimgUrl;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.tips_dialog_ask, null);
        setContentView(view);
        ImageView tvHead = view.findViewById(R.id.tips_head_iv);
        TextView tvMessage = view.findViewById(R.id.tips_dialog_message);
        TextView tvConfirm = view.findViewById(R.id.tips_positiveButton);
        ImageView ivCancel = view.findViewById(R.id.tips_cancel_iv);
        TextView btCancel = view.findViewById(R.id.tips_cancelButton);

        // The load is started from the application context, so Glide ties the request to the
        // application's lifecycle rather than to an activity. The placeholder shows while loading,
        // and circleCrop cuts the image to a circle.
        Glide.with(context.getApplicationContext())
                .load(headimgUrl)
                .placeholder(R.drawable.default_head)
                .circleCrop()
                .into(tvHead);

        tvMessage.setText(message);
        tvConfirm.setText(confirmButtonText);
        btCancel.setText(cacelButtonText);

        tvConfirm.setOnClickListener(new clickListener());
        ivCancel.setOnClickListener(new clickListener());
        btCancel.setOnClickListener(new clickListener());

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, on a 1080x2340 display the window is 918 by 678, since 2340*0.29 is 678.6
        // and is truncated.
        lp.width = (int) (d.widthPixels * 0.85);
        lp.height = (int) (d.heightPixels * 0.29);
        window.setAttributes(lp);


    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The close image leads to doCancelIv and the cancel button to doCancelBt, so callers
            // can treat the two differently. The listener must be set before a tap, because it is
            // called without a check.
            switch (v.getId()) {
                case R.id.tips_positiveButton:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.tips_cancel_iv:
                    clickListenerInterface.doCancelIv();
                    break;
                case R.id.tips_cancelButton:
                    clickListenerInterface.doCancelBt();
                    break;
            }
        }
    }


}
