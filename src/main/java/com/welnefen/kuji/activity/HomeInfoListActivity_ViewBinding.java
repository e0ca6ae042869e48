/*
 * Connects HomeInfoListActivity's list, error view and retry button to views found in a given view
 * tree, and forwards retry clicks to the activity's click method. unbind clears these references
 * and the listener. It can run only once per binding.
 */
package com.welnefen.kuji.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.kuji.R;

public class HomeInfoListActivity_ViewBinding implements Unbinder {
  private HomeInfoListActivity target;

  private View retryViewClick;

  public HomeInfoListActivity_ViewBinding(HomeInfoListActivity target) {
    // With no explicit source view, the activity window's decor view is searched, so every id must
    // exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeInfoListActivity_ViewBinding(final HomeInfoListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent, naming the field or method in the
    // message, instead of leaving a null field behind.
    target.xrvInfoList = Utils.findRequiredViewAsType(source, R.id.xrv_info_list, "field 'xrvInfoList'", XRecyclerView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view_home_info_list, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.retry_connect_net_btn, "method 'click'");
    retryViewClick = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps on retry call click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeInfoListActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvInfoList = null;
    target.errorView = null;

    retryViewClick.setOnClickListener(null);
    retryViewClick = null;
  }
}
