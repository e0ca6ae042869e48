/*
 * Screen that shows the activity_setting layout and does nothing more; all three BaseActivity
 * hooks are empty.
 */
package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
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
