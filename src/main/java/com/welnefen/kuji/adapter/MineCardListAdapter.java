/*
 * Shows MineCardListBean menu entries in a RecyclerView. Each item_mine_card_list row gets the
 * menu title and an icon, and a tap passes that bean to the listener set through
 * setOnItemClickListener. setData replaces the list by reference and redraws all rows.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.MineCardListBean;

import java.util.ArrayList;
import java.util.List;

public class MineCardListAdapter extends RecyclerView.Adapter<MineCardListAdapter.CardListHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setData is called. A null passed to setData
     * would make size() throw.
     */
    private List<MineCardListBean> beanList = new ArrayList<>();
    private Context context;

    public MineCardListAdapter(Context context) {
        this.context = context;
    }
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public CardListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardListHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_card_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardListHolder holder, int position) {
        final MineCardListBean cardListBean = beanList.get(position);
        holder.tvContent.setText(cardListBean.getMenu_title());
        // default_img_center shows while the icon loads and also takes its place if the load
        // fails.
        Glide.with(context).load(cardListBean.getMenu_icon()).placeholder(R.drawable.default_img_center)
                .error(R.drawable.default_img_center).into(holder.ivIconLeft);
        // A new listener on each bind captures this row's bean. Taps do nothing while no listener
        // is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(cardListBean);
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public void setData(List<MineCardListBean>cardListBeanList){
        this.beanList = cardListBeanList;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class CardListHolder extends RecyclerView.ViewHolder{
        TextView tvContent;
        ImageView ivIconLeft;

        /**
         * Views are looked up directly with findViewById, so a layout without these ids leaves the
         * fields null.
         */
        CardListHolder(@NonNull View itemView) {
            super(itemView);
            ivIconLeft = itemView.findViewById(R.id.iv_mine_left_icon);
            tvContent = itemView.findViewById(R.id.tv_center_text);
        }
    }
    public interface OnItemClickListener {
        void clickItem(MineCardListBean mineCardListBean);
    }

}
