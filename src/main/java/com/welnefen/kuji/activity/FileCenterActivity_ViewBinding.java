/*
 * Connects FileCenterActivity's four view fields to views in its layout by id, and clears them
 * again in unbind. The constructors do all lookups at once. unbind can run only once; after it,
 * the activity's fields are null and this object no longer holds the activity.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class FileCenterActivity_ViewBinding implements Unbinder {
  private FileCenterActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the lookups below fail.
   */
  public FileCenterActivity_ViewBinding(FileCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileCenterActivity_ViewBinding(FileCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view has another type, and the
    // message names the field.
    target.rcvFileLeft = Utils.findRequiredViewAsType(source, R.id.rcv_file_left, "field 'rcvFileLeft'", RecyclerView.class);
    target.elvRight = Utils.findRequiredViewAsType(source, R.id.elv_file_right, "field 'elvRight'", ExpandableListView.class);
    target.llDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'llDataContainer'", LinearLayout.class);
    target.tvNoDataView = Utils.findRequiredViewAsType(source, R.id.tv_no_data_view, "field 'tvNoDataView'", TextView.class);
  }

  @Override
  public void unbind() {
    FileCenterActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFileLeft = null;
    target.elvRight = null;
    target.llDataContainer = null;
    target.tvNoDataView = null;
  }
}
