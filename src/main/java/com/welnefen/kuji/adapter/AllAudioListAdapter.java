/*
 * Displays a catalogue of audio courses, with a cover image, name, teacher and description per
 * row, and reports row taps to the hosting screen. setData swaps in the caller's list and
 * refreshes all rows. onBindViewHolder loads the cover with Glide into the row's image view and
 * fills the texts from the item at that position. A listener set through SetOnItemClickListener
 * receives the tapped item and its position.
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
import com.welnefen.kuji.activity.AllAudioActivity;
import com.welnefen.kuji.bean.AllAudioBean;

import java.util.ArrayList;

public class AllAudioListAdapter extends RecyclerView.Adapter<AllAudioListAdapter.AudioChildHolder> {
    private final Context context;
    private ArrayList<AllAudioBean> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;


    /**
     * Accepts only the all-audio activity, which is kept as a Context for inflating rows and for
     * Glide loads.
     */
    public AllAudioListAdapter(AllAudioActivity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AudioChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioChildHolder(LayoutInflater.from(context).inflate(R.layout.item_all_audio_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioChildHolder holder, int position) {
        AllAudioBean allAudioBean = dataList.get(position);
        // Glide.with(context) ties the image request to the activity's lifecycle, so loads stop
        // when it is destroyed.
        Glide.with(context).load(allAudioBean.getImage()).into(holder.fiveLeftImgOne);
        holder.fiveTvTitleOne.setText(allAudioBean.getName());
        holder.fiveTvNameOne.setText(allAudioBean.getTeacher());
        holder.fiveTvContentOne.setText(allAudioBean.getInfo());
        // The whole row is clickable. The position passed is the one captured when the row was
        // bound, not re-read at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(allAudioBean, position);
                }
            }
        });
    }

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(AllAudioBean audioList, int position);
    }

    @Override
    public int getItemCount() {
        // This is zero until setData is called, so no rows appear before data arrives.
        return dataList.size();
    }

    public void setData(ArrayList<AllAudioBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    static class AudioChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.five_left_img_one)
        ImageView fiveLeftImgOne;
        @BindView(R.id.five_tv_title_one)
        TextView fiveTvTitleOne;
        @BindView(R.id.five_tv_name_one)
        TextView fiveTvNameOne;
        @BindView(R.id.five_tv_content_one)
        TextView fiveTvContentOne;

        AudioChildHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
