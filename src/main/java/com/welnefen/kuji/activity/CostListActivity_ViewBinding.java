/*
 * Binds CostListActivity's list, error view and retry button, and routes retry clicks to
 * target.click. unbind reverses the binding so the views can be released.
 */
package com.welnefen.kuji.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.kuji.R;

public class CostListActivity_ViewBinding implements Unbinder {
  private CostListActivity target;

  private View view7f08038d;

  public CostListActivity_ViewBinding(CostListActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CostListActivity_ViewBinding(final CostListActivity target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_cost_list, "field 'xRecyclerView'", XRecyclerView.class);
    target.errorView = Utils.findRequiredView(source, R.id.view_error_cost_list, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.retry_connect_net_btn, "method 'click'");
    view7f08038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CostListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.errorView = null;

    view7f08038d.setOnClickListener(null);
    view7f08038d = null;
  }
}
