/*
 * Shows the user's orders as two tabs over a ViewPager: the order list and the re-training
 * applications. The tabs are added in the same order as the fragments, so tab index 0 maps to the
 * first fragment and index 1 to the second.
 */
package com.welnefen.kuji.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.IndexViewPagerFragmentAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.fragment1.OrderFrgDetailList;
import com.welnefen.kuji.fragment1.OrderFrgRetest;

import java.util.ArrayList;

/**
 * My orders: the order list tab (OrderFrgDetailList) and the re-training tab (OrderFrgRetest).
 */
public class OrderListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initComp() {
        TabLayout tabs = findViewById(R.id.tablayout);
        ViewPager pager = findViewById(R.id.viewpager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both fragments are created with empty strings for their two newInstance arguments.
        fragments.add(OrderFrgDetailList.newInstance("", ""));
        fragments.add(OrderFrgRetest.newInstance("", ""));
        pager.setAdapter(new IndexViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        tabs.addTab(tabs.newTab().setText("订单列表"));
        tabs.addTab(tabs.newTab().setText("复训申请"));
        // This listener and the one below sync the two views both ways: swiping moves the selected
        // tab, and tapping a tab moves the pager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
