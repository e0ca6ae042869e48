/*
 * Shows a paged news list with pull-to-refresh, load-more and an error view with a retry button.
 * pageNum and mainDataList are shared state. Refresh and retry set the page to 1, load-more
 * increases it, and requestInfoList clears the list on page 1 before posting the page number. Each
 * reply appends its items, hands the whole list to the adapter, turns load-more off after a short
 * page and switches between the list and the error view. Tapping an item opens WebviewActivity
 * with the item's url under the h5_url key.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.InfoListAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.InfoListBean;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;

import java.util.ArrayList;

public class HomeInfoListActivity extends BaseActivity {
    /**
     * Next page to request, starting at 1.
     */
    private int pageNum = 1;
    @BindView(R.id.xrv_info_list)
    XRecyclerView xrvInfoList;
    private InfoListAdapter listAdapter;
    /**
     * Holds every page loaded so far, in order; the adapter is handed this whole list after each
     * page.
     */
    private ArrayList<InfoListBean> mainDataList = new ArrayList<InfoListBean>();
    @BindView(R.id.error_view_home_info_list)
    View errorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_info_list;
    }

    //加载更多数据的一系列操作
    @Override
    public void initComp() {
        xrvInfoList.setRefreshProgressStyle(22);
        xrvInfoList.setLoadingMoreProgressStyle(22);
        listAdapter = new InfoListAdapter(this);
        xrvInfoList.setLayoutManager(new LinearLayoutManager(this));
        xrvInfoList.setAdapter(listAdapter);
        listAdapter.SetOnItemClickListener(new InfoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InfoListBean listBean, int position) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(HomeInfoListActivity.this, WebviewActivity.class);
                bundle.putString("h5_url",listBean.getUrl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        xrvInfoList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh turns load-more back on, because an earlier short page may have turned
                // it off.
                pageNum = 1;
                xrvInfoList.setLoadingMoreEnabled(true);
                requestInfoList();
            }

            @Override
            public void onLoadMore() {
                // Increased before the request, so load-more after page 2 asks for page 3.
                pageNum++;
                requestInfoList();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        requestInfoList();
    }

    private void requestInfoList() {
        // Clearing happens before the reply arrives, so while page 1 reloads the list starts again
        // from empty.
        if (pageNum == 1) {
            //清空数据
            mainDataList.clear();
        }
        OkGo.<MyBaseResponse<ArrayList<InfoListBean>>>post(NetConstant.GET_HOME_INFO_LIST_URL)
                .params("page",pageNum)
                .execute(new JsonCallback<MyBaseResponse<ArrayList<InfoListBean>>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<ArrayList<InfoListBean>>> response) {
                        // Both indicators are stopped on every reply, whether the request came
                        // from a refresh or a load-more.
                        cancelLoading();
                        xrvInfoList.loadMoreComplete();
                        xrvInfoList.refreshComplete();
                        if (response.isSuccessful()) {
                            ArrayList<InfoListBean> data = response.body().data;
                            // A null data list returns early and leaves the visible view as it
                            // was.
                            if (data == null) return;
                            if (data.size()>0) {
                                mainDataList.addAll(data);
                                listAdapter.setData(mainDataList);
                            }
                            //每页显示10条数据，如果少于十条，说明已经加载完毕
                            if (data.size() < 10) {
                                // For example, a page with 7 items appends them and turns
                                // load-more off. A full page of 10 keeps it on, so the next load
                                // may return 0 items and turn it off then.
                                xrvInfoList.setLoadingMoreEnabled(false);
                            }
                            // The error view appears only when nothing is loaded at all; an empty
                            // later page keeps the earlier items visible.
                            if (mainDataList.size() > 0) {
                                show(false);
                            } else {
                                show(true);
                            }
                        } else {
                            // An unsuccessful response shows the error view even if earlier pages
                            // are already loaded.
                            show(true);
                        }
                    }

                    @Override
                    public void onStart(Request<MyBaseResponse<ArrayList<InfoListBean>>, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog is shown with an empty message and closed in
                        // onSuccess or onError.
                        showLoading(HomeInfoListActivity.this,"");
                    }

                    @Override
                    public void onError(Response<MyBaseResponse<ArrayList<InfoListBean>>> response) {
                        super.onError(response);
                        cancelLoading();
                        // A request failure puts the error view in place of the list, whatever is
                        // already loaded.
                        show(true);
                        xrvInfoList.loadMoreComplete();
                        xrvInfoList.refreshComplete();
                    }
                });
    }

    //显示加载错误的view
    private void show(boolean isError) {
        if (isError) {
            errorView.setVisibility(View.VISIBLE);
            xrvInfoList.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            xrvInfoList.setVisibility(View.VISIBLE);
        }
    }
    @OnClick({R.id.retry_connect_net_btn})
    public void click(View view){
        switch (view.getId()){
            case R.id.retry_connect_net_btn:
                // Retry restarts from page 1, so requestInfoList clears the list before fetching
                // it again.
                pageNum = 1;
                requestInfoList();
                break;
        }
    }
}
