/*
 * Supplies the choose-sex layout to BaseActivity and leaves the component setup, data loading and
 * listener hooks all empty.
 */
package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

public class ChooseSexActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_sex;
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
