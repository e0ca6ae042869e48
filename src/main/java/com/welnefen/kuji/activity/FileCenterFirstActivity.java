/*
 * Shows a screen whose only action is the select-type button. Its click, wired by the binding
 * class, opens FileCenterActivity; the three init hooks do nothing.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;

public class FileCenterFirstActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_file_center_first;
    }

    @Override
    public void initComp() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_select_type)
    public void click(){
        startActivity(new Intent(this,FileCenterActivity.class));
    }
}
