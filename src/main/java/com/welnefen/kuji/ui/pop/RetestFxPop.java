/*
 * Centered popup with a single confirm button that cannot be closed by back press or outside
 * touch. Confirm reports R.id.btn_confirm to OnBtnClickListener, if one is set, and then
 * dismisses.
 */
package com.welnefen.kuji.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.welnefen.kuji.R;

import razerdp.basepopup.BasePopupWindow;

public class RetestFxPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private OnBtnClickListener onBtnClickListener;

    public RetestFxPop(Context context) {
        super(context);
        setBackPressEnable(false);
        setOutSideTouchable(false);
        bindEvent();
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * Binds the confirm click only if onCreateContentView has already stored groupView; otherwise
     * nothing is bound.
     */
    private void bindEvent() {
        if (groupView != null) {
            View btnConfirm = groupView.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateContentView() {
        groupView = createPopupById(R.layout.pop_retest_fx_order);
        return groupView;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            if (onBtnClickListener != null) {
                onBtnClickListener.onBtnClick(view.getId());
            }
            dismiss();
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick(int id);
    }
}
