/*
 * A generic BaseAdapter for lists that use one row layout. getView either builds a new
 * CommonViewHoder or takes the one stored in the recycled row's tag. It then hands that holder and
 * the item to the subclass's convert, which fills the row. Subclasses implement only convert, and
 * they can override createHolder to supply a holder subclass.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter for one row layout: subclasses fill each row in convert().
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> datas;
    protected final int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every row having been made by createHolder, because the holder's
        // constructor stores itself as the row's tag.
        CommonViewHoder holder = convertView == null ? createHolder(parent) : (CommonViewHoder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * This is the override point CommonAdapter1 uses to return its own holder type.
     */
    protected CommonViewHoder createHolder(ViewGroup parent) {
        return new CommonViewHoder(context, parent, layoutId);
    }

    public abstract void convert(CommonViewHoder holder, T item);
}
