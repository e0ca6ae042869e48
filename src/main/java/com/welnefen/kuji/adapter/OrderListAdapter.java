/*
 * Shows one card per order in a RecyclerView, each with price totals, dates, an expandable list of
 * payment records and a refund button. setData replaces the list and triggers a full rebind.
 * onBindViewHolder then copies one order's fields into the holder's views, builds a nested
 * OrderListPayHistoryAdapter for that order's records, and hooks both buttons to the single
 * listener set through setOnItemClickListener. The open flag is read only during binding, so a
 * change to it shows only after the row is bound again.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setData; setData stores the caller's list
     * itself rather than a copy.
     */
    private List<OrderListBean.OrderBean> orderListBeans = new ArrayList<>();
    private final Context context;
    /**
     * May stay null, and then both button handlers do nothing on click.
     */
    private OnItemClickListener mOnItemButtonClickListener;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebinds every row with no per-item diff, so each row's nested history adapter is rebuilt as
     * well.
     */
    public void setData(List<OrderListBean.OrderBean> orderListBeans) {
        this.orderListBeans = orderListBeans;
        notifyDataSetChanged();
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        return new OrderListHolder(LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderListHolder holder, int position) {
        OrderListBean.OrderBean orderListBean = orderListBeans.get(position);

        // A fresh history adapter and layout manager are made on each bind, so a recycled row
        // never keeps the previous order's records.
        OrderListPayHistoryAdapter adapter = new OrderListPayHistoryAdapter(context);
        holder.rcyPayRecord.setLayoutManager(new LinearLayoutManager(context));
        holder.rcyPayRecord.setAdapter(adapter);
        adapter.setData(orderListBean.getHis());

        //已缴费 待缴费
        holder.tvTotalMoney.setText(String.format("￥%s", orderListBean.getTotal()));//收费合计金额
        // setFlags replaces all paint flags, so anti-aliasing has to be listed again next to
        // strike-through or it would be lost on this view.
        holder.tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOldPrice.setText(String.format("￥%s", orderListBean.getCpje()));//原价
        holder.tvHavePay.setText(String.format("￥%s", orderListBean.getAcpay()));//已缴费
        // The outstanding amount is red only when it parses to a number above zero; empty, zero or
        // negative values stay gray, so "120.5" turns red and "0.00" stays gray.
        if (TextUtils.isEmpty(orderListBean.getWsje())){
            holder.tvNotPay.setTextColor(ContextCompat.getColor(context, R.color.gray888));
        }else if (Double.parseDouble(orderListBean.getWsje())>0){
            holder.tvNotPay.setTextColor(ContextCompat.getColor(context, R.color.red_text2));
        }else {
            holder.tvNotPay.setTextColor(ContextCompat.getColor(context, R.color.gray888));
        }
        // The text is set whatever colour was chosen, so an empty amount shows just the currency
        // sign.
        holder.tvNotPay.setText(String.format("￥%s", orderListBean.getWsje()));//待缴费

        holder.tvOrderNo.setText(orderListBean.getBianhao());//订单编号
        holder.tvTitle.setText(orderListBean.getName());//标题

        holder.tvFreeMoney.setText(String.format("￥%s", orderListBean.getPreferential()));//已优惠。。。
        holder.tvChangeClassMoney.setText(String.format("￥%s", orderListBean.getZrje()));//已转班。。。

        holder.tvApplyTime.setText(orderListBean.getBmrq());//报名时间
        holder.tvEndTime.setText(orderListBean.getJsrq());//结束时间
        holder.tvRetestEndTime.setText(orderListBean.getFxdqrq());//复训到期时间


        // Container visibility, button background and button text colour all follow the same open
        // flag, so the expanded state and the button's look match on every bind.
        holder.llHistoryContainer.setVisibility(orderListBean.isOpen() ? View.VISIBLE : View.GONE);
        holder.btnPayHistory.setBackground(ContextCompat.getDrawable(context, orderListBean.isOpen() ? R.drawable.bg_btn_continue_pay : R.drawable.bg_btn_pay_history));
        holder.btnPayHistory.setTextColor(orderListBean.isOpen() ? ContextCompat.getColor(context, R.color.yello_bg_otder) : ContextCompat.getColor(context, R.color.gray888));

        // The history button is hidden when the order has no records, but the record container's
        // visibility depends on the open flag alone.
        if (orderListBean.getHis().size() > 0) {
            holder.btnPayHistory.setVisibility(View.VISIBLE);
        } else {
            holder.btnPayHistory.setVisibility(View.GONE);
        }
        // Both click handlers capture this bind's position and order, and the first argument tells
        // the listener which button was pressed.
        holder.btnPayHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClickListener != null) {
                    mOnItemButtonClickListener.clickItem("付款记录", position, orderListBean);
                }
            }
        });

        // When refunds are shown, the button is disabled with the submitted label if a refund
        // already exists, and is enabled with the apply label otherwise; when refunds are not
        // shown, the button is hidden.
        if (orderListBean.isShow_refund()){
            holder.btnRefundApply.setVisibility(View.VISIBLE);
            if (orderListBean.isIs_refund()){
                holder.btnRefundApply.setEnabled(false);
                holder.btnRefundApply.setText("已提交退费");
            }else {
                holder.btnRefundApply.setEnabled(true);
                holder.btnRefundApply.setText("退费申请");
            }
        }else {
            holder.btnRefundApply.setVisibility(View.GONE);
        }
        holder.btnRefundApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClickListener != null) {
                    mOnItemButtonClickListener.clickItem("退费申请", position, orderListBean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemButtonClickListener) {
        this.mOnItemButtonClickListener = mOnItemButtonClickListener;
    }

    @Override
    public int getItemCount() {
        return orderListBeans.size();
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields from the inflated view when
     * the holder is built.
     */
    static class OrderListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_total_money)
        TextView tvTotalMoney;

        @BindView(R.id.tv_have_pay)
        TextView tvHavePay;

        @BindView(R.id.tv_not_pay)
        TextView tvNotPay;

        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;

        @BindView(R.id.btn_pay_history)
        Button btnPayHistory;

        @BindView(R.id.rcy_pay_record)
        RecyclerView rcyPayRecord;

        @BindView(R.id.ll_history_order_container)
        LinearLayout llHistoryContainer;

        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;

        @BindView(R.id.tv_free_money)
        TextView tvFreeMoney;

        @BindView(R.id.tv_change_class_money)
        TextView tvChangeClassMoney;

        @BindView(R.id.btn_refund_apply)
        Button btnRefundApply;

        @BindView(R.id.tv_date_apply_time)
        TextView tvApplyTime;

        @BindView(R.id.tv_date_end_time)
        TextView tvEndTime;

        @BindView(R.id.tv_retest_end_time)
        TextView tvRetestEndTime;

        OrderListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * type is one of the two label strings passed by the button handlers, which lets one listener
     * serve both buttons.
     */
    public interface OnItemClickListener {
        void clickItem(String type, int position, OrderListBean.OrderBean orderBean);
    }
}
