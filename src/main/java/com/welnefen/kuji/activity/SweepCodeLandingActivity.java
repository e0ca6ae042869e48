/*
 * Confirms a QR-code login. The text passed as the "guid" intent extra is cut down in initComp to
 * the part after the "guid:" marker. Tapping the login button posts that value as a form field to
 * a URL that contains the saved token. The response's errno field picks a success or failure
 * toast, and the screen closes either way. With no saved token, the login screen is opened instead
 * and nothing is sent. The back key, the cancel text and the title bar back area all call finish
 * with the activity_close exit animation.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SweepCodeLandingActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rly_base_title_bar)
    RelativeLayout rlyBaseTitleBar;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * Holds the raw extra at first, then only the part after "guid:", which getStatus sends as the
     * guid form parameter.
     */
    private String guid = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_sweep_code_landing;
    }

    @Override
    public void initComp() {
        tvTitle.setText("扫描二维码登录");
        ibBack.setVisibility(View.GONE);
        tvClose.setVisibility(View.VISIBLE);

        guid = getIntent().getStringExtra("guid");
        // finish only schedules the close, so execution still continues into the split below. A
        // null extra then throws there and lands in the catch, which shows the same toast.
        if(TextUtils.isEmpty(guid)){
            ToastUtils.showShort("请重新进行扫描登陆！");
            finish();
            overridePendingTransition(0,R.anim.activity_close);
        }

        try {
            // Example: "abc guid:1234" splits into ["abc ", "1234"], so guid becomes "1234". Text
            // without the marker yields a single element and closes the screen. With the marker
            // twice, as in "guid:a guid:b", only "a " is kept.
            String[] arrayGuid = guid.split("guid:");
            if (arrayGuid != null && (arrayGuid.length < 2)) {
                ToastUtils.showShort("请重新进行扫描登陆！");
                finish();
                overridePendingTransition(0,R.anim.activity_close);
            } else {
                guid = arrayGuid[1];
            }
        } catch (Exception e) {
            ToastUtils.showShort("请重新进行扫描登陆！");
            finish();
            overridePendingTransition(0,R.anim.activity_close);
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.btn_login, R.id.ll_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                getStatus();
                break;
            case R.id.ll_back:
                finish();
                overridePendingTransition(0,R.anim.activity_close);
                break;
            case R.id.tv_cancel:
                finish();
                overridePendingTransition(0,R.anim.activity_close);
                break;
        }
    }


    /**
     * Returning true consumes the back key, so the exit uses the same close animation as the other
     * exit paths instead of the default transition.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0,R.anim.activity_close);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The token is read through SPUtils under the key "token" on each click rather than once at
     * startup.
     */
    private void getStatus() {
        String token = SPUtils.getString(this, "token");
        // Without a token, only the login screen is started. This screen stays open, so login can
        // be pressed again after returning.
        if (TextUtils.isEmpty(token) || token.equals("")) {
            ToastUtils.showShort("登陆失效，请重新登录！");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            showLoading(this);
            // The token becomes part of the URL path, e.g. base + token + ".html", while the guid
            // travels as a POST form parameter.
            String webUrl = NetConstant.SWEEP_CODE_LANDING + token + ".html";
            Map<String, String> map = new HashMap<>();
            map.put("guid", guid);
            OkHttpUtils.post().url(webUrl).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both callbacks cancel the loading indicator first. This toast falls back to
                    // toString when the exception has no message.
                    cancelLoading();
                    ToastUtils.showShort(e.getMessage() == null ? e.toString() : e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    cancelLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws when errno is missing, and the catch treats that as a
                        // failure. Only "1" shows the success toast and every other value shows
                        // the failure toast; both branches then close the screen.
                        String errorCode = jsonObject.getString("errno");
                        if (errorCode.equals("1")) {
                            ToastUtils.showShort("登陆成功");
                        } else {
                            ToastUtils.showShort("请在APP重新登录后，重新进行扫描登陆！");
                        }
                        finish();
                        overridePendingTransition(0,R.anim.activity_close);

                    } catch (Exception e) {
                        ToastUtils.showShort("请在APP重新登录后，重新进行扫描登陆！");
                        finish();
                        overridePendingTransition(0,R.anim.activity_close);
                    }

                }
            });

        }
    }
}
