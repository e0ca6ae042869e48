/*
 * Shows a centered popup with a single confirm button; a tap reports the button's view id to an
 * optional listener and then dismisses the popup. The back key and taps outside are both turned
 * off, so the popup stays on screen until that button is pressed or dismiss is called.
 */
package com.welnefen.kuji.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.welnefen.kuji.R;

import razerdp.basepopup.BasePopupWindow;

public class RetestListPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private OnBtnClickListener onBtnClickListener;

    public RetestListPop(Context context) {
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
        // The confirm button gets its click handler only if onCreateContentView has already stored
        // the inflated layout in groupView; while groupView is null, nothing is bound.
        if (groupView != null) {
            groupView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        }
    }

    /**
     * 创建View
     *
     */
    @Override
    public View onCreateContentView() {
        groupView = createPopupById(R.layout.pop_retest_list_order);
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
            case R.id.btn_confirm:
                // The null check lets the popup be used without a listener, and it is still
                // dismissed in that case.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onBtnClick(v.getId());
                }
                dismiss();
                break;
        }
    }
}
