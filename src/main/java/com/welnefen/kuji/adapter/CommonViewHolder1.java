package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The row holder of CommonAdapter1 (same holder as CommonViewHoder).
 */
public class CommonViewHolder1 extends CommonViewHoder {
    public CommonViewHolder1(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }
}
