/*
 * Fills a grid of learning-centre apps from a list of LearnCenterAppBean. Each cell gets a
 * Glide-loaded icon, a title and badges chosen by the bean's tag, and a tap hands the bean to the
 * listener set through setOnItemClickListener. setData swaps the list and Refresh changes the
 * isShow flag; each one redraws the grid.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.LearnCenterAppBean;

import java.util.ArrayList;
import java.util.List;

public class LearningNewAdapter extends BaseAdapter {

    /**
     * Starts empty so the grid can be shown before setData is called. setData keeps the passed
     * list itself, and passing null would make getCount throw.
     */
    private List<LearnCenterAppBean> appBeanList = new ArrayList<>();
    private Context context;
    private boolean isShow;

    public LearningNewAdapter(Context context, boolean isShow) {
        this.context = context;
        this.isShow = isShow;
    }

    public void Refresh(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    public void setData(List<LearnCenterAppBean> appBeanList) {
        this.appBeanList = appBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return appBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return appBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.study_gv_item, null);
            // The holder is created once per inflated view and kept in the tag, so recycled views
            // skip the findViewById lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LearnCenterAppBean learnFrgAppBean = appBeanList.get(position);
        Glide.with(context).load(learnFrgAppBean.getIcon()).placeholder(R.drawable.default_img_center).into(holder.image);
        holder.text.setText(learnFrgAppBean.getTitle());
        // TextUtils.equals accepts null, so a bean without a tag falls to the last branch. Tag
        // "106" shows the iv_p badge, "107" shows the red dot only while isShow is false, and any
        // other tag hides both. Every branch sets both badges because a recycled view keeps the
        // previous item's state.
        if (TextUtils.equals(learnFrgAppBean.getTag(),"106")) {//P
            holder.iv_p.setVisibility(View.VISIBLE);
            holder.iv_red.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(learnFrgAppBean.getTag(),"107")) {//红点
            if (!isShow) {
                holder.iv_p.setVisibility(View.INVISIBLE);
                holder.iv_red.setVisibility(View.VISIBLE);
            } else {
                holder.iv_red.setVisibility(View.INVISIBLE);
                holder.iv_p.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.iv_red.setVisibility(View.INVISIBLE);
            holder.iv_p.setVisibility(View.INVISIBLE);
        }
        // Set again on every getView so the captured bean matches the cell's current position.
        // mOnItemClickListener is read at tap time, so it may be set after the grid is shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.setOnItemClick(learnFrgAppBean);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private ImageView iv_p;
        private TextView text;
        private ImageView image;
        private ImageView iv_red;

        ViewHolder(View convertView) {
            iv_p = (ImageView) convertView.findViewById(R.id.iv_p);
            text = (TextView) convertView.findViewById(R.id.text);
            image = (ImageView) convertView.findViewById(R.id.image);
            iv_red = (ImageView) convertView.findViewById(R.id.iv_red);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClick(LearnCenterAppBean bean);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
