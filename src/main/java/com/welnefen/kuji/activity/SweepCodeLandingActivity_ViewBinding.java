/*
 * Wires SweepCodeLandingActivity's annotated view fields and its click handler. The constructor
 * looks up each view by id inside the given root and assigns it to the activity field. For the
 * back area, the login button and the cancel text, it also attaches a debouncing listener that
 * forwards to onViewClicked. Those three clickable views are kept here so unbind can detach their
 * listeners. unbind clears the fields and listeners and can succeed only once per binding.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class SweepCodeLandingActivity_ViewBinding implements Unbinder {
  private SweepCodeLandingActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity's own view fields are nulled
   * separately.
   */
  private View llBackClick;
  private View btnLoginClick;
  private View tvCancelClick;

  public SweepCodeLandingActivity_ViewBinding(SweepCodeLandingActivity target) {
    // Looks up views in the window's decor view, so it must run after the activity's layout is
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SweepCodeLandingActivity_ViewBinding(final SweepCodeLandingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is absent, with the quoted field and method names
    // in the message, instead of leaving the field null.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // The debouncing listener drops clicks that arrive in quick succession after one is handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlyBaseTitleBar = Utils.findRequiredViewAsType(source, R.id.rly_base_title_bar, "field 'rlyBaseTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  public void unbind() {
    SweepCodeLandingActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlyBaseTitleBar = null;
    target.btnLogin = null;
    target.tvCancel = null;
    target.tvClose = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
  }
}
