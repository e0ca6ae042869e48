/*
 * Lists one order's payment records as rows of date, payment method and amount. OrderListAdapter
 * creates one of these per bound order and passes it that order's records through setData right
 * after attaching it.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListPayHistoryAdapter extends RecyclerView.Adapter<OrderListPayHistoryAdapter.PayHistoryHolder> {
    private List<OrderListBean.OrderBean.HisBean> orderListHistoryBeans = new ArrayList<>();
    Context context;

    /**
     * Package-private, so only classes in this package can create one.
     */
    OrderListPayHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PayHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayHistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_order_list_history, parent, false));
    }

    @Override
    public void onBindViewHolder(PayHistoryHolder holder, int position) {
        OrderListBean.OrderBean.HisBean orderHistoryBean = orderListHistoryBeans.get(position);
        // Empty or null values fall back to "--" for method and date and to "0" for the amount, so
        // a row never shows a blank field.
        holder.tvPayWay.setText(TextUtils.isEmpty(orderHistoryBean.getDIC_NAME()) ? "--" : orderHistoryBean.getDIC_NAME());
        holder.tvTime.setText(TextUtils.isEmpty(orderHistoryBean.getCREATE_DATE()) ? "--" : orderHistoryBean.getCREATE_DATE());
        holder.tvMoney.setText(TextUtils.isEmpty(orderHistoryBean.getFEE_MONEY()) ? "0" : orderHistoryBean.getFEE_MONEY());
    }

    @Override
    public int getItemCount() {
        return orderListHistoryBeans.size();
    }

    /**
     * Does not call notifyDataSetChanged; the RecyclerView reads the list on its next layout pass.
     */
    public void setData(List<OrderListBean.OrderBean.HisBean> orderListHistoryBeans) {
        this.orderListHistoryBeans = orderListHistoryBeans;
    }

    static class PayHistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_pay_way)
        TextView tvPayWay;

        @BindView(R.id.tv_money)
        TextView tvMoney;

        PayHistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
