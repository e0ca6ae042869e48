/*
 * Screen that only supplies its layout to BaseActivity; its data, listener and component hooks do
 * nothing.
 */
package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

public class ModfiyPwdActivity extends BaseActivity {

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initComp() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modfiy_pwd;
    }
}
