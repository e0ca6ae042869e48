/*
 * Binds EveryDayTestListActivity's expandable list and routes the back icon and the right title
 * text to its onViewClicked. By default it searches from the window's decor view, and a missing id
 * fails with the field or method named. Clicks pass through DebouncingOnClickListener, which drops
 * rapid repeat taps.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class EveryDayTestListActivity_ViewBinding implements Unbinder {
  private EveryDayTestListActivity target;

  private View ivSubSecondLeftBackView;
  private View tvSubTitleRightView;

  public EveryDayTestListActivity_ViewBinding(EveryDayTestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EveryDayTestListActivity_ViewBinding(final EveryDayTestListActivity target, View source) {
    this.target = target;

    View view;
    target.elvAllList = Utils.findRequiredViewAsType(source, R.id.elv_all_list, "field 'elvAllList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.iv_sub_second_left_back, "method 'onViewClicked'");
    ivSubSecondLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_title_right, "method 'onViewClicked'");
    tvSubTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EveryDayTestListActivity target = this.target;
    // unbind may run only once, and a second call throws. It nulls the list field and removes both
    // click listeners so the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvAllList = null;

    ivSubSecondLeftBackView.setOnClickListener(null);
    ivSubSecondLeftBackView = null;
    tvSubTitleRightView.setOnClickListener(null);
    tvSubTitleRightView = null;
  }
}
