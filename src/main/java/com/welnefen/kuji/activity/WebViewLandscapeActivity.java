/*
 * Landscape host for an H5 page shown by WebViewLandscapeFragment1. When the fragment registers a
 * back listener and turns interception on, Back goes to that listener instead of closing the
 * activity.
 */
package com.welnefen.kuji.activity;

import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseLandscapeActivity;

/**
 * Landscape H5 page: hosts WebViewLandscapeFragment1 (extras h5_url, title), which takes over the
 * back key while it intercepts.
 */
public class WebViewLandscapeActivity extends BaseLandscapeActivity {
    private FragmentBackListener backListener;
    /**
     * Starts false, so Back closes the page until the fragment calls setInterception(true).
     */
    private boolean interception;

    public interface FragmentBackListener {
        void onbackForward();
    }

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public void setInterception(boolean interception) {
        this.interception = interception;
    }

    @Override
    public void onBackPressed() {
        // Both conditions are needed: interception without a listener, or a listener without
        // interception, falls through to the normal back behaviour.
        if (interception && backListener != null) {
            backListener.onbackForward();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_landscape;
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
