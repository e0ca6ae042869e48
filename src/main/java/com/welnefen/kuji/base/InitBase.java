package com.welnefen.kuji.base;

/**
 * Steps BaseActivity.onCreate runs for every screen: the layout to set, then views, listeners and data.
 */
public interface InitBase {
    int getLayoutId();

    void initComp();

    void initListener();

    void initData();
}
