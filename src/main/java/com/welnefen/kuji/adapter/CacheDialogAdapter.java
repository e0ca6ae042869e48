/*
 * Binds a list of VidCacheModInfo items to item_cache_dialog rows, one row per item, showing its
 * name and a checked or unchecked tick icon chosen by isChecked(). The adapter stores the caller's
 * list reference, not a copy. So changing an item's flag and then calling notifyDataSetChanged
 * redraws its tick.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.VidCacheModInfo;

import java.util.List;

/**
 * Rows of the videos offered for download: a tick box showing the item's checked flag and its name.
 */
public class CacheDialogAdapter extends BaseAdapter {
    private final Context context;
    private final List<VidCacheModInfo> list;

    public CacheDialogAdapter(Context context, List<VidCacheModInfo> list, ListView listView) {
        this.context = context;
        this.list = list;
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
        // The position serves as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, but both the name and the icon are rebound below on
        // every call, so nothing carries over from the item it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cache_dialog, parent, false);
        }
        VidCacheModInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(info.name);
        ((ImageView) convertView.findViewById(R.id.iv_box)).setImageResource(info.isChecked() ? R.drawable.icon_check_true : R.drawable.icon_check_flase);
        return convertView;
    }
}
