/*
 * Lists videos with a cover, teacher, title, description and play count per row, and passes a
 * play-button tap to the hosting screen. setData replaces the backing list with the caller's and
 * redraws. onBindViewHolder loads the cover through Glide, formats the count with NumberUtils and
 * hooks the play button to the listener from setOnItemClickListener. Only the button reacts to
 * taps, not the whole row.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.AllVideosActivity;
import com.welnefen.kuji.bean.AllVideoBean;
import com.welnefen.kuji.utils.NumberUtils;

import java.util.ArrayList;

public class AllVideoListAdapter extends RecyclerView.Adapter<AllVideoListAdapter.HotVideoChildHolder> {
    private ArrayList<AllVideoBean> allVideoBeans =new ArrayList<>();
    /**
     * This is package-visible and non-final, unlike the list and the listener. It holds the
     * all-videos activity passed to the constructor, used for inflation and Glide.
     */
    Context context;
    private OnItemClickListener mOnItemClickListener;
    public AllVideoListAdapter(AllVideosActivity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public HotVideoChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotVideoChildHolder(LayoutInflater.from(context).inflate(R.layout.item_all_video_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotVideoChildHolder holder, int position) {
        AllVideoBean allVideoBean = allVideoBeans.get(position);
        Glide.with(context).load(allVideoBean.getImage()).into(holder.sixLeftImgOne);
        holder.sixTvNameOne.setText(allVideoBean.getTeacher());
        holder.sixTvTitleOne.setText(allVideoBean.getName());
        holder.sixTvContentOne.setText(allVideoBean.getInfo());
        // play_num must parse as an int: a blank or non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which fails the bind. The parsed count goes to
        // NumberUtils.deciMal with 10000, and the result gets the 万次播放 suffix.
        holder.sixTvPlayCountOne.setText(NumberUtils.deciMal(Integer.valueOf(allVideoBean.getPlay_num()), 10000) + "万次播放");

        holder.sixBtnPlayOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the button is tapped, so it may be set after the rows
                // are bound. With no listener set, taps do nothing.
                if(mOnItemClickListener !=null){
                    mOnItemClickListener.clickItem(allVideoBean);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return allVideoBeans.size();
    }

    public interface OnItemClickListener{
        void clickItem(AllVideoBean allVideoBean);
    }

    static class HotVideoChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.six_left_img_one)
        ImageView sixLeftImgOne;
        @BindView(R.id.six_tv_title_one)
        TextView sixTvTitleOne;
        @BindView(R.id.six_tv_name_one)
        TextView sixTvNameOne;
        @BindView(R.id.six_tv_content_one)
        TextView sixTvContentOne;
        @BindView(R.id.six_btn_play_one)
        Button sixBtnPlayOne;
        @BindView(R.id.six_tv_play_count_one)
        TextView sixTvPlayCountOne;

        HotVideoChildHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(ArrayList<AllVideoBean> allVideoBeans){
        this.allVideoBeans = allVideoBeans;
        notifyDataSetChanged();
    }
}
