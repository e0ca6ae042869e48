/*
 * Binds the three text views of a payment-history row holder to their ids in the row layout, and
 * clears them on unbind. Every lookup is required, so the row layout must contain all three ids;
 * unbind may run once, and a second call throws.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class OrderListPayHistoryAdapter$PayHistoryHolder_ViewBinding implements Unbinder {
  private OrderListPayHistoryAdapter.PayHistoryHolder target;

  public OrderListPayHistoryAdapter$PayHistoryHolder_ViewBinding(
      OrderListPayHistoryAdapter.PayHistoryHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListPayHistoryAdapter.PayHistoryHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvPayWay = null;
    target.tvMoney = null;
  }
}
