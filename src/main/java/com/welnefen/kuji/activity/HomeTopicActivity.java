package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

/**
 * Topic page: hosts HomeTopicFragment1, which reads h5_url, from_ad_page, postUrl and postParms.
 */
public class HomeTopicActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_topic;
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
