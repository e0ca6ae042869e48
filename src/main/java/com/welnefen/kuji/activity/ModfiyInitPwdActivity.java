/*
 * Drives a password-change form that requires phone verification. On start it fetches a captcha
 * id, loads the matching image and keeps the id in sessionId; tapping the image repeats this.
 * Requesting an SMS code sends the phone, the typed captcha text and sessionId while a 60-second
 * countdown runs on the code button, and a failed request stops the countdown early. Confirm runs
 * the field checks in order and stops with a toast at the first failure. It then posts the
 * encrypted phone, new password and SMS code; on success it clears the stored token and shows a
 * dialog that leads to the login screen.
 */
package com.welnefen.kuji.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.SmsRespone1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.ui.ClearEditText;
import com.welnefen.kuji.ui.DialogHelper;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.CountDownTimerUtils;
import com.welnefen.kuji.utils.RegexValidateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ModfiyInitPwdActivity extends BaseActivity {

    private static final String TAG = "修改密码";
    @BindView(R.id.base_head1_center_title_tv)
    TextView tvTitle;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.et_img_code)
    ClearEditText etImgCode;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.cet_old_pwd)
    ClearEditText cetOldPwd;
    @BindView(R.id.cet_new_pwd)
    ClearEditText cetNewPwd;
    @BindView(R.id.cet_confirm_pwd)
    ClearEditText cetConfirmPwd;
    /**
     * Captcha id returned by requestPicCode and sent with the SMS request so the server can match
     * the typed image code. It is null until the first captcha fetch succeeds.
     */
    private String sessionId;
    private CountDownTimerUtils countDownTimerUtils;
    private Gson gson;
    /**
     * Success dialog from requestModifyPwd. onStop hides it and onResume shows it again, so it
     * reappears when the user comes back to the screen.
     */
    private Dialog tipDialog;
    @BindView(R.id.cbx_rule)
    CheckBox cbxRule;
    @BindView(R.id.tv_rule_detail)
    TextView tvRuleDetail;
    @BindView(R.id.cet_verify_code)
    ClearEditText cetVerifyCode;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreates the serializer if it is absent, because both request methods call gson and
        // would fail on null.
        if (null == gson) {
            gson = new Gson();
        }
        if (null != tipDialog && !tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks against the destroyed screen's button.
        if (null != countDownTimerUtils) {
            countDownTimerUtils.cancel();
        }
    }

    @Override
    @OnClick({R.id.img_code, R.id.tv_verify_code, R.id.btn_confirm, R.id.ll_back, R.id.tv_rule_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_code:
                requestPicCode();
                break;
            case R.id.tv_verify_code:
                // The countdown starts before the request is sent; the request callbacks stop it
                // again if sending fails.
                if (checkPhone() && checkPicCode()) {
                    countDownTimerUtils.start();
                    requestVerifyCode(UiUtil.getText(cetPhone));
                }
                break;
            case R.id.btn_confirm:
                // The && chain short-circuits, so only the first failing check shows its toast.
                if (checkPhone() && checkPicCode() && checkVerifyCode() && checkPassword() && checkRuleStated()) {
                    requestModifyPwd();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_rule_detail:
                // Opens the registration terms page in HomeTopicActivity, passing its URL and
                // title as extras.
                Intent intent = new Intent(this, HomeTopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("h5_url", NetConstant.REGISTER_RULE_URL);
                bundle.putString("home_course_ppw_title", "示例会计注册条款");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void requestModifyPwd() {
        String userPhone = UiUtil.getText(cetPhone);
        String msgCode = UiUtil.getText(cetVerifyCode);
        // The new password is taken from the confirm field; checkPassword has already required it
        // to equal the new-password field.
        String newPsd = UiUtil.getText(cetConfirmPwd);
        Map<String, String> params = new HashMap<>();
        SafeUtil.getInstance();
        // Phone, password and SMS code are sent encrypted; the version name goes in plain.
        params.put("phone",SafeUtil.encrypt(userPhone));
        params.put("newPassword",SafeUtil.encrypt(newPsd));
        params.put("mcode",SafeUtil.encrypt(msgCode));
        params.put("version", AppUtil.getVersionName(this));
        OkHttpUtils
                .postString()
                .url(NetConstant.MODIFY_INIT_PWD_URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gson.toJson(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown, and the form stays as
                        // entered.
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Status 1 means success. Any other value shows the server's msg, if
                            // it is non-empty, after UiUtil.decodeUnicode.
                            if ((int) jObj.get("status") == 1) {
                                // Clearing the saved token ends the current login, which fits the
                                // dialog that sends the user to log in again.
                                SPUtils.save(ModfiyInitPwdActivity.this, "token", "");
                                tipDialog = DialogHelper.createMessageDialog(ModfiyInitPwdActivity.this, "提示", "修改密码成功，将去登录界面登陆!", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(ModfiyInitPwdActivity.this, LoginActivity.class));
                                        finish();
                                    }
                                }, -1);
                                tipDialog.show();
                                // Touching outside does not close the dialog; its button is the
                                // way on to LoginActivity.
                                tipDialog.setCanceledOnTouchOutside(false);
                            } else {
                                String msg = (String) jObj.get("msg");
                                if (msg.equals("") || TextUtils.isEmpty(msg)) {
                                    return;
                                }
                                ToastUtils.showShort(UiUtil.decodeUnicode(msg));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /*获取验证码*/
    private void requestVerifyCode(String phone) {
        Map<String, String> params = new HashMap<>();
        // Body fields: username is the phone, code is the typed captcha text, and session_id ties
        // them to the captcha image.
        params.put("username", phone);
        params.put("code", UiUtil.getText(etImgCode));
        params.put("session_id", sessionId);
        OkHttpUtils
                .postString()
                .url(NetConstant.FORGET_PWD_SMS)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gson.toJson(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            SmsRespone1 bean = gson.fromJson(response, SmsRespone1.class);
                            // errno "1" means the SMS was sent, and the code button is made
                            // unclickable. Any other value re-enables the button and ends the
                            // countdown.
                            if (TextUtils.equals(bean.errno, "1")) {
                                tvVerifyCode.setClickable(false);
                                ToastUtils.showShort("我们已发送一条验证短信到您的手机,请注意查收");
                            } else {
                                tvVerifyCode.setClickable(true);
                                if (null != countDownTimerUtils) {
                                    // onFinish is called by hand after cancel so the countdown's
                                    // end handling runs even though it stopped early.
                                    countDownTimerUtils.cancel();
                                    countDownTimerUtils.onFinish();
                                }
                                if (!TextUtils.isEmpty(bean.errmsg)) {
                                    ToastUtils.showShort("" + UiUtil.decodeUnicode(bean.errmsg));
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure resets the button the same way as a rejected request.
                        tvVerifyCode.setClickable(true);
                        if (null != countDownTimerUtils) {
                            countDownTimerUtils.cancel();
                            countDownTimerUtils.onFinish();
                        }
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Confirm is blocked until the terms checkbox, which initComp unchecks, is ticked.
     */
    private boolean checkRuleStated() {
        if (!cbxRule.isChecked()) {
            ToastUtils.showShort("亲，请勾选注册协议");
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        String phone = UiUtil.getText(cetPhone);
        // Only emptiness is checked here; the number's format is not validated.
        if (TextUtils.isEmpty(phone) || phone.equals("")) {
            ToastUtils.showShort("手机号不能为空");
            return false;
        }
        return true;
    }

    private boolean checkVerifyCode() {
        String verifyCode = UiUtil.getText(cetVerifyCode);
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort("验证码不能为空");
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        String psdOld = UiUtil.getText(cetOldPwd);
        String psdNew = UiUtil.getText(cetNewPwd);
        String psdConfirm = UiUtil.getText(cetConfirmPwd);
        if (TextUtils.isEmpty(psdOld) || TextUtils.isEmpty(psdNew) || TextUtils.isEmpty(psdConfirm)) {
            ToastUtils.showShort("密码不能为空");
            return false;
        }
        // Each of the three entries must be 6 to 12 characters long. For example, a 5-character
        // old password fails here even if the new ones are valid.
        if (psdOld.length() < 6 || psdOld.length() > 12 || psdNew.length() < 6 || psdNew.length() > 12 ||
                psdConfirm.length() < 6 || psdConfirm.length() > 12) {
            ToastUtils.showShort("请设置密码为6-12位");
            return false;
        }

        // 111111 is rejected as the new password because it is treated as the initial password.
        if ("111111".equals(psdNew)) {
            ToastUtils.showShort("新密码不能与初始密码相同!");
            return false;
        }
        // 判断6位重复数字
        boolean ret = RegexValidateUtil.is6RepeatNumber(psdNew);
        if (ret) {
            ToastUtils.showShort("您设置的密码过于简单，请重新设置!");
            return false;
        }
        // Equality is tested last, so entries that are too short, too simple or 111111 report
        // those problems before any mismatch.
        if (!TextUtils.equals(psdNew, psdConfirm)) {
            ToastUtils.showShort("您输入的密码不一致!");
            return false;
        }
        return true;
    }

    private void requestPicCode() {
        OkGo.<String>get(NetConstant.GET_UUID_URL)
                .tag(this)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data1 = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data1);
                            String data = jsonObject.getString("data");
                            // The response's data field holds a JSON string, so it is parsed a
                            // second time to reach uuid.
                            JSONObject jsonData = new JSONObject(data);
                            sessionId = jsonData.getString("uuid");
                            // The captcha URL is CAPTCHA_URL/uuid followed by a random query from
                            // 0 to 999. With memory and disk caching off, each tap loads a new
                            // image instead of a cached one.
                            Glide.with(ModfiyInitPwdActivity.this)
                                    .load(NetConstant.CAPTCHA_URL + "/" + sessionId + "?" + ((int) (Math.random() * 1000)))
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.jiazaizhongchang)
                                    .error(R.drawable.jiazaizhongchang)
                                    .into(imgCode);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private boolean checkPicCode() {
        String picCode = UiUtil.getText(etImgCode);
        if (TextUtils.isEmpty(picCode)) {
            ToastUtils.showShort("图形验证码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void initComp() {
        tvTitle.setText("修改密码");
        cbxRule.setChecked(false);
        // A countdown of 60000 ms ticking every 1000 ms, which gives 60 one-second steps, bound to
        // the code button.
        countDownTimerUtils = new CountDownTimerUtils(tvVerifyCode, 60000, 1000);
        gson = new Gson();
    }

    @Override
    public void initData() {
        // The first captcha is fetched as soon as data setup runs, so sessionId is normally set
        // before the user asks for an SMS.
        requestPicCode();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modfiy_init_pwd;
    }


}
