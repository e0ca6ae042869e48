/*
 * Fetches the logged-in student's payment history and shows it as one flat list that mixes year
 * headers with payment rows. initComp wires the adapter, and initListener turns pull-to-refresh
 * into another call to initData. initData posts the stored student id and then either flattens the
 * nested response into adapter rows or swaps the list for an error view. The error view's retry
 * button also calls initData, so refresh, retry and the first load all share one request path.
 */
package com.welnefen.kuji.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.CostListAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.CostHistoryBean;
import com.welnefen.kuji.bean.CostHistoryListItem;
import com.welnefen.kuji.bean.respone.BaseRespone;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class CostListActivity extends BaseActivity {

  @BindView(R.id.xrv_cost_list)
  XRecyclerView xRecyclerView;

  @BindView(R.id.view_error_cost_list)
  View errorView;

  private CostListAdapter costListAdapter;

  /**
   * The adapter is created here and kept in a field, so each later load replaces its data through
   * setData instead of building a new adapter.
   */
  @Override
  public void initComp() {
    costListAdapter = new CostListAdapter(this);
    xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    xRecyclerView.setAdapter(costListAdapter);
  }

  @Override
  public void initListener() {
    // Paging is off because one request returns the whole history, and onLoadMore stays empty;
    // only pull-to-refresh re-runs the request.
    xRecyclerView.setLoadingMoreEnabled(false);
    xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        initData();
      }

      @Override
      public void onLoadMore() {

      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_cost_list;
  }

  @Override
  public void initData() {
    // The request's "uid" is the id saved under "crm_stu_id" in shared preferences.
    final String stuId = SPUtils.getString(CostListActivity.this, "crm_stu_id");
    PostRequest<BaseRespone<CostHistoryBean>> request = OkGo
        .<BaseRespone<CostHistoryBean>>post(NetConstant.COST_LIST_URL)
        .params("uid", stuId);
    request.execute(new JsonCallback<BaseRespone<CostHistoryBean>>() {
      @Override
      public void onStart(Request<BaseRespone<CostHistoryBean>, ? extends Request> request) {
        super.onStart(request);
        showLoading(CostListActivity.this);
      }

      @Override
      public void onSuccess(Response<BaseRespone<CostHistoryBean>> response) {
        try {
          // The spinner and refresh indicator stop before parsing starts, so they end even if the
          // parsing below throws.
          cancelLoading();
          xRecyclerView.refreshComplete();
          showErrorView(false);
          // Each year becomes one type-1 header row followed by one type-2 row per payment, each
          // copying the item's fields. For example, a year with 3 payments and a year with 2 give
          // 2 + 3 + 2 = 7 rows in that order.
          List<CostHistoryBean.InfoBean> info = response.body().data.getInfo();
          List<CostHistoryListItem> dataList = new ArrayList<>();
          for (int i = 0; i < info.size(); i++) {
            CostHistoryBean.InfoBean infoBean = info.get(i);
            CostHistoryListItem costHistoryListItem = new CostHistoryListItem();
            costHistoryListItem.setType(1);
            costHistoryListItem.setYear(infoBean.getYear());
            dataList.add(costHistoryListItem);

            List<CostHistoryBean.InfoBean.ItemsBean> items = infoBean.getItems();
            for (int n = 0; n < items.size(); n++) {
              CostHistoryBean.InfoBean.ItemsBean itemsBean = items.get(n);
              CostHistoryListItem detailItem = new CostHistoryListItem();
              detailItem.setType(2);
              detailItem.setCOURSE(itemsBean.getCOURSE());
              detailItem.setDIC_NAME(itemsBean.getDIC_NAME());
              detailItem.setFEE_DATE(itemsBean.getFEE_DATE());
              detailItem.setFEE_ID(itemsBean.getFEE_ID());
              detailItem.setFEE_MONEY(itemsBean.getFEE_MONEY());
              detailItem.setFEE_WAY(itemsBean.getFEE_WAY());
              detailItem.setOF_ID(itemsBean.getOF_ID());
              detailItem.setWEEK(itemsBean.getWEEK());
              dataList.add(detailItem);
            }
          }
          costListAdapter.setData(dataList);
        }catch (Exception e){
          // A null data or list, or any other exception while flattening, lands here: it is only
          // logged, setData is skipped and the list keeps its previous rows.
          LogUtils.e("消费记录列表：数据解析异常！");
        }
      }

      @Override
      public void onError(Response<BaseRespone<CostHistoryBean>> response) {
        super.onError(response);
        cancelLoading();
        xRecyclerView.refreshComplete();
        // A failed request hides the list and shows the error view, whose retry button is handled
        // in click.
        showErrorView(true);
      }
    });
  }

  private void showErrorView(boolean showError) {
    if (showError) {
      xRecyclerView.setVisibility(View.GONE);
      errorView.setVisibility(View.VISIBLE);
    } else {
      xRecyclerView.setVisibility(View.VISIBLE);
      errorView.setVisibility(View.GONE);
    }
  }

  @OnClick({R.id.retry_connect_net_btn})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.retry_connect_net_btn: {
        // Retry reloads through the same initData used for the first load and for pull-to-refresh.
        initData();
        break;
      }
    }
  }

}
