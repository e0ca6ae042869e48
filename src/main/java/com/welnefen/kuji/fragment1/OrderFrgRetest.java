/*
 * Lists the user's retraining applications and runs the check that starts a retraining request.
 * initView reads the token and user id from preferences and sets up the adapter, the row-click
 * handler and pull-to-refresh. initData posts the stored username as "mobile", then fills the
 * adapter or shows the error view. Clicking a row's retraining label calls checkRetest, which GETs
 * that item's state. If the returned fxlx equals the second-retraining label, a popup is shown
 * whose button reloads the list; otherwise a popup is shown whose button opens the protocol page
 * in H5Activity. EventBus registration and the two refresh subscribers follow the same pattern as
 * the order-detail list.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.OrderListRetestAdapter;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.FuXunShenQinBean;
import com.welnefen.kuji.bean.OrderListRetestBean;
import com.welnefen.kuji.bean.entity.RefundEvent;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.event.RefreshOderListEvent;
import com.welnefen.kuji.okgo.RxResultCallback;
import com.welnefen.kuji.okgo.remoteInvoke.RemoteInvoke;
import com.welnefen.kuji.test.H5Activity;
import com.welnefen.kuji.ui.pop.RetestFxPop;
import com.welnefen.kuji.ui.pop.RetestListPop;
import com.welnefen.kuji.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 复训申请列表
 */
public class OrderFrgRetest extends BaseFragment1 {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both views are assigned by OrderFrgRetest_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rcv_order_list)
    XRecyclerView xRecyclerView;
    @BindView(R.id.view_error)
    View errorView;
    private String mParam1;
    private String mParam2;

    /**
     * Created in initView; initData's onNext and checkRetest's onError both use it.
     */
    private OrderListRetestAdapter orderListAdapter;
    /**
     * Read once in initView and used later to build the protocol-page URL, so that URL carries the
     * values present when the view was created.
     */
    private String                 mToken;
    private String                 mUserId;

    public static OrderFrgRetest newInstance(String param1, String param2) {
        OrderFrgRetest fragment = new OrderFrgRetest();
        Bundle         args     = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, and then both fields
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        // This layout must contain rcv_order_list and view_error for the binding's required
        // lookups.
        return R.layout.fragment_order_frg_retest;
    }

    @Override
    protected void initView(View rootView) {
        // Paired with unregister in onDestroy so the subscribers get events only while the
        // fragment is alive.
        EventBus.getDefault().register(this);

        mToken = SPUtils.getString(getContext(), "token");
        mUserId = SPUtils.getString(getContext(), "userid");

        xRecyclerView.setLoadingMoreEnabled(false);

        orderListAdapter = new OrderListRetestAdapter(getActivity());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.setAdapter(orderListAdapter);
        orderListAdapter.setOnItemClickListener(new OrderListRetestAdapter.OnItemClickListener() {
            @Override
            public void clickItem(String type, int position, OrderListRetestBean.ListsBean bean) {
                switch (type) {
                    // Only the retraining label acts; any other label falls to the empty default.
                    case "复训":
                        checkRetest(bean);

                        break;
                    default:
                }
            }
        });

        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setRefreshProgressStyle(22);
        // Pull-to-refresh reruns initData; refreshComplete in both terminal callbacks stops the
        // header.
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
    protected void initData() {
        // The value stored under "username" is sent as the "mobile" parameter.
        String userId = SPUtils.getString(getActivity(), "username");
        HashMap<String, String> param = new HashMap<>();
        param.put("mobile", userId);
        RemoteInvoke.createRemote(NetConstant.ORDER_LIST_URL_RETEST, param)
                .invoke(getActivity(), new RxResultCallback() {
                    @Override
                    public void accept() {
                        showLoading(getContext());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addMyDisposable(d);
                    }

                    @Override
                    public void onNext(Object result) {
                        try {
                            OrderListRetestBean orderListBean = JSON.parseObject(result.toString(), OrderListRetestBean.class);
                            // lists is read as a field, and a null list and an empty list both
                            // show the error view.
                            List<OrderListRetestBean.ListsBean> orderBeans = orderListBean.lists;
                            if (orderBeans != null && orderBeans.size() > 0) {
                                orderListAdapter.setData(orderBeans);
                                showErrorView(false);
                            } else {
                                showErrorView(true);
                            }
                        } catch (Exception e) {
                            // A parse failure also switches to the error view, so stale rows are
                            // hidden.
                            showErrorView(true);
                            ToastUtils.showShort("数据异常，请稍后重试");
                            LogUtils.e("订单列表加载异常：" + e.toString());
                        }
                    }

                    @Override
                    public void onError(Object result, String msg) {
                        xRecyclerView.refreshComplete();
                        cancelLoading();
                        ToastUtils.showShort("加载异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        xRecyclerView.refreshComplete();
                        cancelLoading();
                    }
                });
    }

    private void showErrorView(boolean isShowError) {
        if (isShowError) {
            xRecyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    private void checkRetest(OrderListRetestBean.ListsBean orderListBean) {
        // The item id is appended to the URL path, no parameter map is passed, and the request is
        // a GET.
        RemoteInvoke.createRemote(NetConstant.CHECK_ORDER_STATE + orderListBean.id, null)
                .invokeGet(getActivity(), new RxResultCallback() {
                    @Override
                    public void accept() {
                        showLoading(getActivity());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addMyDisposable(d);
                    }

                    @Override
                    public void onNext(Object result) {
                        LogUtils.e("checkRetest/result=" + result);
                        FuXunShenQinBean bean = JSON.parseObject(result.toString(), FuXunShenQinBean.class);
                        // The comparison cannot throw on null: a missing bean or a missing fxlx
                        // takes the else branch, just as any other fxlx value does.
                        if (bean != null && bean.getFxlx() != null && bean.getFxlx().equals("二次复训")) {
                            RetestFxPop retestFxPop = new RetestFxPop(getActivity());
                            retestFxPop.showPopupWindow();
                            retestFxPop.setOnBtnClickListener(new RetestFxPop.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(int position) {
                                    // The button position is ignored; any button reloads the list.
                                    initData();
                                }
                            });
                        } else {
                            RetestListPop retestListPop = new RetestListPop(getActivity());
                            retestListPop.showPopupWindow();
                            retestListPop.setOnBtnClickListener(new RetestListPop.OnBtnClickListener() {
                                @Override
                                public void onBtnClick(int position) {
                                    // 打开协议网页
                                    Bundle bundle = new Bundle();
                                    // Builds the URL as base + "?token=" + mToken + "&uid=" +
                                    // mUserId, appending the values as they are.
                                    bundle.putString("h5_url", NetConstant.MY_PROTOCOL_NOT_CLASS
                                            + "?token=" + mToken + "&uid=" + mUserId);
                                    Intent intent = new Intent(getActivity(), H5Activity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Object result, String msg) {
                        // Only messages that contain the "提示信息：" prefix are shown. replace removes
                        // every occurrence of the prefix, so "提示信息：X" becomes "X". Other errors
                        // produce no message.
                        if (!TextUtils.isEmpty(msg) && msg.contains("提示信息：")) {
                            // The reason is written onto the clicked bean, and every row is then
                            // redrawn so the adapter can display it.
                            orderListBean.reason = msg.replace("提示信息：", "");
                            orderListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading dialog that accept opened.
                        cancelLoading();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefundEvent refundEvent) {
        // Only a successful refund triggers a reload.
        if (refundEvent.isRefundSuccess()) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshOderListEvent refreshOderListEvent) {
        // Reloads unconditionally for any list-refresh event.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
