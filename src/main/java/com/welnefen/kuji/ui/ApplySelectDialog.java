/*
 * Shows a full-screen dialog offering three text choices and reports the tapped choice through a
 * caller-supplied listener. The constructor only keeps the inflater and context, and the layout is
 * built in onCreate, so the views exist only once the dialog is created. Each tap closes the
 * dialog before the choice is forwarded. setOnClickListener must be called before any tap, because
 * onClick calls the listener without checking it.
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
import android.widget.TextView;

import com.welnefen.kuji.R;

public class ApplySelectDialog extends Dialog implements View.OnClickListener{
    LayoutInflater inflater;
    private OnClickListener mOnClickListener;
    private Context context;

    public ApplySelectDialog(Context context) {
        super(context, R.style.custom_dialog);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 创建dialog
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // With a null parent the root layout's own size is not applied, so the window size is set
        // explicitly at the end of this method.
        View layout = inflater.inflate(R.layout.dialog_apply_selcet, null);
        TextView tvApplied = layout.findViewById(R.id.tv_applied);
        TextView tvNotApply = layout.findViewById(R.id.tv_not_apply);
        TextView tvHaveCertification = layout.findViewById(R.id.tv_have_get_certification);

        tvApplied.setOnClickListener(this);
        tvNotApply.setOnClickListener(this);
        tvHaveCertification.setOnClickListener(this);

        setContentView(layout);
        //获取Dialog所在的窗体
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Width and height come from the display metrics of the context's resources, so on a 1080
        // by 1920 pixel display the window is 1080 by 1920.
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog is dismissed before the switch, so it closes even when the tapped view
        // matches no case.
        dismiss();

        switch (id) {
            case R.id.tv_applied:
                mOnClickListener.applied();
                break;
            case R.id.tv_have_get_certification:
                mOnClickListener.haveGetCertification();
                break;
            case R.id.tv_not_apply:
                mOnClickListener.notApply();
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callback with one method for each of the three choices.
     */
    public interface OnClickListener {
        //已申请
        void applied();
        //已有认证
        void haveGetCertification();
        //未申请
        void notApply();
    }

}
