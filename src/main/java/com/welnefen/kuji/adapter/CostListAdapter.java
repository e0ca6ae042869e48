/*
 * Shows a cost history in one RecyclerView, mixing year header rows and payment rows. Each item's
 * getType picks its row: 1 gives a year header and any other value gives a payment row. When a row
 * is bound, the item at that position fills either the year text, or the course names, pay way,
 * date, amount and a pay-way icon chosen by the FEE_WAY code. setData replaces the whole list and
 * redraws. The activity passed in serves as the context for inflating layouts and loading
 * drawables.
 */
package com.welnefen.kuji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.CostListActivity;
import com.welnefen.kuji.bean.CostHistoryBean;
import com.welnefen.kuji.bean.CostHistoryListItem;

import java.util.ArrayList;
import java.util.List;

public class CostListAdapter extends RecyclerView.Adapter {
    private final CostListActivity context;
    /**
     * Starts empty, so getItemCount is 0 and nothing binds before the first setData.
     */
    private List<CostHistoryListItem> mDataList = new ArrayList<>();
    public CostListAdapter(CostListActivity context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which is the item's getType; only 1 inflates the
        // year header, and every other value inflates a payment row.
        if (viewType ==1){
           return new CostParentHolder(LayoutInflater.from(context).inflate(R.layout.item_cost_list_parent, parent,false));
        }else {

            return new CostChildHolder(LayoutInflater.from(context).inflate(R.layout.item_cost_list_child, parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class already matches this item, because RecyclerView created it from
        // getItemViewType for the same position.
        CostHistoryListItem costHistoryListItem = mDataList.get(position);
        if (holder instanceof CostParentHolder ){
            ((CostParentHolder) holder).tvParentYear.setText(costHistoryListItem.getYear()+"年");

        }else if (holder instanceof CostChildHolder){
            /**
             * 消费课程
             */
            List<CostHistoryBean.InfoBean.ItemsBean.COURSEBean> courseList = costHistoryListItem.getCOURSE();
            // An empty list sets the text to "", so a reused row does not keep the previous row's
            // course names.
            if (courseList.size()==1){
                ((CostChildHolder) holder).tvCostTopName.setText(courseList.get(0).getFS_NAME());
            }else if (courseList.size()>1){
                // With two courses A and B, the builder holds "A，B，" and the substring drops the
                // final full-width comma, giving "A，B".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i <courseList.size() ; i++) {
                    sb.append(courseList.get(i).getFS_NAME()).append("，");
                }
                ((CostChildHolder) holder).tvCostTopName.setText(sb.substring(0,sb.length()-1));
            }else {
                ((CostChildHolder) holder).tvCostTopName.setText("");
            }
            /**
             * 支付方式
             */
            ((CostChildHolder) holder).tvPayWay.setText(costHistoryListItem.getDIC_NAME());
            /**
             * 日期
             */
            ((CostChildHolder) holder).tvPayTime.setText(costHistoryListItem.getFEE_DATE());
            /**
             * 消费金额
             */
            ((CostChildHolder) holder).tvMoney.setText("￥"+costHistoryListItem.getFEE_MONEY());
            /**
             * 支付方式图标
             * 484  刷卡
             * 483  支付宝
             * 482 现金
             * 1505 微信
             * 1886 口碑
             * 1584 翼网通
             * 1665  三和一
             * 1740 刷卡
             */
            switch (costHistoryListItem.getFEE_WAY()){
                // Codes are matched as strings; 484 and 1740 share the card icon, and 1584 and
                // 2031 share one icon as well.
                case "482":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_xianjin));
                    break;
                case "483":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_zhifubao));
                    break;
                case "484":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_shuaka));
                    break;
                case "1584":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_yiwangtong));
                    break;
                case "1665":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_sanheyi));
                    break;
                case "1740":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_shuaka));
                    break;
                case "1504":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_zhuanzhang));
                    break;
                case "1505":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_weixin));
                    break;
                case "1532":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_benniao));
                    break;
                case "1201":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_zancun));
                    break;
                case "1533":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_baidu));
                    break;
                case "2031":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_yiwangtong));
                    break;
                case "2129":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_pos));
                    break;
                case "1886":
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cost_koubei));
                    break;
                // Unknown codes clear the icon, so a reused row shows none instead of the previous
                // row's image.
                default:
                    ((CostChildHolder) holder).ivCostListIcon.setImageDrawable(null);
                    break;
            }

        }


    }

    @Override
    public int getItemViewType(int position) {
        // Drives onCreateViewHolder, so an item's type decides whether it is drawn as a header or
        // as a payment row.
        return mDataList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row. The list must not
     * be null, because getItemCount calls size on it.
     */
    public void setData(List<CostHistoryListItem> list){
        this.mDataList=list;
        notifyDataSetChanged();
    }

    /**
     * Finds its one year view directly with findViewById, without ButterKnife.
     */
    static class CostParentHolder extends RecyclerView.ViewHolder{
        TextView tvParentYear;
        CostParentHolder(View itemView) {
            super(itemView);
            tvParentYear = itemView.findViewById(R.id.tv_parent_year);
        }
    }
    /**
     * Its fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    static class CostChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cost_list_icon)
        ImageView ivCostListIcon;
        @BindView(R.id.tv_cost_top_name)
        TextView tvCostTopName;
        @BindView(R.id.tv_pay_way)
        TextView tvPayWay;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        CostChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
