/*
 * Shows the user's orders in a pull-to-refresh list and handles two per-row actions. initView sets
 * up the adapter, the row-click handler and the refresh listener. initData posts the stored
 * student id to the order-list endpoint, parses the JSON into OrderListBean, caches its uid in
 * UserConstant, and either fills the adapter or shows the error view. A row click either expands
 * or collapses that order's payment records, or, when a refund is still possible, shows a
 * confirmation popup that leads to RefundApplyActivity. The fragment registers with EventBus in
 * initView and unregisters in onDestroy; a successful RefundEvent or any RefreshOderListEvent
 * reloads the list.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.RefundApplyActivity;
import com.welnefen.kuji.adapter.OrderListAdapter;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.OrderListBean;
import com.welnefen.kuji.bean.entity.RefundEvent;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.event.RefreshOderListEvent;
import com.welnefen.kuji.okgo.RxResultCallback;
import com.welnefen.kuji.okgo.remoteInvoke.RemoteInvoke;
import com.welnefen.kuji.ui.pop.RefundConfirmPopup;
import com.welnefen.kuji.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderFrgDetailList extends BaseFragment1 {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both views are assigned by OrderFrgDetailList_ViewBinding from the inflated layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.rcv_order_list)
    XRecyclerView xRecyclerView;
    @BindView(R.id.view_error)
    View                 errorView;
    private String mParam1;
    private String mParam2;

    /**
     * Created in initView; initData's onNext calls setData on it, so it must exist before any
     * response arrives.
     */
    private OrderListAdapter orderListAdapter;

    /**
     * Stores both strings in the arguments Bundle, which the framework keeps when it re-creates
     * the fragment.
     */
    public static OrderFrgDetailList newInstance(String param1, String param2) {
        OrderFrgDetailList fragment = new OrderFrgDetailList();
        Bundle             args     = new Bundle();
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
        // This layout must contain rcv_order_list and view_error, because the binding looks both
        // up as required views.
        return R.layout.fragment_order_frg_detail_list;
    }

    @Override
    protected void initView(View rootView) {
        // Registering here lets both refresh subscribers receive events once the view exists;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        // The whole list comes from one request with no paging, so only pull-to-refresh is used.
        xRecyclerView.setLoadingMoreEnabled(false);

        orderListAdapter = new OrderListAdapter(getActivity());
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.setAdapter(orderListAdapter);
        orderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(String type, int position, OrderListBean.OrderBean orderListBean) {
                // type is the label string the adapter passes in; only the payment-record and
                // refund-application labels act, and any other label falls to the empty default.
                switch (type) {
                    case "付款记录":
                        // The open flag lives on the bean, so flipping it and redrawing every row
                        // expands or collapses that order's payment records.
                        orderListBean.setOpen(!orderListBean.isOpen());

                        orderListAdapter.notifyDataSetChanged();

                        break;
                    case "退费申请":
                        // Checks run in order: a remaining amount of zero or less is rejected
                        // first, then a timed-out order. For example, syje 0 on a timed-out order
                        // shows only the amount-consumed message. The popup appears only when both
                        // checks pass.
                        if (orderListBean.getSyje() <= 0) {
                            ToastUtils.showShort("您的订单金额已消耗完毕，无法提交退费申请");
                        } else {
                            if (orderListBean.isIs_timeout()) {
                                ToastUtils.showShort("您的订单已经过期，无法提交退费申请");
                            } else {
                                // The popup can be closed with back but not by touching outside
                                // it, so the user reaches the refund screen only by confirming.
                                RefundConfirmPopup refundConfirmPopup = new RefundConfirmPopup(getActivity());
                                refundConfirmPopup.setBackPressEnable(true)
                                        .setOutSideTouchable(false)
                                        .setOutSideDismiss(false)
                                        .setPopupGravity(Gravity.CENTER)
                                        .showPopupWindow();
                                refundConfirmPopup.setH5(NetConstant.REFUND_TIP_URL);
                                refundConfirmPopup.setOnConfirmClickListener(new RefundConfirmPopup.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        // The order id travels under the "orderId" extra; a later
                                        // successful RefundEvent reloads this list through
                                        // refresh(RefundEvent).
                                        Intent intent = new Intent(getContext(), RefundApplyActivity.class);

                                        intent.putExtra("orderId", orderListBean.getOrder_id());

                                        startActivity(intent);
                                    }
                                });
                            }
                        }

                        break;
                    default:
                }
            }
        });

        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the full request; both terminal callbacks call
                // refreshComplete to stop the header.
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void initData() {
        // The value stored under "crm_stu_id" is sent as the "uid" parameter.
        String userId = SPUtils.getString(getActivity(), "crm_stu_id");
        HashMap<String, String> param = new HashMap<>();
        param.put("uid", userId);
        // accept shows the loading dialog, onSubscribe hands the subscription to the base class,
        // onNext parses the result, and onError or onComplete resets the UI.
        RemoteInvoke.createRemote(NetConstant.ORDER_LIST_URL, param)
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
                            // A parse failure or a null order list (size() on null) lands in the
                            // catch, which only toasts and logs and leaves the views as they were.
                            OrderListBean orderListBean = JSON.parseObject(result.toString(), OrderListBean.class);
                            //缓存uid
                            UserConstant.uid = orderListBean.getUid();

                            List<OrderListBean.OrderBean> orderBeans = orderListBean.getOrder();
                            // For an empty list setData is not called, so the adapter keeps its
                            // earlier rows while the error view hides them.
                            if (orderBeans.size() > 0) {
                                orderListAdapter.setData(orderBeans);
                                showErrorView(false);
                            } else {
                                showErrorView(true);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("数据异常，请稍后重试");
                            LogUtils.e("订单列表加载异常：" + e.toString());
                        }
                    }

                    @Override
                    public void onError(Object result, String msg) {
                        // Both terminal callbacks stop the refresh header and hide the loading
                        // dialog, so either ending leaves the screen idle.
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

    /**
     * Exactly one of the list and the error view is visible after each call.
     */
    private void showErrorView(boolean isShowError) {
        if (isShowError) {
            xRecyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * MAIN delivery lets initData touch views; only a successful refund triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefundEvent refundEvent) {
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
        // Unregistering stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
