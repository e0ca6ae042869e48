/*
 * Shows the password-recovery screen. initComp puts the title 找回密码 in the shared header, hides the
 * header's right-hand view, makes the back area close the activity and then places
 * ForgetPwdFragment1 in the act_find_pwd_contanier container. getLayoutId supplies the layout in
 * which all these ids are looked up.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.fragment1.ForgetPwdFragment1;

public class FindPwdActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void initComp() {
        // These ids come from the shared header included in the layout; findViewById returns null
        // if one is absent.
        TextView mCenterTitle=(TextView) findViewById(R.id.base_head_center_title_tv);//中标题
        View mRightLL=findViewById(R.id.base_head_right_course_tv);
        LinearLayout llBack=findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCenterTitle.setText("找回密码");
        mRightLL.setVisibility(View.GONE);

        switchFrgm();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
    /**
     * replace removes any fragment already in the container before adding the new one. commit
     * schedules the change rather than applying it at once.
     */
    private void switchFrgm(){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        Fragment fragment=new ForgetPwdFragment1();
        ft.replace(R.id.act_find_pwd_contanier,fragment);
        ft.commit();
    }
}
