/*
 * Login screen that supplies only its layout; the component, data and listener setup hooks are
 * left empty.
 */
package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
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
