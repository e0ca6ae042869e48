/*
 * Wires the five views of a cost-list payment row into the holder's fields, and clears them again.
 * The constructor looks up each view by id inside the given root view and casts it to its declared
 * type. unbind then nulls the same fields. The two calls must run in that order, and unbind may
 * run only once, because a second call finds the target already cleared and throws.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class CostListAdapter$CostChildHolder_ViewBinding implements Unbinder {
  private CostListAdapter.CostChildHolder target;

  public CostListAdapter$CostChildHolder_ViewBinding(CostListAdapter.CostChildHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all five ids.
    target.ivCostListIcon = Utils.findRequiredViewAsType(source, R.id.iv_cost_list_icon, "field 'ivCostListIcon'", ImageView.class);
    target.tvCostTopName = Utils.findRequiredViewAsType(source, R.id.tv_cost_top_name, "field 'tvCostTopName'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    CostListAdapter.CostChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCostListIcon = null;
    target.tvCostTopName = null;
    target.tvPayWay = null;
    target.tvPayTime = null;
    target.tvMoney = null;
  }
}
