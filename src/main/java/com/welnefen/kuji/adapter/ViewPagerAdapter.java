/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at position to the
 * pager and returns that same view as the page key. isViewFromObject matches the key by identity,
 * and destroyItem removes the view.
 */
package com.welnefen.kuji.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    List<View> viewLists;

    public ViewPagerAdapter() {

    }

    /**
     * Stores the list as given; the no-argument constructor leaves it null.
     */
    public ViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(viewLists.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull View container, int position) {
        ((ViewPager) container).addView(viewLists.get(position), 0);
        return viewLists.get(position);
    }
}
