/*
 * Returns the activity_suggest layout id as this screen's layout and leaves the component, data
 * and listener setup hooks empty.
 */
package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

public class SuggestActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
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
