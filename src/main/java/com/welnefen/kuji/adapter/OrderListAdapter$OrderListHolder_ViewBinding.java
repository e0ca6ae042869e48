/*
 * Fills each view field of an OrderListAdapter row holder by looking up its id in the inflated
 * row, and clears those fields again on unbind. The constructor needs a view tree that contains
 * every listed id, because each lookup is a required one. unbind can then run once, and afterwards
 * this object holds no target. The holder's fields and this class must stay in step: a field added
 * to the holder needs a lookup here and a null assignment in unbind.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class OrderListAdapter$OrderListHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind; null marks the bindings as cleared.
   */
  private OrderListAdapter.OrderListHolder target;

  public OrderListAdapter$OrderListHolder_ViewBinding(OrderListAdapter.OrderListHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrongly typed view in the row
    // layout throws at construction with that name, rather than surfacing later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvHavePay = Utils.findRequiredViewAsType(source, R.id.tv_have_pay, "field 'tvHavePay'", TextView.class);
    target.tvNotPay = Utils.findRequiredViewAsType(source, R.id.tv_not_pay, "field 'tvNotPay'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.btnPayHistory = Utils.findRequiredViewAsType(source, R.id.btn_pay_history, "field 'btnPayHistory'", Button.class);
    target.rcyPayRecord = Utils.findRequiredViewAsType(source, R.id.rcy_pay_record, "field 'rcyPayRecord'", RecyclerView.class);
    target.llHistoryContainer = Utils.findRequiredViewAsType(source, R.id.ll_history_order_container, "field 'llHistoryContainer'", LinearLayout.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvFreeMoney = Utils.findRequiredViewAsType(source, R.id.tv_free_money, "field 'tvFreeMoney'", TextView.class);
    target.tvChangeClassMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_class_money, "field 'tvChangeClassMoney'", TextView.class);
    target.btnRefundApply = Utils.findRequiredViewAsType(source, R.id.btn_refund_apply, "field 'btnRefundApply'", Button.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_date_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_date_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRetestEndTime = Utils.findRequiredViewAsType(source, R.id.tv_retest_end_time, "field 'tvRetestEndTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.OrderListHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released even while the holder object itself is
    // still referenced.
    target.tvTitle = null;
    target.tvTotalMoney = null;
    target.tvHavePay = null;
    target.tvNotPay = null;
    target.tvOrderNo = null;
    target.btnPayHistory = null;
    target.rcyPayRecord = null;
    target.llHistoryContainer = null;
    target.tvOldPrice = null;
    target.tvFreeMoney = null;
    target.tvChangeClassMoney = null;
    target.btnRefundApply = null;
    target.tvApplyTime = null;
    target.tvEndTime = null;
    target.tvRetestEndTime = null;
  }
}
