/*
 * Shows the user's chosen daily-test subjects and opens each one's web page on tap. On load it
 * posts to the subject endpoint with type "2" and fills either the list or an empty layout from
 * the reply. Tapping either select control opens EveryDayTestListActivity, whose commit posts a
 * SelectedSubjectEvent that getSelectedData uses to refresh the same list. Registration with the
 * default EventBus lasts from onCreate to onDestroy, so the event still arrives while this screen
 * sits under the list screen. Both the network reply and the event handler call setData on the
 * adapter that initComp creates.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.EverydayTestSelectedAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.EverySubjectSelectedBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.event.SelectedSubjectEvent;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.okgo.model.CommonResponse;
import com.welnefen.kuji.ui.view.TitleLayout;
import com.welnefen.kuji.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe：每日一测
 */
public class EveryDayTestActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.rcv_selected_subject)
    RecyclerView rcvSelectedSubject;
    @BindView(R.id.ll_content_layout)
    LinearLayout llContentLayout;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    private EverydayTestSelectedAdapter selectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration must come after super.onCreate and stays in force until onDestroy. EventBus
        // rejects a subscriber with no @Subscribe method, and getSelectedData is the only one
        // here.
        super.onCreate(savedInstanceState);
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the onCreate registration. Without it, the default EventBus would
        // keep this destroyed activity reachable and could deliver events to its released views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_day_test;
    }

    @Override
    public void initComp() {
        // The adapter must exist before initData's reply or a SelectedSubjectEvent arrives,
        // because both paths call setData on it.
        selectedAdapter = new EverydayTestSelectedAdapter(this);
        rcvSelectedSubject.setLayoutManager(new LinearLayoutManager(this));
        rcvSelectedSubject.setAdapter(selectedAdapter);
        selectedAdapter.setOnItemClickListener(new EverydayTestSelectedAdapter.onItemClick() {
            @Override
            public void itemClick(EverySubjectSelectedBean bean) {
                // Items with a null or empty URL do nothing. Otherwise the URL is handed to
                // WebviewActivity under the "h5_url" extra key.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }
                Bundle bundle = new Bundle();
                Intent intent = new Intent(EveryDayTestActivity.this, WebviewActivity.class);
                bundle.putString("h5_url", bean.getUrl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // This screen sends type "2" with an empty id. EveryDayTestListActivity calls the same
        // endpoint with type "1" and the chosen ids. tag(this) files the request under this
        // activity so OkGo can cancel it by tag.
        OkGo.<CommonResponse<List<EverySubjectSelectedBean>>>post(NetConstant.GET_SUBJECT)
                .params("uid", SPUtils.getString(context, "userid"))
                .params("type", "2")
                .params("id", "")
                .params("token", SPUtils.getString(context, "token"))
                .tag(this)
                .execute(new JsonCallback<CommonResponse<List<EverySubjectSelectedBean>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<EverySubjectSelectedBean>>> response) {
                        // Only HTTP 200 touches the layouts. Any other code only shows the
                        // network-error toast and leaves the views as they were. Either way the
                        // loading dialog opened in onStart is closed.
                        if (response.code() == 200) {
                            List<EverySubjectSelectedBean> beanList = response.body().data;
                            // For example, zero subjects makes the empty layout VISIBLE and the
                            // content GONE, while three subjects do the reverse and fill the
                            // adapter.
                            if (beanList.size() > 0) {
                                llEmptyLayout.setVisibility(View.GONE);
                                llContentLayout.setVisibility(View.VISIBLE);
                                selectedAdapter.setData(beanList);
                            } else {
                                llEmptyLayout.setVisibility(View.VISIBLE);
                                llContentLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showShort("网络异常，请重试！");
                        }
                        cancelLoading();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<EverySubjectSelectedBean>>, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog opened here is closed in onSuccess or onError, whichever ends
                        // the request.
                        showLoading(EveryDayTestActivity.this);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<EverySubjectSelectedBean>>> response) {
                        super.onError(response);
                        ToastUtils.showShort("网络异常，请重试！");
                        cancelLoading();
                    }
                });
    }

    @Override
    public void initListener() {
    }


    @OnClick({R.id.tv_select_subject, R.id.btn_select_subject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_subject:
            case R.id.btn_select_subject:
                // The text and the button lead to the same picker. bottom_in/bottom_out is the
                // same pair EveryDayTestListActivity.finish plays on the way back.
                startActivity(new Intent(this, EveryDayTestListActivity.class));
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                break;
        }
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectedData(SelectedSubjectEvent selectedEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so views are changed directly. The
        // event comes from EveryDayTestListActivity.commitSelect after a 200 reply. It follows the
        // same rule as initData: a non-empty list replaces the adapter data, and an empty one
        // shows the empty layout.
        List<EverySubjectSelectedBean> beanList = selectedEvent.getBeanList();
        if (beanList.size() > 0) {
            llEmptyLayout.setVisibility(View.GONE);
            llContentLayout.setVisibility(View.VISIBLE);
            selectedAdapter.setData(beanList);
        } else {
            llEmptyLayout.setVisibility(View.VISIBLE);
            llContentLayout.setVisibility(View.GONE);
        }
    }
}
