/*
 * Lists the morning and evening reading classes fetched from the server and opens
 * MorningNightActivity for the tapped class. getData reads the saved token, sends a GET, and on
 * success replaces the list and refreshes the adapter. The reply's errno picks the view state: "1"
 * shows the list, "2" hides both the list and the empty view and asks the user to log in again,
 * and any other value shows the empty view. It also takes String events from EventBus, parses each
 * one as an int and asks for storage permission, but its success callback does nothing.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.MoningNightClassesAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.MoningNightClassesBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.SPUtils;
import com.yanzhenjie.permission.Permission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MoningNightClassesActivity extends BaseActivity {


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

    /**
     * A successful load replaces this reference rather than filling the list. Item clicks read
     * from this field, so it has to stay the same list that was last handed to the adapter.
     */
    private List<MoningNightClassesBean.DataBean> data;
    private MoningNightClassesAdapter adapter;
    private String TAG = "MoningNightClassesActivity";
    @Override
    public void initData() {
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moning_night;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initComp() {
        tvTitle.setText("早读晚读");
        data = new ArrayList<>();
        adapter = new MoningNightClassesAdapter(MoningNightClassesActivity.this,data);
        lv.setAdapter(adapter);
        // The item click uses the position to index data, which matches the adapter's rows only
        // while both hold the same list.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras "classesId" and "name" are the keys MorningNightActivity.getData
                // reads back.
                startActivity(new Intent(MoningNightClassesActivity.this,MorningNightActivity.class).putExtra("classesId",data.get(position).getId()).putExtra("name",data.get(position).getName()));
            }
        });
    }

    @Override
    public boolean useEventBus() {
        // Returning true is this screen's answer to the base class's useEventBus hook;
        // messageEventBus below depends on EventBus delivery.
        return true;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String event) {
        // Integer.valueOf throws NumberFormatException for a non-numeric event. The parsed
        // position is not used afterwards on this screen.
        int position = Integer.valueOf(event);
        // Asks for the STORAGE permission group with request code 2001. The success callback is
        // empty, so granting it has no further effect here.
        new RhPermissionHelper(this, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int requestCode) {

            }
        }, new String[][]{Permission.STORAGE});

    }

    private void getData() {
        String token = SPUtils.getString(MoningNightClassesActivity.this,"token");
        // The token is appended to the query string as it is stored, with no URL encoding.
        String url = NetConstant.MOING_NIGHT_LIST + "?token=" + token;
        showLoading(this);
        // The instance returned here is discarded; the request is built with the static get()
        // builder.
        OkHttpUtils.getInstance();
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows the exception's message, or its toString() when the message is
                        // null. The loading dialog is closed on both the error path and the
                        // success path.
                        ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG,response);
                        // The dialog is closed before parsing, so it also closes when parsing
                        // throws.
                        cancelLoading();
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException when the reply has no errno. The
                            // catch below turns that into the generic failure toast.
                            String errno = object.getString("errno");
                            if (errno.equals("1")){
                                final Gson gson = new Gson();
                                MoningNightClassesBean bean = gson.fromJson(response, MoningNightClassesBean.class);
                                // The list is made visible before data is checked. With a null or
                                // empty data it stays visible, still holding the old rows, and
                                // only a toast is shown.
                                llNone.setVisibility(View.GONE);
                                lv.setVisibility(View.VISIBLE);
                                if (bean.getData() != null ){
                                    if (bean.getData().size() > 0){
                                        // For example, a reply with three classes makes data point
                                        // at that three-item list, and Refresh redraws three rows.
                                        data = bean.getData();
                                        adapter.Refresh(data);
                                    }else {
                                        ToastUtils.showLong("还没有可以阅读的资料");
                                    }

                                }else {
                                    ToastUtils.showLong("还没有可以阅读的资料");
                                }
                            }else if (errno.equals("2")){
                                ToastUtils.showLong("您的账号已失效，请退出账号后重新登录！");
                                llNone.setVisibility(View.GONE);
                                lv.setVisibility(View.GONE);
                            }else {
                                llNone.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("系统出现故障，请稍后重试！");
                        }
                    }
                });
    }
}
