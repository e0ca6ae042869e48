/*
 * A variant of CommonAdapter whose constructor takes the layout id before the list and whose rows
 * use CommonViewHolder1, so subclasses write convert against that type.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * CommonAdapter with the layout id before the list and CommonViewHolder1 rows.
 */
public abstract class CommonAdapter1<T> extends CommonAdapter<T> {

    public CommonAdapter1(Context context, int layoutId, List<T> datas) {
        super(context, datas, layoutId);
    }

    @Override
    protected CommonViewHoder createHolder(ViewGroup parent) {
        return new CommonViewHolder1(context, parent, layoutId);
    }

    @Override
    public void convert(CommonViewHoder holder, T data) {
        // The cast holds because createHolder above only creates CommonViewHolder1 rows. The call
        // routes to the abstract overload.
        convert((CommonViewHolder1) holder, data);
    }

    public abstract void convert(CommonViewHolder1 holder, T data);
}
