/*
 * Lists the user's cards: initData fetches them from NetConstant.GET_MINE_CARD_LIST through OkGo
 * and fills the RecyclerView. It switches to the empty view when the request fails, the code is
 * not 200, the list is empty, or handling throws. initView sets up the list and adapter and reads
 * the token and phone from SPUtils. The item click handler later appends these values to the
 * item's menu URL and opens the result through goWebview. The network callbacks use the adapter
 * and views set up in initView.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.adapter.MineCardListAdapter;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.MineCardListBean;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.ui.RecycleViewDivider;
import com.welnefen.kuji.utils.SPUtils;

import java.util.ArrayList;

/**
 * @Description: 卡券列表
 */
public class CardListFragment extends BaseFragment1 {
    /**
     * Bound, together with errorView, by CardListFragment_ViewBinding from the views with ids
     * rcv_card_body and tv_empty_view.
     */
    @BindView(R.id.rcv_card_body)
    RecyclerView rcvCardBody;
    /**
     * Shown in place of the list for both an empty result and any failure.
     */
    @BindView(R.id.tv_empty_view)
    TextView errorView;

    private MineCardListAdapter mineCardListAdapter;
    /**
     * Read once in initView and used later when building item URLs; the phone number is read
     * through MyApp.context rather than the activity.
     */
    private String mToken;
    private String phone;

    public CardListFragment() {
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_card_list;
    }

    @Override
    protected void initView(View view) {
        //显示标题
        setTitle("卡券列表");
        mToken = SPUtils.getString(getActivity(), "token");
        phone = SPUtils.getString(MyApp.context, "username");
        rcvCardBody.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineCardListAdapter = new MineCardListAdapter(getActivity());
        rcvCardBody.setAdapter(mineCardListAdapter);
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), RecyclerView.VERTICAL);
        divider.setHeight(1);
        rcvCardBody.addItemDecoration(divider);
        mineCardListAdapter.setOnItemClickListener(new MineCardListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(MineCardListBean mineCardListBean) {
                // Items without a menu URL do nothing: no analytics event is sent and no page is
                // opened.
                if (TextUtils.isEmpty(mineCardListBean.getMenu_url())) {
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "mine", mineCardListBean.getMenu_title());
                String url = "";
                // There are two URL shapes. App center links get the stored userid and a #ticket
                // fragment. All other links get the phone number under three parameter names, plus
                // the token. For a menu URL pay/list with phone P and token T, the result is
                // pay/list?phone=P&stu_phone=P&mobile=P&token=T.
                if (mineCardListBean.getMenu_url().contains("appcenter/index")) {
                    String userId = SPUtils.getString(getActivity(), "userid");
                    url = mineCardListBean.getMenu_url() + "?userId=" + userId + "#ticket";
                } else {
                    url = mineCardListBean.getMenu_url() + "?phone=" + phone + "&stu_phone=" + phone + "&mobile=" + phone + "&token=" + mToken;
                }
                goWebview(url, 0);
            }
        });
    }

    /**
     * Opens WebviewActivity with the URL under h5_url, is_h5_question set to false and the given
     * share_coin; the click handler always passes 0.
     */
    public void goWebview(String url, int share_coin) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        bundle.putString("h5_url", url);
        bundle.putBoolean("is_h5_question", false);
        bundle.putInt("share_coin", share_coin);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        //填充卡片列表
        OkGo.<MyBaseResponse<ArrayList<MineCardListBean>>>get(NetConstant.GET_MINE_CARD_LIST)
                .execute(new JsonCallback<MyBaseResponse<ArrayList<MineCardListBean>>>() {

                    @Override
                    public void onStart(Request<MyBaseResponse<ArrayList<MineCardListBean>>, ? extends Request> request) {
                        super.onStart(request);
                        // Shows a loading dialog before the request goes out; onSuccess and
                        // onError each dismiss it.
                        showLoading(getActivity(), "加载中...");
                    }

                    @Override
                    public void onSuccess(Response<MyBaseResponse<ArrayList<MineCardListBean>>> response) {
                        try {
                            // Dismissed first so the dialog closes on every branch below,
                            // including the exception path.
                            cancelLoading();
                            if (response.body().getCode() == 200) {
                                ArrayList<MineCardListBean> cardList = response.body().data;
                                // A null data list throws here, and the catch block then shows the
                                // empty view just as for an empty list.
                                if (cardList.size() > 0) {
                                    mineCardListAdapter.setData(cardList);
                                    showErrorView(false);
                                } else {
                                    showErrorView(true);
                                }
                            } else {
                                showErrorView(true);
                            }
                        } catch (Exception e) {
                            showErrorView(true);
                            LogUtils.e("卡券列表异常：" + e.toString());
                        }
                    }

                    @Override
                    public void onError(Response<MyBaseResponse<ArrayList<MineCardListBean>>> response) {
                        super.onError(response);
                        cancelLoading();
                        showErrorView(true);
                    }

                });
    }

    /**
     * Makes exactly one of the list and the empty view visible; GONE also frees the hidden view's
     * layout space.
     */
    private void showErrorView(boolean isShow) {
        if (isShow) {
            rcvCardBody.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            rcvCardBody.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }
}
