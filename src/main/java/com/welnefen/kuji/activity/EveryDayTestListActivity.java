/*
 * Lets the user tick subjects in a grouped list, sends the ticked ids to the server, and passes
 * the server's reply back to the previous screen through EventBus. initData loads the groups into
 * dataList and the adapter, then expands every group. Group taps are consumed, so the list stays
 * fully open. commitSelect walks dataList for children whose check flag is "1", joins their ids
 * with "&", and posts them with type "1". On HTTP 200 it posts a SelectedSubjectEvent that
 * EveryDayTestActivity.getSelectedData receives. finish is overridden so each exit plays the
 * bottom slide animation.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.EverydayTestAllSubjectAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.EverySubjectSelectedBean;
import com.welnefen.kuji.bean.SubjectListBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.event.SelectedSubjectEvent;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.okgo.model.CommonResponse;
import com.welnefen.kuji.okgo.model.LzyResponse;
import com.welnefen.kuji.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：每日一测选题
 */
public class EveryDayTestListActivity extends BaseActivity {

    @BindView(R.id.elv_all_list)
    ExpandableListView elvAllList;

    private EverydayTestAllSubjectAdapter allSubjectAdapter;
    /**
     * Starts empty, so commitSelect run before the load finishes sends an empty id string. A 200
     * reply replaces it with the very list handed to the adapter, so commitSelect reads whatever
     * check flags those beans carry at commit time.
     */
    private ArrayList<SubjectListBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_day_test_list;
    }

    @Override
    public void initComp() {
        allSubjectAdapter = new EverydayTestAllSubjectAdapter(this);
        elvAllList.setAdapter(allSubjectAdapter);
        // There is no group arrow, and the listener returns true to consume group taps, so the
        // user cannot collapse a group.
        elvAllList.setGroupIndicator(null);
        elvAllList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
    }

    @Override
    public void initData() {
        OkGo.<LzyResponse<ArrayList<SubjectListBean>>>post(NetConstant.GET_SUBJECT_LIST)
                .tag(this)
                .params("uid", SPUtils.getString(context, "userid"))
                .execute(new JsonCallback<LzyResponse<ArrayList<SubjectListBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ArrayList<SubjectListBean>>> response) {
                        if (response.code() == 200) {
                            // A non-200 reply leaves dataList and the adapter unchanged and shows
                            // no message.
                            dataList = response.body().data;
                            allSubjectAdapter.setData(dataList);
                            //默认展开
                            int count = elvAllList.getCount();
                            // getCount() counts visible rows, meaning groups plus expanded
                            // children. Read while every group is still collapsed, as on the first
                            // load, it equals the group count: four groups lead to expandGroup(0)
                            // through expandGroup(3).
                            for (int i = 0; i < count; i++) {
                                elvAllList.expandGroup(i);
                            }
                        }
                        cancelLoading();
                    }

                    @Override
                    public void onStart(Request<LzyResponse<ArrayList<SubjectListBean>>, ? extends Request> request) {
                        super.onStart(request);
                        showLoading(context);
                    }

                    @Override
                    public void onError(Response<LzyResponse<ArrayList<SubjectListBean>>> response) {
                        super.onError(response);
                        cancelLoading();
                    }
                });
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.iv_sub_second_left_back, R.id.tv_sub_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon leaves without committing, and the title's right text commits the
            // selection.
            case R.id.iv_sub_second_left_back:
                finish();
                break;
            case R.id.tv_sub_title_right:
                commitSelect();
                break;
        }
    }

    /**
     * 选择完成
     */
    private void commitSelect() {
        // Builds the "&"-joined id string. With ids 3 and 7 checked the builder holds "3&7&",
        // whose length 4 is greater than 1, so substring(0, 3) gives "3&7". With nothing checked
        // the length is 0 and the result is "".
        StringBuilder stringBuilder = new StringBuilder();
        String queryStr;
        //遍历获取选中的id
        for (int i = 0; i < dataList.size(); i++) {
            List<SubjectListBean.ChildBean> childBeanList = dataList.get(i).getList();
            for (int j = 0; j < childBeanList.size(); j++) {
                // Only an exact "1" counts as checked; any other value is skipped.
                if (childBeanList.get(j).getIscheck().equals("1")) {
                    stringBuilder.append(childBeanList.get(j).getId());
                    stringBuilder.append("&");
                }
            }
        }
        if (stringBuilder.length() > 1) {
            queryStr = stringBuilder.substring(0, stringBuilder.length() - 1);
        } else {
            queryStr = "";
        }
        // This is the endpoint EveryDayTestActivity.initData calls with type "2"; here type "1"
        // carries the chosen ids.
        OkGo.<CommonResponse<ArrayList<EverySubjectSelectedBean>>>post(NetConstant.GET_SUBJECT)
                .tag(this)
                .params("uid", SPUtils.getString(context, "userid"))
                .params("type", "1")
                .params("id", queryStr)
                .execute(new JsonCallback<CommonResponse<ArrayList<EverySubjectSelectedBean>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<ArrayList<EverySubjectSelectedBean>>> response) {
                        // On 200 the reply list goes unchanged into the event, and the subscriber
                        // in EveryDayTestActivity handles it on the main thread. Any other code
                        // only shows the toast. Both paths close the loading dialog and finish
                        // this screen.
                        if (response.code() == 200) {
                            ArrayList<EverySubjectSelectedBean> beanList = response.body().data;
                            SelectedSubjectEvent selectedEvent = new SelectedSubjectEvent();
                            selectedEvent.setBeanList(beanList);
                            //发送消息
                            EventBus.getDefault().post(selectedEvent);
                        } else {
                            ToastUtils.showShort("网络异常，请重试！");
                        }
                        cancelLoading();
                        finish();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<ArrayList<EverySubjectSelectedBean>>, ? extends Request> request) {
                        super.onStart(request);
                        showLoading(EveryDayTestListActivity.this);
                    }

                    @Override
                    public void onError(Response<CommonResponse<ArrayList<EverySubjectSelectedBean>>> response) {
                        // A failed request keeps this screen open with its ticks intact, so the
                        // commit text can be pressed again.
                        super.onError(response);
                        ToastUtils.showShort("网络异常，请重试！");
                        cancelLoading();
                    }
                });
    }

    // 覆写退出效果
    @Override
    public void finish() {
        // Every finish() call here, from the back icon or after the commit reply, plays
        // bottom_in/bottom_out.
        super.finish();
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }
}
