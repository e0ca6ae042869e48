/*
 * Shows a tab of three entries, each opening the same help page in WebviewActivity with a
 * different label query value and title. ButterKnife binds the views in initView, and the
 * generated binding routes clicks to onViewClicked.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.base.BaseFragment1;

public class TabPracticeFragment extends BaseFragment1 {
    Unbinder viewUnbinder;

    private Unbinder unbinder;

    @Override
    protected void initView(View rootView) {
        // The returned Unbinder is kept so onDestroy can release the click listeners; calling
        // unbind a second time throws.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_tab_practice;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // never assigned; the bindings are released in onDestroy
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
        }
    }


    @OnClick({R.id.ll_practice_home, R.id.ll_practice_learn, R.id.ll_practice_mine})
    public void onViewClicked(View view) {
        // The clicked entry picks the title and the label value, 0, 1 or 2, in the URL.
        switch (view.getId()) {
            case R.id.ll_practice_home:
                openWebView("首页", "http://portal.example/help/app.html?label=0");
                break;
            case R.id.ll_practice_learn:
                openWebView("学习中心", "http://portal.example/help/app.html?label=1");
                break;
            case R.id.ll_practice_mine:
                openWebView("我的", "http://portal.example/help/app.html?label=2");
                break;
        }
    }

    /**
     * The URL goes through appendGetParams2WebUrl before being stored under "h5_url", with the
     * title under "title", as extras for WebviewActivity.
     */
    private void openWebView(String title, String url) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        bundle.putString("h5_url", appendGetParams2WebUrl(url));
        bundle.putString("title", title);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
