/*
 * Shows a single-selection list of course names in which the row at the stored select index gets
 * an indicator view and its own background and text colors, while other rows get the alternates.
 * Refresh changes the selected index and redraws; the list itself is fixed at construction. The
 * last row swaps which of two divider views is shown.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.CourseDataBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class OneAdapter extends BaseAdapter {

    private Context context;
    private List<CourseDataBean.DataBean> oneBean;
    /**
     * Index of the highlighted row; a value outside 0 to count minus one leaves every row
     * unhighlighted.
     */
    private int select = 0;
    private ViewHolder holder;

    public OneAdapter(Context context, List<CourseDataBean.DataBean> oneBean, int select) {
        this.select = select;
        this.context = context;
        this.oneBean = oneBean;
    }

    public void Refresh(int select) {
        this.select = select;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return oneBean != null ? oneBean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return oneBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.onea_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set all three properties because a recycled row may carry the other state;
        // for example, after Refresh(2) the row at index 2 shows the indicator and the previously
        // selected row loses it.
        if (select == position) {
            holder.vs.setVisibility(View.VISIBLE);
            holder.arl_parent.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tv.setTextColor(Color.parseColor("#269be8"));
        } else {
            holder.vs.setVisibility(View.INVISIBLE);
            holder.arl_parent.setBackgroundColor(Color.parseColor("#f4f4f8"));
            holder.tv.setTextColor(Color.parseColor("#393939"));
        }

        // INVISIBLE keeps each hidden divider's space in the layout, and both views are set every
        // time because rows are recycled.
        if (position == oneBean.size() - 1) {
            holder.v_h.setVisibility(View.INVISIBLE);
            holder.v_hh.setVisibility(View.VISIBLE);
        } else {
            holder.v_h.setVisibility(View.VISIBLE);
            holder.v_hh.setVisibility(View.INVISIBLE);
        }
        holder.tv.setText(oneBean.get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        private View vs;
        private View v_h;
        private View v_hh;
        private TextView tv;
        private AutoLinearLayout arl_parent;

        ViewHolder(View v) {
            v_h = v.findViewById(R.id.v_h);
            vs = v.findViewById(R.id.view);
            v_hh = v.findViewById(R.id.v_hh);
            tv = (TextView) v.findViewById(R.id.tv);
            arl_parent = (AutoLinearLayout) v.findViewById(R.id.arl_parent);
        }
    }
}
