/*
 * Runs the first step of password recovery. It loads a captcha image tied to a server-issued
 * session id, and asks the server to text a code to the entered phone once the phone and captcha
 * fields pass their checks. After the server accepts that SMS code, it swaps itself for
 * ForgetPwdNextFragment1, passing the phone and code along. The captcha callback writes sessionId
 * and the SMS request reads it, so a captcha must have loaded before the SMS request carries a
 * session id. The countdown timer is shared by the send button, the SMS callbacks and both
 * teardown methods.
 */
package com.welnefen.kuji.fragment1;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.SmsRespone1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.RxResultCallback;
import com.welnefen.kuji.okgo.remoteInvoke.RemoteInvoke;
import com.welnefen.kuji.ui.ClearEditText;
import com.welnefen.kuji.utils.CountDownTimerUtils;
import com.welnefen.kuji.utils.UiUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdFragment1 extends BaseFragment1 {

    private static final String TAG = "找回密码模块";
    @BindView(R.id.find_pwd_phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.find_pwd_verify_code_et)
    ClearEditText mcodeEt;
    @BindView(R.id.find_pwd_verify_code_btn)
    Button sendVerfiyBtn;
    /**
     * Created only in initData. It is started on a send tap and cancelled in teardown or whenever
     * the SMS request fails.
     */
    private CountDownTimerUtils countDownTimer;
    @BindView(R.id.fragmet_find_pwd_next_btn)
    Button nextBtn;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.cet_code)
    ClearEditText cetCode;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets teardown pass if initData never assigned the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initData() {
        // The timer wraps sendVerfiyBtn and so needs the bound button. The first captcha is
        // requested right away so that sessionId gets a value.
        countDownTimer = new CountDownTimerUtils(sendVerfiyBtn, 60000, 1000);
        requestPicCode();
    }

    /**
     * The uuid returned by the captcha endpoint, sent as session_id with the SMS request. Each
     * captcha refresh replaces it, so it always matches the most recently requested image.
     */
    private String sessionId;


    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }


    /**
     * One handler for the three bound views, told apart by view id.
     */
    @OnClick({R.id.fragmet_find_pwd_next_btn, R.id.find_pwd_verify_code_btn, R.id.iv_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_pwd_verify_code_btn://发送验证码
                String trim = UiUtil.getText(cetCode);
                // The checks run left to right and stop at the first failure, so only one toast
                // appears per tap.
                if (checkPhone() && checkPicCode()) {
                    // The countdown starts before the request goes out. The failure paths in
                    // sendVerfiyCodeRequset cancel it again.
                    countDownTimer.start();
                    Map map = new HashMap();
                    map.put("username", UiUtil.getText(phoneEt));
                    map.put("code", UiUtil.getText(cetCode));
                    map.put("session_id", sessionId);
                    sendVerfiyCodeRequset(map);
                }
                break;
            case R.id.fragmet_find_pwd_next_btn: //提交按钮
                // Local checks only. The SMS code itself is verified against the server in
                // skipToNextPage.
                if (checkPhone() && checkPicCode() && checkVerifyCode()) {
                    skipToNextPage();
                }
                break;
            case R.id.iv_code: //获取图形验证码
                // Tapping the image fetches a new uuid and image, which also replaces sessionId.
                requestPicCode();
                break;
        }

    }

    /**
     * Posts mcode and mobile to CHECK_CODE_RIGHT. The loading indicator is shown in accept and
     * cleared in both onError and onComplete. Navigation happens only in onNext.
     */
    private void skipToNextPage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mcode", UiUtil.getText(mcodeEt));
        map.put("mobile", UiUtil.getText(phoneEt));
        RemoteInvoke.createRemote(NetConstant.CHECK_CODE_RIGHT, map).invoke(getActivity(), new RxResultCallback() {
            @Override
            public void accept() {
                showLoading(getActivity());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Passes the subscription to the base class through addMyDisposable.
                addMyDisposable(d);
            }

            @Override
            public void onNext(Object o) {
                // The values are read from the fields again at response time, not taken from the
                // request map.
                Bundle b = new Bundle();
                b.putString("mcode", UiUtil.getText(mcodeEt));
                b.putString("phone", UiUtil.getText(phoneEt));

                ForgetPwdNextFragment1 fragment1 = ForgetPwdNextFragment1.newInstance(b);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.act_find_pwd_contanier, fragment1);
                // Adding to the back stack lets Back return to this first step.
                transaction.addToBackStack(null);
                transaction.commit();
            }

            @Override
            public void onError(Object code, String t) {
                cancelLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });


    }

    /**
     * Expects a body whose "data" holds JSON with a "uuid". getString returns the text of a nested
     * object too, so {"data":{"uuid":"u"}} and {"data":"{\"uuid\":\"u\"}"} both yield u.
     */
    private void requestPicCode() {
        GetRequest<String> request = OkGo.get(NetConstant.GET_UUID_URL);


        request.tag(this).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String data = jsonObject.getString("data");
                            JSONObject json = new JSONObject(data);
                            sessionId = json.getString("uuid");
                            // A random 0 to 999 suffix makes each URL distinct, for example
                            // CAPTCHA_URL/u?417. With memory and disk caching off, Glide fetches a
                            // fresh image every time.
                            int i = (int) (Math.random() * 1000);
                            RequestBuilder<Drawable> diskCacheStrategy = Glide.with(mContext)
                                    .load(NetConstant.CAPTCHA_URL + "/" + sessionId + "?" + i)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE);
                            RequestBuilder<Drawable> placeholder = diskCacheStrategy.placeholder(R.drawable.jiazaizhongchang);
                            RequestBuilder<Drawable> error = placeholder.error(R.drawable.jiazaizhongchang);
                            error.into(ivCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only checks that something was typed. The captcha is checked by the server.
     */
    private boolean checkPicCode() {
        if (TextUtils.isEmpty(UiUtil.getText(cetCode))) {
            ToastUtils.showShort("请输入图形验证码");
            return false;
        }
        return true;
    }

    /**
     * Sends the map as a JSON body.
     */
    private void sendVerfiyCodeRequset(Map map) {
        PostRequest<String> stringPostRequest = OkGo.<String>post(NetConstant.FORGET_PWD_SMS)
                .tag(this);

        stringPostRequest.upJson(getSingleGson().toJson(map)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SmsRespone1 smsRespone = null;

                try {
                    smsRespone = getSingleGson().fromJson(response.body(), SmsRespone1.class);
                    // errno "1" means the SMS was sent. The button is made unclickable while the
                    // countdown runs.
                    if (TextUtils.equals(smsRespone.errno, "1")) {
                        sendVerfiyBtn.setClickable(false);
                        ToastUtils.showShort("我们已发送一条验证短信到您的手机,请注意查收");
                    } else {
                        // Any other errno re-enables the button. Calling cancel then onFinish
                        // resets the button at once instead of waiting out the countdown.
                        sendVerfiyBtn.setClickable(true);

                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        if (!TextUtils.isEmpty(smsRespone.errmsg)) {
                            // errmsg goes through decodeUnicode before it is shown.
                            String s = UiUtil.decodeUnicode(smsRespone.errmsg);
                            ToastUtils.showShort(s);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    sendVerfiyBtn.setClickable(true);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    ToastUtils.showShort("网络异常");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sendVerfiyBtn.setClickable(true);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                ToastUtils.showShort("网络异常");
            }
        });


    }


    /**
     * Requires exactly 11 characters; it does not check for digits. A 10-character entry fails
     * with the second toast.
     */
    private boolean checkPhone() {
        String trim = UiUtil.getText(phoneEt);
        if (TextUtils.isEmpty(trim) || trim.equals("")) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        } else {
            if (trim.length() != 11) {
                ToastUtils.showShort("手机号码输入不正确");
                return false;
            }
            return true;
        }

    }

    /**
     * Only checks that the code is non-empty.
     */
    private boolean checkVerifyCode() {
        String trim = UiUtil.getText(mcodeEt);
        if (TextUtils.isEmpty(trim) || trim.equals("")) {
            ToastUtils.showShort("请输入短信验证码");
            return false;
        }

        return true;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }
}
