/*
 * Shows the about screen: initView sets the title, hides the right icon and writes the app version
 * into the title text.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.TextView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.utils.AppUtil;

public class AboutAppFragment1 extends BaseFragment1 {
    private TextView contentTv;

    @Override
    protected void initView(View view) {
        setTitle("关于");
        setRightIvVisible(false);
        TextView titleTv = view.findViewById(R.id.app_about_title_tv);
        // This resource is used as a format pattern, so it needs a placeholder such as %s for the
        // version name from AppUtil to appear.
        String versionName = getContext().getResources().getString(R.string.app_version_name);
        contentTv = view.findViewById(R.id.about_app_tv);
        titleTv.setText(String.format(versionName, AppUtil.getVersionName(getContext())));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_about_app;
    }
}
