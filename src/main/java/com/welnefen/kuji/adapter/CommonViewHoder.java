/*
 * Inflates one row from a layout id and keeps a per-row cache of its child views, so each id is
 * searched with findViewById only once for that row. The holder tags the row with itself, which is
 * how CommonAdapter finds it again when the row is recycled. The setters return the holder so
 * calls can be chained.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Holds one inflated row of a CommonAdapter and caches the views looked up in it.
 */
public class CommonViewHoder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public CommonViewHoder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // CommonAdapter.getView reads this tag back to reuse the holder instead of inflating
        // again.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // The first request for an id searches the row, and later requests for the same id come
        // from the SparseArray.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public TextView getTv(int viewId) {
        return (TextView) getView(viewId);
    }

    public ImageView getIv(int viewId) {
        return (ImageView) getView(viewId);
    }

    public CommonViewHoder setText(int viewId, String text) {
        getTv(viewId).setText(text);
        return this;
    }

    public CommonViewHoder setImageByUrl(int viewId, String url) {
        // Glide loads the image asynchronously and, using the row's own context, places it into
        // the cached ImageView.
        Glide.with(convertView.getContext()).load(url).into(getIv(viewId));
        return this;
    }
}
