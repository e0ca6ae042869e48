/*
 * Binds message entries to rows showing an icon, publish date, title and content, and forwards row
 * taps to an optional listener. setNewData replaces the list and addData appends to it, creating
 * one if none is set; both redraw every row. Holders are created from one layout and filled in
 * onBindViewHolder, with empty text fields hidden.
 */
package com.welnefen.kuji.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.MsgListEntity;
import com.welnefen.kuji.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * class: 消息列表的Adapter
 */
public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.MsgHolder> {

    private OnItemClickListener mOnItemClickListener;
    private final String tabType;
    private List<MsgListEntity.ListBean> dataList;

    public NoticeListAdapter(String tabType) {
        this.tabType = tabType;
    }

    @NonNull
    @Override
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_list, parent, false);
        return new MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
        // The entry and position are captured at bind time and handed unchanged to the click
        // listener when the row is tapped.
        final MsgListEntity.ListBean msgListEntity = dataList.get(position);

        GlideUtil.loadImage(holder.itemView.getContext(), msgListEntity.icon, holder.imageView);

        holder.tvTime.setText(msgListEntity.publishDate);

        // An empty or null title or content hides its view so the row collapses; each branch also
        // sets VISIBLE because a recycled holder may have been hidden for an earlier entry.
        if (TextUtils.isEmpty(msgListEntity.title)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(msgListEntity.title);
        }

        if (TextUtils.isEmpty(msgListEntity.content)) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(msgListEntity.content);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(position, msgListEntity);
                }
            }
        });

    }

    public void setNewData(List<MsgListEntity.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the stored list itself, so a list passed to setNewData is extended in place by
     * later calls.
     */
    public void addData(List<MsgListEntity.ListBean> list) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Same count as getItemCount, zero while no list is set.
     */
    public int getListSize() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(int positon, MsgListEntity.ListBean msgListEntity);
    }

    /**
     * Looks up the row's four views once at creation so each bind only sets their content.
     */
    static class MsgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        ImageView imageView;

        public MsgHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            imageView = itemView.findViewById(R.id.iv_msg_icon);
        }
    }


}
