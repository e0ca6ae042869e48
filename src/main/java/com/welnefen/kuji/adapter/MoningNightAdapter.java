/*
 * Binds a list of read items to rows that each show a name and an action button whose label, text
 * color and background depend on whether the item's read flag equals "1". Refresh swaps the
 * backing list and redraws, and getView reuses rows through a ViewHolder kept as the row's tag. A
 * button tap does not act here; it posts the row's position as a string through EventBusUtils, so
 * the subscriber that handles it must map that position back onto the same list.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.MoningNightReadBean;
import com.welnefen.kuji.utils.EventBusUtils;

import java.util.List;

/**
 * Class: 早晚读
 */
public class MoningNightAdapter extends BaseAdapter {


    private Context context;
    private List<MoningNightReadBean.DataBean> data;

    public MoningNightAdapter(Context context, List<MoningNightReadBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Stores the given reference as is, so the next redraw reflects that list; null is allowed and
     * shows as an empty list through getCount.
     */
    public void Refresh(List<MoningNightReadBean.DataBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.moning_night_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(data.get(position).getName());
        holder.tv_go.setText(data.get(position).getIsRead().equals("1") ? "再次阅读" : "开始阅读");
        holder.tv_go.setTextColor(data.get(position).getIsRead().equals("1") ? context.getResources().getColor(R.color.text_retry) : context.getResources().getColor(R.color.blue_title));
        holder.tv_go.setBackground(data.get(position).getIsRead().equals("1") ? context.getResources().getDrawable(R.drawable.ban_rect_gray_null) : context.getResources().getDrawable(R.drawable.ban_rect_blue_null));
        // The position is kept in the button's tag so the shared click handler reads the position
        // of the row it is currently bound to, even after the view is recycled.
        holder.tv_go.setTag(position);
        holder.tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                EventBusUtils.post(String.valueOf(position));

            }
        });
        // Only the last row hides its divider view, and INVISIBLE keeps its space; the else branch
        // is needed because a recycled row may have been the last one before.
        if (position == data.size() - 1) {
            holder._v.setVisibility(View.INVISIBLE);
        } else {
            holder._v.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {

        private TextView tv;
        private TextView tv_go;
        private View _v;

        public ViewHolder(View v) {
            _v = v.findViewById(R.id.v);
            tv = (TextView) v.findViewById(R.id.tv);
            tv_go = (TextView) v.findViewById(R.id.tv_go);
        }
    }
}
