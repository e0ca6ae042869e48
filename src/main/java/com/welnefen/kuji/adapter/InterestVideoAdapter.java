/*
 * Lists interest videos in a RecyclerView. setData replaces the list and redraws it, and
 * onBindViewHolder shows each video's creation date, play count and cover image. A tap on a row
 * goes to the listener set through SetOnItemClickListener, together with the bean and its
 * position.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.InterestActivity;
import com.welnefen.kuji.bean.InterestVideoBean;
import com.welnefen.kuji.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class InterestVideoAdapter extends RecyclerView.Adapter<InterestVideoAdapter.InterestViewHolder> {
    /**
     * Starts empty so getItemCount works before setData is called. getItemCount calls size()
     * directly, so setData(null) would make it throw; callers must pass a list, which may be
     * empty.
     */
    private List<InterestVideoBean> dataList = new ArrayList<>();
    Context context;

    public InterestVideoAdapter(InterestActivity context) {
        this.context = context;
    }

    private InterestVideoAdapter.OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public InterestVideoAdapter.InterestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_interest_video_list, parent, false);
        return new InterestVideoAdapter.InterestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InterestVideoAdapter.InterestViewHolder interestViewHolder, int position) {
        final InterestVideoBean videoBean = dataList.get(position);
        interestViewHolder.tvDate.setText(videoBean.getCreated());
        // read_num must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        int playNum = Integer.valueOf(videoBean.getRead_num());
        String value = String.valueOf(NumberUtils.deciMal(playNum, 10000));
        // Shows the deciMal result for the count with 10000, followed by 万+播放.
        interestViewHolder.tvPlayNum.setText(value+"万+播放");
        // default_img_hor stays in place until Glide delivers the cover.
        Glide.with(context).load(videoBean.getImage()).placeholder(R.drawable.default_img_hor).into(interestViewHolder.ivCenterImage);
        // A fresh click listener is set on each bind, so it reports the bean this row now shows.
        // The listener field is read at tap time, and while it is null taps do nothing.
        interestViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at tap time and is -1 if the row is no longer in the
                    // adapter.
                    onItemClickListener.onItemClick(videoBean, interestViewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public void setData(List<InterestVideoBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void SetOnItemClickListener(InterestVideoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(InterestVideoBean interestVideoBean, int pos);
    }

    static class InterestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_center_image)
        ImageView ivCenterImage;
        @BindView(R.id.tv_play_num)
        TextView tvPlayNum;
        @BindView(R.id.tv_date)
        TextView tvDate;

        InterestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
