/*
 * Shows a modal tips dialog with a message, a confirm button, an optional title and an optional
 * cancel button, and passes taps on to a caller-supplied ClickListenerInterface. The constructors
 * only store the strings. The views are inflated and filled in init, which onCreate calls, so the
 * text-size setters have no effect until the dialog has been created, for example by show(). One
 * listener class handles all three clickable views by switching on the view id, and both the close
 * image and the cancel button lead to doCancel. The window is sized to a fixed share of the
 * screen.
 */
package com.welnefen.kuji.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.utils.UiUtil;

public class TipsDialog extends Dialog {


    /**
     * Kept for init, which runs after the constructor and needs it to inflate the layout and read
     * the display metrics.
     */
    private Context context;
    private String titleText;
    private String message;
    private String confirmButtonText;
    private String cacelButtonText;
    private ClickListenerInterface clickListenerInterface;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvConfirm;
    private ImageView ivCancel;
    private Button btCancel;


    public interface ClickListenerInterface {
        public void doConfirm();

        public void doCancel();
    }

    /**
     * This form leaves titleText and cacelButtonText null, so init keeps the layout's own title
     * text and hides the cancel button.
     */
    public TipsDialog(Context context, String message, String confirmButtonText) {
        super(context, R.style.TipsDialog);
        this.context = context;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
    }

    public TipsDialog(Context context, String titleText, String message, String confirmButtonText, String cacelButtonText) {
        super(context, R.style.TipsDialog);
        this.context = context;
        this.titleText = titleText;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
        this.cacelButtonText = cacelButtonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.tips_dialog, null);
        setContentView(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMessage = (TextView) view.findViewById(R.id.tips_dialog_message);
        tvConfirm = (TextView) view.findViewById(R.id.tips_positiveButton);
        ivCancel = (ImageView) view.findViewById(R.id.tips_cancel_iv);
        btCancel = (Button) view.findViewById(R.id.tips_cancelButton);

        tvMessage.setText(message);
        tvConfirm.setText(confirmButtonText);
        // A null or empty title leaves whatever title text the layout defines.
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }

        // The cancel button is shown only when its text is non-empty; GONE also gives up its space
        // in the layout.
        if (!TextUtils.isEmpty(cacelButtonText)) {
            btCancel.setText(cacelButtonText);
            btCancel.setVisibility(View.VISIBLE);
        } else {
            btCancel.setVisibility(View.GONE);
        }

        // The listener instances hold no state, so it does not matter that each view gets its own
        // instance. onClick never calls dismiss, so the callbacks decide whether the dialog
        // closes.
        tvConfirm.setOnClickListener(new clickListener());
        ivCancel.setOnClickListener(new clickListener());
        btCancel.setOnClickListener(new clickListener());

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The int casts truncate. For example, on a 1080x2340 display the window becomes 972 wide
        // and 608 high, since 2340*0.26 is 608.4.
        lp.width = (int) (d.widthPixels * 0.9);
        lp.height = (int) (d.heightPixels * 0.26);
        window.setAttributes(lp);

    }

    /**
     * Has an effect only after onCreate. The size is read as sp, and fake bold is added to the
     * paint's existing flags.
     */
    public void setTvTitleTextSize(int sp) {
        if (tvTitle != null) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            // 加粗
            tvTitle.getPaint().setFlags(tvTitle.getPaint().getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        }
    }


    /**
     * The size is read as dp, so unlike the title it does not follow the user's font scale. Before
     * onCreate, tvMessage is null and the call does nothing.
     */
    public void setTvContentTextSize(int dp) {
        if (tvMessage != null) {
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    /**
     * Must be set before the user can tap anything, because onClick calls the listener directly.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Any other view id matches no case and is ignored.
            switch (v.getId()) {
                case R.id.tips_positiveButton:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.tips_cancel_iv:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.tips_cancelButton:
                    clickListenerInterface.doCancel();
                    break;
            }
        }
    }


}
