/*
 * Binds LearnConfirmActivity's three text views and title layout from its view tree, and sends
 * debounced taps on the confirm button to onViewClicked. The constructor fills the activity's
 * fields. unbind later clears them and removes the click listener, and it may run only once per
 * binding.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.view.TitleLayout;

public class LearnConfirmActivity_ViewBinding implements Unbinder {
  private LearnConfirmActivity target;

  /**
   * Kept so that unbind can detach the listener from the confirm button.
   */
  private View view7f09006b;

  public LearnConfirmActivity_ViewBinding(LearnConfirmActivity target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LearnConfirmActivity_ViewBinding(final LearnConfirmActivity target, View source) {
    this.target = target;

    target.tvConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tvConfirmTitle'", TextView.class);
    target.tvConfirmContent = Utils.findRequiredViewAsType(source, R.id.tv_confirm_content, "field 'tvConfirmContent'", TextView.class);
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f09006b = view;
    // Debouncing drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LearnConfirmActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmTitle = null;
    target.tvConfirmContent = null;
    target.tvNoticeCount = null;
    target.titleLayout = null;

    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}
