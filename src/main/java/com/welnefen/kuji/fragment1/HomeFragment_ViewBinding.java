/*
 * Connects HomeFragment to its layout: three views are looked up and stored in the fragment's
 * fields, and three clickable views get debounced listeners that forward to click or
 * onViewClicked. Each required lookup fails with an error naming the field or method if the view
 * is absent. unbind reverses this once, clearing the fragment's fields and every listener; a
 * second call throws IllegalStateException.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.kuji.R;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Keeps the retry button, so unbind can remove its listener.
   */
  private View view7f08038d;

  private View view7f080231;

  private View view7f080232;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.xrvBody = Utils.findRequiredViewAsType(source, R.id.xrv_home_body, "field 'xrvBody'", XRecyclerView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view_home_info_list, "field 'errorView'");
    target.llHomeFrgTop = Utils.findRequiredViewAsType(source, R.id.ll_home_frg_top, "field 'llHomeFrgTop'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_connect_net_btn, "method 'click'");
    view7f08038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both top icons share onViewClicked, which receives the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.iv_home_top_listen, "method 'onViewClicked'");
    view7f080231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_top_right_search, "method 'onViewClicked'");
    view7f080232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above catches any repeated unbind.
    this.target = null;

    target.xrvBody = null;
    target.errorView = null;
    target.llHomeFrgTop = null;

    view7f08038d.setOnClickListener(null);
    view7f08038d = null;
    view7f080231.setOnClickListener(null);
    view7f080231 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
  }
}
