/*
 * Pages through a fixed array of image resources in a ViewPager, reusing ImageViews between pages.
 * destroyItem clears a page's image and puts its view back in a pool. instantiateItem takes a view
 * from that pool, or makes one with the configured scale type when the pool is empty, and then
 * loads the resource for the requested position.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PicPageAdapter extends PagerAdapter {
    int[] picRes;
    ImageView.ScaleType scaleType;
    List<ImageView> cache = new ArrayList<>();

    public PicPageAdapter(int[] picRes, ImageView.ScaleType scaleType) {
        this.picRes = picRes;
        this.scaleType = scaleType;
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages.
        return picRes == null ? 0 : picRes.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView frame = (ImageView) object;
        // Dropping the image before pooling releases it while the view waits to be reused.
        frame.setImageBitmap(null);
        cache.add(frame);
        container.removeView(frame);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every pooled view was made here, so each one already has the scale type; a new view goes
        // into the pool and is taken straight back out below.
        if (cache.isEmpty()) {
            ImageView frame = new ImageView(container.getContext());
            frame.setScaleType(scaleType);
            cache.add(frame);
        }
        ImageView view = cache.remove(0);
        view.setImageResource(picRes[position]);
        container.addView(view);
        return view;
    }
}
