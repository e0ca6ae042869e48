package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

/**
 * My messages: hosts NoticeFragment2 (one tab per message type).
 */
public class NoticeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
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
