/*
 * Fills EveryDayTestActivity's four bound view fields and wires both select controls to its
 * onViewClicked, searching a root view by id; unbind undoes all of it. Each required lookup fails
 * when its id is absent, and the message names the field or method. Because both controls share
 * one handler, onViewClicked tells them apart by view id.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.view.TitleLayout;

public class EveryDayTestActivity_ViewBinding implements Unbinder {
  private EveryDayTestActivity target;

  private View tvSelectSubjectView;
  private View btnSelectSubjectView;

  public EveryDayTestActivity_ViewBinding(EveryDayTestActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EveryDayTestActivity_ViewBinding(final EveryDayTestActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.rcvSelectedSubject = Utils.findRequiredViewAsType(source, R.id.rcv_selected_subject, "field 'rcvSelectedSubject'", RecyclerView.class);
    target.llContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'llContentLayout'", LinearLayout.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_subject, "method 'onViewClicked'");
    tvSelectSubjectView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_subject, "method 'onViewClicked'");
    btnSelectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EveryDayTestActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice. The two view
    // fields are kept only so their listeners can be removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rcvSelectedSubject = null;
    target.llContentLayout = null;
    target.llEmptyLayout = null;

    tvSelectSubjectView.setOnClickListener(null);
    tvSelectSubjectView = null;
    btnSelectSubjectView.setOnClickListener(null);
    btnSelectSubjectView = null;
  }
}
