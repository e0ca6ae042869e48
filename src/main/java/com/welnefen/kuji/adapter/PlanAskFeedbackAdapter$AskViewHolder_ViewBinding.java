/*
 * Wires an AskViewHolder's view fields to the views of one row and clears them again. The
 * constructor looks up each id in source and casts it to the declared widget type; ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has another type. unbind() nulls every
 * field and the stored target, so it can succeed only once per binding.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class PlanAskFeedbackAdapter$AskViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value here marks the binding as already cleared.
   */
  private PlanAskFeedbackAdapter.AskViewHolder target;

  public PlanAskFeedbackAdapter$AskViewHolder_ViewBinding(PlanAskFeedbackAdapter.AskViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.ivImgOne = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'ivImgOne'", ImageView.class);
    target.ivImgTwo = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'ivImgTwo'", ImageView.class);
    target.ivImgThree = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'ivImgThree'", ImageView.class);
    target.llImageContainer = Utils.findRequiredViewAsType(source, R.id.ll_image_container, "field 'llImageContainer'", LinearLayout.class);
    target.llReplyContainer = Utils.findRequiredViewAsType(source, R.id.ll_reply_container, "field 'llReplyContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanAskFeedbackAdapter.AskViewHolder target = this.target;
    // A second unbind() call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvAnswer = null;
    target.ivImgOne = null;
    target.ivImgTwo = null;
    target.ivImgThree = null;
    target.llImageContainer = null;
    target.llReplyContainer = null;
  }
}
