/*
 * Shows the reading items of one class and opens a web page for the chosen item after recording
 * the read on the server. getData runs from onResume, so the list is fetched each time the screen
 * resumes. It takes the class id and name from the launching intent, sets the title and loads the
 * items with a GET. A String event from EventBus names a list position. It triggers a storage
 * permission request, and once that is granted addRecord POSTs the item's id. When the reply's
 * code is "200", addRecord starts MorningNightWebViewActivity with the new record id and the
 * item's details.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.MoningNightAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.MoningNightReadBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.SPUtils;
import com.yanzhenjie.permission.Permission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MorningNightActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rly_base_title_bar)
    RelativeLayout rlyBaseTitleBar;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ll_none)
    LinearLayout llNone;

    private MoningNightAdapter adapter;
    /**
     * Each successful load replaces this reference. addRecord and its callback index it by
     * position, so the position must be valid for the list that is current when they run.
     */
    private List<MoningNightReadBean.DataBean> data;
    private String TAG = "MorningNightActivity";

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initComp() {
        data = new ArrayList<>();
        adapter = new MoningNightAdapter(MorningNightActivity.this, data);
        lv.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moning_night;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    // The event carries the list position of the item to open.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String event) {
        // Integer.valueOf throws NumberFormatException for a non-numeric event.
        int position = Integer.valueOf(event);
        // position is effectively final, so the anonymous callback can capture it. addRecord runs
        // only from the success callback, that is, after the permission is granted.
        new RhPermissionHelper(this, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int requestCode) {
                addRecord(position);
            }
        }, new String[][]{Permission.STORAGE});

    }

    private void getData() {
        Intent intent = getIntent();
        // The keys match the extras put by MoningNightClassesActivity. getExtras() returns null
        // when the intent carries no extras, and the call on it would then throw.
        String classesId = intent.getExtras().getString("classesId");
        String name = intent.getExtras().getString("name");
        tvTitle.setText(name);
        // The token read here is discarded; this list request sends only the class id.
        SPUtils.getString(MorningNightActivity.this, "token");
        // classesId is appended to the query string without URL encoding.
        String url = NetConstant.MOING_NIGHT_LIST_Read + "?id=" + classesId;
        showLoading(this);
        OkHttpUtils.getInstance();
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        cancelLoading();
                        try {
                            JSONObject object = new JSONObject(response);
                            String errno = object.getString("errno");
                            // The errno handling is the same as on the classes screen: "1" loads
                            // the list, "2" asks for a new login and hides both views, and any
                            // other value shows the empty view.
                            if (errno.equals("1")) {
                                final Gson gson = new Gson();
                                MoningNightReadBean bean = gson.fromJson(response, MoningNightReadBean.class);
                                llNone.setVisibility(View.GONE);
                                // As on the classes screen, the list becomes visible before data
                                // is checked, so a null or empty result leaves the earlier rows on
                                // screen.
                                lv.setVisibility(View.VISIBLE);
                                if (bean.getData() != null) {
                                    if (bean.getData().size() > 0) {
                                        // For example, five items make data point at the five-item
                                        // list, which Refresh then shows.
                                        data = bean.getData();
                                        adapter.Refresh(data);
                                    } else {
                                        ToastUtils.showLong("还没有可以阅读的资料");
                                    }

                                } else {
                                    ToastUtils.showLong("还没有可以阅读的资料");
                                }
                            } else if (errno.equals("2")) {
                                ToastUtils.showLong("您的账号已失效，请退出账号后重新登录！");
                                llNone.setVisibility(View.GONE);
                                lv.setVisibility(View.GONE);
                            } else {
                                llNone.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("系统出现故障，请稍后重试！");
                        }
                    }
                });
    }

    private void addRecord(int position) {
        String token = SPUtils.getString(MorningNightActivity.this, "token");
        String url = NetConstant.ADD_MOING_NIGHT_RECORD + "?token=" + token;
        Map<String, String> map = new HashMap<>();
        // data.get(position) throws IndexOutOfBoundsException when the position is past the end,
        // for example position 3 in a three-item list.
        map.put("id", data.get(position).getId());
        showLoading(this);
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoading();
                        // This endpoint reports status in "code", with "200" meaning success,
                        // unlike the list endpoint's "errno". It is parsed with fastjson instead
                        // of org.json.
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
                        if (object.getString("code").equals("200")) {
                            com.alibaba.fastjson.JSONObject jsonObject = object.getJSONObject("data");
                            // The record id from the reply's data object is passed on as the "id"
                            // extra.
                            String recoriId = jsonObject.getString("id");
                            // The position, isRead, url and title extras are read from data when
                            // the reply arrives, so they come from whatever list is current at
                            // that moment.
                            startActivity(new Intent(MorningNightActivity.this, MorningNightWebViewActivity.class).putExtra("position", position).putExtra("id", recoriId).putExtra("isRead", data.get(position).getIsRead()).putExtra("url", data.get(position).getUrl()).putExtra("title", data.get(position).getName()));
                        } else {
                            ToastUtils.showShort("请重试！");
                        }


                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, including after returning from the web page
        // that addRecord opens.
        getData();
    }
}
