/*
 * Hosts NoticeContentFragment1 in its layout, which shows one notice; the activity itself sets up
 * nothing.
 */
package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

/**
 * One notice: hosts NoticeContentFragment1, which reads noticeUrl and noticeTitle.
 */
public class NoticeContentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_content;
    }

    @Override
    public void initComp() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
