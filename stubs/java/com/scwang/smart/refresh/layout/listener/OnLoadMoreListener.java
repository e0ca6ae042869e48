// Stand-in for SmartRefreshLayout 2 (com.scwang.smart.refresh.layout), served only as a support-library binary.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
