/*
 * Binds each row of a ListView or GridView to one item of a list using the holder pattern. On the
 * first use of a row view it inflates getLayoutId(), builds the holder with newViewHolder and
 * stores it in the view's tag. Recycled views take their holder back from the tag. convert then
 * fills the holder for every position. The list is held by reference, not copied, so the caller
 * changes it and then calls notifyDataSetChanged.
 */
package com.welnefen.kuji.xdroid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView/GridView adapter over a list: subclasses give the row layout, make the holder and bind
 * an item; rows are recycled through the holder kept in the view's tag.
 */
public abstract class SimpleListAdapter<T, VH> extends BaseAdapter {

    protected Context context;
    /**
     * May be null, in which case getCount reports 0 rows.
     */
    private final List<T> data;

    public SimpleListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Called only for positions below getCount, so a null list never reaches here.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false keeps the row's layout_* attributes
            // without adding the row to the list itself.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // This cast holds only if every row view came from this method; newViewHolder must
            // return a new holder per view.
            holder = (VH) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    protected abstract int getLayoutId();

    protected abstract VH newViewHolder(View convertView);

    protected abstract void convert(VH holder, T item, int position);
}
