/*
 * A RecyclerView adapter that shows each chosen daily-test subject by name in a plain text row.
 * setData replaces the whole list and refreshes every row. A tap passes that row's bean to the
 * listener given to setOnItemClickListener, when one is set.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.EverySubjectSelectedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen daily-test subjects; a tap hands the item to the listener.
 */
public class EverydayTestSelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The list starts empty so counts work before setData. setData may also store null, which
     * getItemCount treats as zero rows.
     */
    private List<EverySubjectSelectedBean> data = new ArrayList<>();
    private onItemClick listener;

    public interface onItemClick {
        void itemClick(EverySubjectSelectedBean bean);
    }

    public EverydayTestSelectedAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EverySubjectSelectedBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClick listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row. The layout's root must be a TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EverySubjectSelectedBean bean = data.get(position);
        ((TextView) holder.itemView).setText(bean.getName());
        // The bean is captured at bind time, but the listener field is read at tap time, so a
        // listener set later still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.itemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
