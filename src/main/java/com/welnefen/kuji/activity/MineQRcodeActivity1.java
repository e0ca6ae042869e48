/*
 * Shows the two-tab QR code screen: a back row that closes the activity, a tab strip built from
 * tabTitle, and a pager holding one fragment per tab. initData adds the tabs and then builds the
 * pager. The pager's page-change listener moves the tab highlight on a swipe, and the
 * tab-selection listener moves the pager, so the two stay in step in both directions.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.IndexViewPagerFragmentAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.fragment1.GetStudentCodeFragment;
import com.welnefen.kuji.fragment1.SignInCodeFragment;

import java.util.ArrayList;

public class MineQRcodeActivity1 extends BaseActivity {
    /**
     * Tab labels in display order; label i must match the fragment added at position i in
     * initViewPager.
     */
    private String[] tabTitle = {"签到码", "拓客码"};
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragments;

    @Override
    public void initComp() {
        tvTitle.setText("我的二维码");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        for (int i = 0; i < tabTitle.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTitle[i]));
        }
        // Tabs share the strip width equally instead of sizing to their text.
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        initViewPager();
    }

    @Override
    public void initListener() {

    }

    private void initViewPager() {
        // The order in which fragments are added here is the page order that tabs select by
        // position.
        fragments = new ArrayList<Fragment>();
        fragments.add(SignInCodeFragment.newInstance("test1", "test2"));
        fragments.add(GetStudentCodeFragment.newInstance("test1", "test2"));
        IndexViewPagerFragmentAdapter fragmentAdapter = new
                IndexViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(fragmentAdapter);
        // The limit equals the fragment count, so with two pages both stay alive and are not
        // rebuilt when switching.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());  //选中后切换界面
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_qrcode;
    }
}
