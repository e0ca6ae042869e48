/*
 * Hosts six message categories as pages of a ViewPager, with a CommonTabLayout of icon tabs above
 * it. Each page is a NoticeChildFrgSys created with its category key. Tabs and pages stay in step
 * in both directions: selecting a tab moves the pager, and a page change selects the tab.
 * NoticeFragment2_ViewBinding fills the two view fields.
 */
package com.welnefen.kuji.fragment1;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.entity.TabEntity;

import java.util.ArrayList;

public class NoticeFragment2 extends BaseFragment1 {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate. Both stay null when no arguments were set.
     */
    private String mParam1;
    private String mParam2;

    @BindView(R.id.vp_2)
    ViewPager mViewPager;// 消息类型的页面

    @BindView(R.id.tl_notice)
    CommonTabLayout mTabLayout_2;//消息类型的标签

    private ArrayList<Fragment> mFragments = new ArrayList<>();// 消息的类型的fragment

    /**
     * mTitles, mTabType, mIconUnselectIds and mIconSelectIds are parallel arrays read by the same
     * index in initView, so all must have the same length, six here. Index 0, for example, gives
     * the system tab with type key "system".
     */
    private final String[] mTitles = {"系统消息", "校区课表提醒", "同城训练营课表提醒", "新班级提醒", "我的课程提醒", "同城开课提醒"};//消息类型的字符串数组
    private final String[] mTabType = {"system", "xqCourse", "xlyCourse", "newClass", "myCourse", "city"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.msg_tab_sys, R.drawable.msg_tab_capus_timestabls,
            R.drawable.msg_tab_samecity, R.drawable.msg_tab_class,
            R.drawable.msg_tab_course, R.drawable.msg_tab_open_course};
    private int[] mIconSelectIds = {
            R.drawable.msg_tab_sys_select, R.drawable.msg_tab_capus_timestabls_select,
            R.drawable.msg_tab_samecity_select, R.drawable.msg_tab_class_select,
            R.drawable.msg_tab_course_select, R.drawable.msg_tab_open_course_select};

    public static NoticeFragment2 newInstance(String param1, String param2) {
        NoticeFragment2 fragment = new NoticeFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_notice2;
    }

    @Override
    protected void initView(View rootView) {
        setTitle("消息");

        // Clearing first keeps tabs and pages from doubling if initView runs again on this
        // instance, since both lists are fields.
        mTabEntities.clear();
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            // Every page is a NoticeChildFrgSys that differs only in its type key from mTabType.
            // The second argument is always empty.
            mFragments.add(NoticeChildFrgSys.newInstance(mTabType[i], ""));
        }
        // getChildFragmentManager scopes the page fragments to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        mTabLayout_2.setTabData(mTabEntities);

        // A tab tap moves the pager. Reselecting the current tab does nothing.
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the highlighted tab, completing the two-way sync with the tab
                // listener above.
                mTabLayout_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

    /**
     * Serves the prebuilt fragments from mFragments, so the page count and titles follow what
     * initView filled.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
