/*
 * Shows morning and evening reading classes by name in moning_night_item rows. Each row's go
 * button is hidden, and a divider appears under every row except the last. Refresh swaps in a new
 * list and redraws.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.MoningNightClassesBean;

import java.util.List;

/**
 * Class: 早晚读班级, the class list before MoningNightAdapter's reading list; a row tap is handled by
 * the list view, so the row's button is hidden.
 */
public class MoningNightClassesAdapter extends BaseAdapter {
    private final Context context;
    private List<MoningNightClassesBean.DataBean> data;

    public MoningNightClassesAdapter(Context context, List<MoningNightClassesBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public void Refresh(List<MoningNightClassesBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.moning_night_item, parent, false);
            // Hiding the button only on inflation is enough, because every row this adapter
            // recycles was inflated here with the button already hidden.
            convertView.findViewById(R.id.tv_go).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(data.get(position).getName());
        // The divider is hidden only on the last row: with 3 items, positions 0 and 1 show it and
        // position 2 does not. INVISIBLE keeps the divider's space. Both states are set so a
        // recycled row gets the right one.
        convertView.findViewById(R.id.v).setVisibility(position == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
