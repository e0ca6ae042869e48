/*
 * Shows a play history list with date group headers, thumbnails, watched percentage and an
 * optional selection checkbox per row. setData must run before rows are drawn, since getView reads
 * both the full list and the list of today's entries, and rows 0 up to today's count minus one are
 * treated as today's entries. showCheckBox and visiableCheckBox toggle one flag that applies to
 * every row, and ticks are written into each bean. Swipe menu taps on the owning list view go to
 * the registered delete listener with the bean at the tapped position.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.dao.VideoPlayHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {
    private String TAG = MyAdapter.class.getSimpleName();
    private List<VideoPlayHistoryBean> list;
    private final Context context;
    private final SwipeMenuListView listView;
    /**
     * Only its size is read: it marks where the today header ends and the earlier header begins in
     * list.
     */
    private List<VideoPlayHistoryBean> todayList;
    private OnMenuItemClickListener mOnMenuClickListener;

    public interface OnMenuItemClickListener {
        void delete(VideoPlayHistoryBean video);
    }

    /**
     * When true, every row shows its checkbox; it is changed only through showCheckBox and
     * visiableCheckBox.
     */
    private boolean isVisiable = false;
    private final ArrayList<Integer> selectItemList;
    private final MyApp myApp;

    public MyAdapter(Context context, SwipeMenuListView listView) {
        this.context = context;
        this.listView = listView;
        selectItemList = new ArrayList<>();
        myApp = (MyApp) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_video, null);
            holder = new ViewHolder();
            holder.titleTV = convertView.findViewById(R.id.item_video_title_tv);
            holder.perTv = convertView.findViewById(R.id.item_video_time_tv);
            holder.thumbnailIV = convertView.findViewById(R.id.item_video_iv);
            holder.itemtimeIV = convertView.findViewById(R.id.item_time_iv);
            holder.itemtimeTV = convertView.findViewById(R.id.item_time_tv);
            holder.itemtime = convertView.findViewById(R.id.item_time);
            holder.checkBox = convertView.findViewById(R.id.video_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoPlayHistoryBean info = list.get(position);
        if (info != null) {
            // Example: with 3 entries for today and 5 in all, row 0 gets the today header, row 3
            // the earlier header, and rows 1, 2 and 4 none. With no entries for today, only row 0
            // gets a header, the earlier one.
            if (todayList.size() != 0) {
                if (position == 0) {
                    holder.itemtime.setVisibility(View.VISIBLE);
                    holder.itemtimeIV.setImageResource(R.drawable.jintian);
                    holder.itemtimeTV.setText("今天");
                } else if (position == todayList.size()) {
                    holder.itemtime.setVisibility(View.VISIBLE);
                    holder.itemtimeIV.setImageResource(R.drawable.gengzao);
                    holder.itemtimeTV.setText("更早");
                } else {
                    holder.itemtime.setVisibility(View.GONE);
                }
            } else {
                if (position == 0) {
                    holder.itemtime.setVisibility(View.VISIBLE);
                    holder.itemtimeIV.setImageResource(R.drawable.gengzao);
                    holder.itemtimeTV.setText("更早");
                } else {
                    holder.itemtime.setVisibility(View.GONE);
                }
            }
            holder.titleTV.setText(info.title);
            // Loading null when there is no thumbnail replaces the recycled row's earlier request
            // so it does not keep another entry's image; the application context ties the requests
            // to the app rather than to one screen.
            if (info.getThumbnail() != null) {
                Glide.with(context.getApplicationContext())
                        .load(NetConstant.formatUrl(info.thumbnail))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.thumbnailIV);
            } else {
                Glide.with(context.getApplicationContext())
                        .load((String) null)
                        .into(holder.thumbnailIV);
            }
            holder.perTv.setText("已观看" + info.curPer + "%");
            if (isVisiable) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The checked state is read from the bean on each bind and written back on click,
                // so ticks survive row recycling and stay with the data rather than the view.
                holder.checkBox.setChecked(info.getIsChecked());
                holder.checkBox.setOnClickListener(v -> {
                    CheckBox ch = (CheckBox) v;
                    info.setIsChecked(ch.isChecked());
                });
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // Each bind sets the listener on the list view again; it takes the position the menu
            // reports and looks the bean up in whatever list is current at tap time.
            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.delete(list.get(position));
                    }
                    return false;
                }
            });
        }
        return convertView;
    }

    public void setmOnMenuClickListener(OnMenuItemClickListener mOnMenuClickListener) {
        this.mOnMenuClickListener = mOnMenuClickListener;
    }

    public void showCheckBox() {
        isVisiable = true;
        notifyDataSetChanged();
    }

    public void visiableCheckBox() {
        isVisiable = false;
        notifyDataSetChanged();
    }

    /**
     * Both references are stored as given; list must hold today's entries first for the headers to
     * line up with todayList's size.
     */
    public void setData(List<VideoPlayHistoryBean> list, ArrayList<VideoPlayHistoryBean> todayList) {
        this.list = list;
        this.todayList = todayList;
        this.notifyDataSetChanged();
    }

}
