/*
 * Shows InfoListBean news items in a RecyclerView. setData swaps in a new list and redraws every
 * row. onBindViewHolder fills one item_info_list_child row with the title, creation date, read
 * count, image and a video mark. A tap on a row goes to the listener registered through
 * SetOnItemClickListener; that listener is read at tap time, so it may be set before or after rows
 * are bound.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.welnefen.kuji.activity.HomeInfoListActivity;
import com.welnefen.kuji.bean.InfoListBean;
import com.welnefen.kuji.utils.NumberUtils;

import java.util.ArrayList;

/***
 * 资讯列表的Adapter
 */
public class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.InfoListChildHolder> {
    private final Context context;

    /**
     * Any HomeInfoListActivity is accepted and kept only as a Context, for inflating rows and for
     * Glide.
     */
    public InfoListAdapter(HomeInfoListActivity context) {
        this.context = context;
    }

    private ArrayList<InfoListBean> infoListBeans = new ArrayList<>();
    private InfoListAdapter.OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public InfoListAdapter.InfoListChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_list_child, parent, false);
        return new InfoListAdapter.InfoListChildHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoListAdapter.InfoListChildHolder infoListChildHolder, int position) {
        final InfoListBean infoBean = infoListBeans.get(position);
        infoListChildHolder.title.setText(infoBean.getName());
        infoListChildHolder.date.setText(infoBean.getCreated());
        String read_num = infoBean.getRead_num();
        // read_num must hold a decimal integer. A null value or any other text makes
        // Integer.valueOf throw NumberFormatException, and binding fails.
        int number = Integer.valueOf(read_num);//阅读量
        // NumberUtils.deciMal gets the count and 10000, and its result is shown followed by the
        // 万阅读 suffix.
        String value = String.valueOf(NumberUtils.deciMal(number, 10000));
        infoListChildHolder.readNum.setText(value + "万阅读");
        Glide.with(context).load(infoBean.getImage()).into(infoListChildHolder.ivHead);
        // The video icon shows only when is_video is exactly "1". A null, empty or any other value
        // hides it with INVISIBLE, which keeps its space in the row. Both outcomes are set because
        // rows are recycled.
        infoListChildHolder.ivSmallVideoIcon.setVisibility(TextUtils.isEmpty(infoBean.getIs_video()) ? View.INVISIBLE : (infoBean.getIs_video().equals("1") ? View.VISIBLE : View.INVISIBLE));
        infoListChildHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reports the bean captured at bind time together with the holder's current
                    // adapter position. That position is -1 (NO_POSITION) once the row has left
                    // the adapter.
                    onItemClickListener.onItemClick(infoBean, infoListChildHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoListBeans == null ? 0 : infoListBeans.size();
    }


    public void setData(ArrayList<InfoListBean> infoListBeans) {
        // The list is stored by reference, not copied. Passing null empties the view, since
        // getItemCount treats null as zero.
        this.infoListBeans = infoListBeans;
        notifyDataSetChanged();
    }

    public void SetOnItemClickListener(InfoListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(InfoListBean infoListBean, int pos);
    }

    static class InfoListChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.seven_tv_title_one)
        TextView title;
        @BindView(R.id.seven_tv_date_one)
        TextView date;
        @BindView(R.id.seven_tv_read_count_one)
        TextView readNum;
        @BindView(R.id.seven_left_img_one)
        ImageView ivHead;
        @BindView(R.id.iv_small_video_icon)
        ImageView ivSmallVideoIcon;//视频播放按钮

        InfoListChildHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
