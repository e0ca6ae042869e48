/*
 * Shows one card per order in a retest list, with its total, dates, an optional reason line and a
 * single apply button whose label comes from the order data. setData swaps in a new list and
 * rebinds all rows. onBindViewHolder fills a holder from fields read directly off the bean. Clicks
 * on the button go to the listener set through setOnItemClickListener. The button's label, enabled
 * state and look are all driven by the same bean field.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.OrderListRetestBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListRetestAdapter extends RecyclerView.Adapter<OrderListRetestAdapter.OrderListHolder> {
    /**
     * Empty until setData, which then stores the caller's list itself.
     */
    private List<OrderListRetestBean.ListsBean> orderListBeans = new ArrayList<>();
    private final Context context;
    /**
     * May stay null, and then the click handler ignores taps.
     */
    private OnItemClickListener mOnItemButtonClickListener;

    public OrderListRetestAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrderListRetestBean.ListsBean> orderListBeans) {
        this.orderListBeans = orderListBeans;
        notifyDataSetChanged();
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListHolder(LayoutInflater.from(context).inflate(R.layout.item_order_list_retest, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderListHolder holder, int position) {
        OrderListRetestBean.ListsBean orderListBean = orderListBeans.get(position);

        holder.tvTotalMoney.setText(String.format("￥%s", orderListBean.total));//总费用
        holder.tvOrderNo.setText(orderListBean.order_num);//订单编号
        holder.tvTitle.setText(orderListBean.name);//标题

        // Hidden when the reason is empty or null and shown with its text otherwise; both branches
        // set visibility because rows are recycled.
        if (TextUtils.isEmpty(orderListBean.reason)){
            holder.tvReason.setVisibility(View.GONE);
        }else {
            holder.tvReason.setText(orderListBean.reason);
            holder.tvReason.setVisibility(View.VISIBLE);
        }

        holder.tvApplyTime.setText(orderListBean.bmrq);//报名时间
        holder.tvOutTimeTime.setText(orderListBean.jsrq);//结束时间
        holder.tvRestudyOutTime.setText(orderListBean.fxdqrq);//复训到期时间

        // The label is shown as given; the branch below decides only whether the button can be
        // pressed and how it looks.
        holder.btnRestartApply.setText(orderListBean.show_text);//button文字显示

        // Only an exact match with the apply label enables the button with the blue border; any
        // other label, including null, disables it and grays it out.
        if (TextUtils.equals("复训申请",orderListBean.show_text)){
            holder.btnRestartApply.setEnabled(true);
            holder.btnRestartApply.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_btn_blue_border_4));
            holder.btnRestartApply.setTextColor(ContextCompat.getColor(context,R.color.title_blue));
        }else {
            holder.btnRestartApply.setEnabled(false);
            holder.btnRestartApply.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_btn_gray888_4));
            holder.btnRestartApply.setTextColor(ContextCompat.getColor(context,R.color.gray888));
        }
        // The listener is set even when the button is disabled, but a disabled Button delivers no
        // clicks, so the callback fires only in the enabled case.
        holder.btnRestartApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClickListener != null) {
                    mOnItemButtonClickListener.clickItem("复训", position, orderListBean);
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
     * The binding class fills these fields when the holder is built.
     */
    static class OrderListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_total_money)
        TextView tvTotalMoney;

        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;


        @BindView(R.id.tv_date_apply_time)
        TextView tvApplyTime;

        @BindView(R.id.tv_date_out_time)
        TextView tvOutTimeTime;

        @BindView(R.id.tv_restudy_out_time)
        TextView tvRestudyOutTime;

        @BindView(R.id.btn_restart_apply)
        Button btnRestartApply;

        @BindView(R.id.tv_reason)
        TextView tvReason;

        OrderListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * In this adapter the only type passed is the retest string.
     */
    public interface OnItemClickListener {
        void clickItem(String type, int position, OrderListRetestBean.ListsBean orderBean);
    }
}
