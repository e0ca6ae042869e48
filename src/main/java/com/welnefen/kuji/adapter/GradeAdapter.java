/*
 * Feeds a RecyclerView with plain strings, one rcv_grade_item row per entry, writing each string
 * into the row's grade_tv text view. The list passed to the constructor is kept by reference in
 * the public mDatas field, so later changes to it appear only after the caller notifies the
 * adapter.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.kuji.R;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.MyViewHolder> {

    public List<String> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public GradeAdapter(List<String> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rcv_grade_item, parent, false);
        LinearLayout root_view= view.findViewById(R.id.grade_item_root_view);
        // Checked once per holder, when it is created. With 0, 1 or 2 items the row root is
        // stretched to the parent's width; with 3 or more it keeps its layout width. Holders
        // created earlier keep whatever width they got then.
        if (getItemCount()<3){
            ViewGroup.LayoutParams layoutParams=root_view.getLayoutParams();
            layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
            root_view.setLayoutParams(layoutParams);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.gradeTv.setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView gradeTv;

        public MyViewHolder(View view) {
            super(view);
            gradeTv = view.findViewById(R.id.grade_tv);
        }
    }
}
