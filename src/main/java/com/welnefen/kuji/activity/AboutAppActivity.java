/*
 * Shows a fixed about screen; it supplies only its layout to the base activity and leaves every
 * setup hook empty.
 */
package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

public class AboutAppActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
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
