/*
 * Shows a centered popup with a cancel button and a confirm button; either tap reports its own
 * view id to an optional listener and then dismisses the popup. The back key and taps outside are
 * turned off, so the caller learns the user's choice by comparing the reported id with
 * R.id.btn_cancel or R.id.btn_confirm.
 */
package com.welnefen.kuji.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.welnefen.kuji.R;

import razerdp.basepopup.BasePopupWindow;

public class RetestPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private OnBtnClickListener onBtnClickListener;

    public RetestPop(Context context) {
        super(context);
        setBackPressEnable(false);
        setOutSideTouchable(false);
        bindEvent();
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * 绑定事件到“view”
     *
     */
    private void bindEvent() {
        // Both buttons are wired only when onCreateContentView has already set groupView;
        // otherwise neither button has a click handler.
        if (groupView != null) {
            groupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            groupView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        }
    }

    /**
     * 创建View
     *
     */
    @Override
    public View onCreateContentView() {
        groupView = createPopupById(R.layout.pop_retest_order);
        return groupView;
    }

    /**
     * 按钮点击回调接口
     */
    public interface OnBtnClickListener {
        /**
         * 按钮点击处理
         *
         * @param id 被点击的控件ID
         */
        void onBtnClick(int id);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel falls through to the confirm branch, so both buttons notify the listener with
            // their own id and both dismiss the popup.
            case R.id.btn_cancel:
            case R.id.btn_confirm:
                if(onBtnClickListener != null){
                    onBtnClickListener.onBtnClick(v.getId());
                }
                dismiss();
                break;
        }
    }
}
