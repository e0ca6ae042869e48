/*
 * Lists audio items from a follow-me response, numbering each row and passing a try-listen tap to
 * the hosting screen. The caller supplies the list through setData, which replaces the backing
 * list and redraws every row. onBindViewHolder reads the item at the row's position. The
 * try-listen view forwards that item, plus the holder's current adapter position, to a listener
 * registered with SetOnItemClickListener. Until setData is called the list is empty and no rows
 * show.
 */
package com.welnefen.kuji.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.respone.FollowMeResponse;

import java.util.ArrayList;

public class AdapterAudioList extends RecyclerView.Adapter<AdapterAudioList.AudioViewHolder> {

    private final Activity context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives. setData keeps
     * the caller's list object itself rather than a copy.
     */
    private ArrayList<FollowMeResponse.DataBean.AudioListBean> audio_list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public AdapterAudioList(Activity context) {
        this.context = context;
    }
    
    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audio_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        FollowMeResponse.DataBean.AudioListBean childBean = audio_list.get(position);
        // Shows a one-based index: position 0 displays "1" and position 4 displays "5".
        holder.tvPosition.setText(position+1 + "");
        holder.tvTime.setText(childBean.getCreated());
        holder.tvLength.setText(childBean.getCreated());
        holder.tvTitle.setText(childBean.getTitle());
        holder.tvTryListen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The listener is checked at tap time, so one registered after binding still
                // receives taps. getAdapterPosition gives the row's current place, which can be
                // NO_POSITION while a layout update is pending.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(childBean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return audio_list.size();
    }

    public void SetOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<FollowMeResponse.DataBean.AudioListBean> audio_list) {
        this.audio_list = audio_list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(FollowMeResponse.DataBean.AudioListBean audioList, int position);
    }

    static class AudioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_play_num)
        TextView tvPlayNum;
        @BindView(R.id.tv_length)
        TextView tvLength;
        @BindView(R.id.tv_try_listen)
        TextView tvTryListen;

        AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
