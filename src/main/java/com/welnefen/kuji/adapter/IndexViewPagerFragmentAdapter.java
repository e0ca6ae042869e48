/*
 * Feeds a ViewPager from a fixed list of fragments, position for position. The list is the
 * caller's own, so its size sets the page count.
 */
package com.welnefen.kuji.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages a fixed list of fragments.
 */
public class IndexViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public IndexViewPagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments it has created in the manager, so this runs only
        // for pages not already attached.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
