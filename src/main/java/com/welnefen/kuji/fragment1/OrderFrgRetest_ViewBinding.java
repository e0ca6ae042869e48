/*
 * Assigns OrderFrgRetest's two view fields by id from the inflated root and nulls them on unbind.
 * The constructor must run before the fragment touches those fields.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welnefen.kuji.R;

public class OrderFrgRetest_ViewBinding implements Unbinder {
  private OrderFrgRetest target;

  public OrderFrgRetest_ViewBinding(OrderFrgRetest target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an XRecyclerView; the message names the
    // field.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_order_list, "field 'xRecyclerView'", XRecyclerView.class);
    target.errorView = Utils.findRequiredView(source, R.id.view_error, "field 'errorView'");
  }

  @Override
  public void unbind() {
    OrderFrgRetest target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.errorView = null;
  }
}
