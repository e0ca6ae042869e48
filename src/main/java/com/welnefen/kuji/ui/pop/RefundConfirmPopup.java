/*
 * Popup showing a refund notice as a web page inside its body layout, with a confirm button. setH5
 * builds an AgentWeb inside ll_body and loads the given URL, and onDestroy tears that web view
 * down. Confirm notifies OnConfirmClickListener and always dismisses.
 */
package com.welnefen.kuji.ui.pop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.welnefen.kuji.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 退款意向的界面
 */
public class RefundConfirmPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Set only by the Activity constructor; setH5 uses it to build the AgentWeb and to read the
     * indicator color.
     */
    private Activity context;
    private LinearLayout relativeLayout;
    private OnConfirmClickListener listener;
    private AgentWeb agentWeb;

    public RefundConfirmPopup(Activity context) {
        super(context);
        this.context = context;
    }


    public RefundConfirmPopup(Fragment fragment) {
        super(fragment);
    }

    public RefundConfirmPopup(Dialog dialog) {
        super(dialog);
    }

    @Override
    public void onViewCreated(View contentView) {
        View confirm = contentView.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(this);
        relativeLayout = contentView.findViewById(R.id.ll_body);


    }

    public void setH5(String refundNotice){
        // The web view fills ll_body and is offset 6 px from the top.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        params.setMargins(0,6,0,0);

        // Each call creates a fresh AgentWeb in the parent layout and starts loading refundNotice.
        // Call it after onViewCreated so that relativeLayout is set.
        agentWeb = AgentWeb.with(context)
                .setAgentWebParent(relativeLayout, params)
                .useDefaultIndicator(context.getResources().getColor(R.color.col_C1C1C1))
                .createAgentWeb()
                .ready()
                .go(refundNotice);
        // The web view's scroll bar thickness is set to 1 px.
        agentWeb.getWebCreator().getWebView().setScrollBarSize(1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view together with the popup and nulls the field, so a repeated destroy
        // does nothing.
        if (agentWeb != null) {
            agentWeb.destroy();
            agentWeb = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            if (listener != null) {
                listener.onConfirmClick();
            }
            // Dismisses after notifying, even when no listener is set.
            dismiss();
        }

    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {

        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_refund_confirm);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
