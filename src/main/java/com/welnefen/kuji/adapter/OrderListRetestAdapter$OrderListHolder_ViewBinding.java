/*
 * Binds the eight views of a retest-order row holder to ids in its row layout, and clears them on
 * unbind. Each lookup is required, so a row layout missing any id fails when the binding is built.
 * The target field also marks whether the bindings are still live, and a second unbind throws.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class OrderListRetestAdapter$OrderListHolder_ViewBinding implements Unbinder {
  private OrderListRetestAdapter.OrderListHolder target;

  public OrderListRetestAdapter$OrderListHolder_ViewBinding(OrderListRetestAdapter.OrderListHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_date_apply_time, "field 'tvApplyTime'", TextView.class);
    // The view id and the field name differ here: tv_date_out_time fills tvOutTimeTime.
    target.tvOutTimeTime = Utils.findRequiredViewAsType(source, R.id.tv_date_out_time, "field 'tvOutTimeTime'", TextView.class);
    target.tvRestudyOutTime = Utils.findRequiredViewAsType(source, R.id.tv_restudy_out_time, "field 'tvRestudyOutTime'", TextView.class);
    target.btnRestartApply = Utils.findRequiredViewAsType(source, R.id.btn_restart_apply, "field 'btnRestartApply'", Button.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListRetestAdapter.OrderListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field after dropping the target lets the row's views be released while the
    // holder lives on.
    target.tvTitle = null;
    target.tvTotalMoney = null;
    target.tvOrderNo = null;
    target.tvApplyTime = null;
    target.tvOutTimeTime = null;
    target.tvRestudyOutTime = null;
    target.btnRestartApply = null;
    target.tvReason = null;
  }
}
