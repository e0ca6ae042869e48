/*
 * Supplies a refresh view holder for the BGA refresh layout that does nothing on any state change
 * and provides no header view of its own. Every state callback is empty, and getRefreshHeaderView
 * returns null.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

public class PulldownImplRefreshViewHolder extends BGARefreshViewHolder {
    
    /**
     * isLoadingMoreEnabled is passed to the base class unchanged.
     */
    public PulldownImplRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public void changeToIdle() {

    }

    @Override
    public void changeToPullDown() {

    }

    @Override
    public void changeToRefreshing() {

    }

    @Override
    public void changeToReleaseRefresh() {

    }

    @Override
    public View getRefreshHeaderView() {
        return null;
    }

    @Override
    public void onEndRefreshing() {

    }

    @Override
    public void handleScale(float scale, int moveYDistance) {

    }
}
