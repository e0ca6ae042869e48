/*
 * Connects RefundApplyActivity's annotated fields and click handler to its views. The one-argument
 * constructor searches the window's decor view. The two-argument one looks up each id, casts it to
 * the field's type and stores it on the activity. Both clickable views forward taps through
 * DebouncingOnClickListener to onViewClicked. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class RefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private RefundApplyActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View refundTypeConView;
  private View commitView;

  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundApplyActivity_ViewBinding(final RefundApplyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView, naming the field
    // in the message.
    target.etApplyName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'etApplyName'", TextView.class);
    target.etApplyTel = Utils.findRequiredViewAsType(source, R.id.et_apply_tel, "field 'etApplyTel'", TextView.class);
    target.etApplySchool = Utils.findRequiredViewAsType(source, R.id.et_apply_school, "field 'etApplySchool'", TextView.class);
    target.etChatTeacher = Utils.findRequiredViewAsType(source, R.id.et_chat_teacher, "field 'etChatTeacher'", TextView.class);
    target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.et_apply_reason, "field 'etApplyReason'", EditText.class);
    target.tvTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_reason_show, "field 'tvTypeShow'", TextView.class);
    refundTypeConView = Utils.findRequiredView(source, R.id.ll_refund_type_con, "method 'onViewClicked'");
    // The debouncing listener drops taps that arrive in quick succession, so one tap cannot fire
    // the handler twice.
    refundTypeConView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    commitView = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundApplyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etApplyName = null;
    target.etApplyTel = null;
    target.etApplySchool = null;
    target.etChatTeacher = null;
    target.etApplyReason = null;
    target.tvTypeShow = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    refundTypeConView.setOnClickListener(null);
    refundTypeConView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
