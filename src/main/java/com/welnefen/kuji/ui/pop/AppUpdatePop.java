/*
 * Centered update popup showing version info, a download progress bar, and confirm and cancel
 * buttons. Cancel simply dismisses. Confirm and back press are forwarded to OnBtnClickListener as
 * ids so the caller decides what happens, and back press never closes the popup itself.
 * setForceUpdate hides cancel for mandatory updates, and updateProgress drives the bar while a
 * download runs.
 */
package com.welnefen.kuji.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.azhon.appupdate.dialog.NumberProgressBar;
import com.welnefen.kuji.R;
import com.welnefen.kuji.constant.KeyIdConstant;

import razerdp.basepopup.BasePopupWindow;

public class AppUpdatePop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private Button btnCancel;
    private Button btnConfirm;
    private TextView tvVersionInfo;
    private OnBtnClickListener onBtnClickListener;
    private NumberProgressBar numberProgressBar;

    public AppUpdatePop(Context context) {
        super(context);
        // Back press and outside touches must not dismiss the popup; back handling is done in
        // onBackPressed below.
        setBackPressEnable(false);
        setOutSideTouchable(false);
        bindEvent();
        setPopupGravity(Gravity.CENTER);
    }

    /**
     * Looks up the views and wires the clicks only if onCreateContentView has already stored
     * groupView; otherwise nothing is bound.
     */
    private void bindEvent() {
        if (groupView != null) {
            numberProgressBar = groupView.findViewById(R.id.number_progress_bar);
            btnConfirm = groupView.findViewById(R.id.btn_confirm);
            btnConfirm.setOnClickListener(this);
            tvVersionInfo = groupView.findViewById(R.id.tv_version_info);
            btnCancel = groupView.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateContentView() {
        groupView = createPopupById(R.layout.pop_app_update);
        return groupView;
    }

    public void setForceUpdate(boolean isForceUpdate, String versionInfo) {
        // A forced update hides cancel with GONE, so it takes no space and confirm is the only way
        // forward.
        btnCancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        tvVersionInfo.setText(versionInfo);
    }

    public NumberProgressBar getProgressView() {
        return numberProgressBar;
    }

    public Button getConfirmButton() {
        return btnConfirm;
    }

    public void updateProgress(int progress) {
        numberProgressBar.setProgress(progress);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            if (onBtnClickListener != null) {
                // Confirm does not dismiss; the listener receives R.id.btn_confirm and controls
                // the popup from there.
                onBtnClickListener.onBtnClick(view.getId());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (onBtnClickListener != null) {
            // Back press is reported as KeyIdConstant.BACK_PRESS_ID, and returning true consumes
            // the event so the popup stays shown.
            onBtnClickListener.onBtnClick(KeyIdConstant.BACK_PRESS_ID);
        }
        return true;
    }

    public interface OnBtnClickListener {
        void onBtnClick(int id);
    }
}
