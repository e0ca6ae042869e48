/*
 * Fills a grid of learning-centre entries from two parallel arrays, icon resource ids and names;
 * the item at index i uses icResIds[i] and iconName[i]. Each cell carries two badges. Index 4
 * always shows the iv_p badge, and index 6 shows the red dot iv_red until Refresh(true) hides it.
 * Refresh stores the flag and redraws the grid.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnefen.kuji.R;

/**
 * LearningAdapter学习中心GvAdapter
 */
public class LearningAdapter extends BaseAdapter {
    private Context context;
    private int[] icResIds;
    private String[] iconName;
    private boolean isShow;

    public LearningAdapter(Context context, int[] iconResIds, String[] iconName, boolean isShow) {
        this.context = context;
        this.icResIds = iconResIds;
        this.iconName = iconName;
        this.isShow = isShow;
    }

    public void Refresh(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from iconName alone. icResIds must be at least as long, or getView
        // throws ArrayIndexOutOfBoundsException. If either array is null the grid is empty.
        return (icResIds != null && iconName != null) ? iconName.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return iconName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the item root's layout_ attributes are not turned into
            // layout params. The holder is stored as the view's tag so the view can be reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.study_gv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every branch sets both badges because a recycled cell keeps the visibility from the item
        // it showed before.
        if (position == 4) {//P
            holder.iv_p.setVisibility(View.VISIBLE);
            holder.iv_red.setVisibility(View.INVISIBLE);
        } else if (position == 6) {//红点
            if (isShow) {
                holder.iv_red.setVisibility(View.INVISIBLE);
                holder.iv_p.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_p.setVisibility(View.INVISIBLE);
                holder.iv_red.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_red.setVisibility(View.INVISIBLE);
            holder.iv_p.setVisibility(View.INVISIBLE);
        }
        holder.image.setImageResource(icResIds[position]);
        holder.text.setText(iconName[position]);
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_p;
        private TextView text;
        private ImageView image;
        private ImageView iv_red;

        public ViewHolder(View convertView) {
            iv_p = (ImageView) convertView.findViewById(R.id.iv_p);
            text = (TextView) convertView.findViewById(R.id.text);
            image = (ImageView) convertView.findViewById(R.id.image);
            iv_red = (ImageView) convertView.findViewById(R.id.iv_red);
        }
    }
}
