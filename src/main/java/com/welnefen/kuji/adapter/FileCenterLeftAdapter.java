/*
 * A RecyclerView adapter for the file-centre category column. Each row shows a category's parent
 * file name, styled by that bean's own selected flag. A tap reports the row's current adapter
 * position. The adapter never changes the flags itself, so the highlight moves only when the beans
 * are updated and the adapter is notified.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.FileCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The file-centre categories; the selected one is shown in blue on white, and a tap reports its position.
 */
public class FileCenterLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<FileCenterBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void ClickItem(int position);
    }

    public FileCenterLeftAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FileCenterBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FileCenterBean bean = data.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(bean.getParentFileName());
        // Selected rows get blue_title text on white, and the rest get gray_5555 text on light
        // gray (0xFFF2F2F2). Both the colour and the background are set on every bind, so a
        // recycled row drops its old style.
        tv.setTextColor(context.getResources().getColor(bean.isSelected() ? R.color.blue_title : R.color.gray_5555));
        tv.setBackgroundColor(bean.isSelected() ? 0xFFFFFFFF : 0xFFF2F2F2);
        tv.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at tap time rather than using the bound position, so
                // it stays correct after insertions or removals. It can be
                // RecyclerView.NO_POSITION (-1) while a layout is pending.
                listener.ClickItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
