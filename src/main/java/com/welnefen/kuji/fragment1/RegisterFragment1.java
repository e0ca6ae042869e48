/*
 * Runs a registration screen. When it is set up it fetches a uuid and loads the matching captcha
 * image, and it keeps that uuid in sessionId. Sending an SMS code needs a valid phone and captcha
 * text. It posts them with sessionId and starts a countdown on the send button, and every failure
 * path cancels that countdown. Submit runs a chain of field checks and then posts the separately
 * encrypted fields as JSON. On success it stores the token and phone and moves on to MainActivity.
 * View fields are bound in onCreateView and released in onDestroyView.
 */
package com.welnefen.kuji.fragment1;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.RegisterModel1;
import com.welnefen.kuji.bean.SmsRespone1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.provider.GetSmsContent;
import com.welnefen.kuji.ui.ClearEditText;
import com.welnefen.kuji.ui.DialogHelper;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.CountDownTimerUtils;
import com.welnefen.kuji.utils.NetStateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 注册
 */
public class RegisterFragment1 extends BaseFragment1 {

    @BindView(R.id.phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.send_verfiy_code_btn)
    Button sendVerfiyCodeBtn;
    @BindView(R.id.reg_pwd_et)
    ClearEditText pwdEt;
    @BindView(R.id.verfiy_code_et)
    ClearEditText verfiyCodeEt;
    @BindView(R.id.read_rule_ckb)
    CheckBox readRuleCkb;
    @BindView(R.id.register_rule_lly)
    LinearLayout ruleLly;
    @BindView(R.id.reg_submit_btn)
    Button serverBtn;
    @BindView(R.id.reg_pwd_is_visible_chk)
    CheckBox pwdSeeChk;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.cet_code)
    ClearEditText cetCode;
    @BindView(R.id.reg_pwd_iv)
    ImageView regPwdIv;

    private GetSmsContent content;
    /**
     * Created with the send button, 60000 and 1000. It is started before the SMS request goes out,
     * so sendSmsRequest must undo it whenever sending fails.
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * Set and shown only by setDialog.
     */
    private Dialog mDialog;
    /**
     * Stays empty until requestPicCode succeeds. The same value names the captcha image URL and is
     * sent as session_id with the SMS request, so the image and the request refer to one uuid.
     */
    private String sessionId = "";
    /**
     * The logic is inverted relative to the box. Unchecked shows the password as plain text and
     * checked masks it. initView attaches it to pwdSeeChk.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                //显示为文本
                pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                //显示为密码
                pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

    };
    Unbinder unbinder;


    @Override
    protected void initData() {
        // Builds the countdown on the send button and fetches the first captcha, so a session id
        // exists before an SMS code can be requested.
        countDownTimer = new CountDownTimerUtils(sendVerfiyCodeBtn, 60000, 1000);
        requestPicCode();
    }

    @Override
    protected void initView(View v) {
        // Also unchecks the agreement box, so checkRuleStated rejects submit until the user ticks
        // it on this view.
        setTitle("注册");
        setRightIvVisible(false);
        ButterKnife.bind(this, v);
        countDownTimer = new CountDownTimerUtils(sendVerfiyCodeBtn, 60000, 1000);
        pwdSeeChk.setOnCheckedChangeListener(onCheckedChangeListener);
        readRuleCkb.setChecked(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder that onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_register;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose init methods never ran. Cancelling keeps the
        // countdown from running on after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.reg_submit_btn, R.id.send_verfiy_code_btn, R.id.register_rule_lly, R.id.iv_code})
    public void onClick(View view) {
        // All four bound click targets arrive here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_code://图形验证码
                requestPicCode();
                break;
            case R.id.reg_submit_btn:
                // The checks short-circuit, so only the first failure shows a toast. For example,
                // a 10-character phone stops at checkPhone, and the captcha, password, agreement
                // and SMS code are not looked at.
                if (checkPhone() && checkPicCode() && checkPassword() && checkRuleStated() && checkIdentifyingCode()) {
                    Map<String, String> map = new HashMap<>();
                    // The getInstance() results are unused, because encrypt is called on the
                    // class. Phone, password and SMS code are each encrypted on their own, while
                    // version is sent as plain text.
                    SafeUtil.getInstance();
                    map.put("phone", SafeUtil.encrypt(UiUtil.getText(phoneEt)));
                    SafeUtil.getInstance();
                    map.put("password", SafeUtil.encrypt(UiUtil.getText(pwdEt)));
                    SafeUtil.getInstance();
                    map.put("mcode", SafeUtil.encrypt(UiUtil.getText(verfiyCodeEt)));
                    map.put("version", AppUtil.getVersionName(mContext));
                    senPostRegisterRequest(map);
                }
                break;
            case R.id.register_rule_lly:
                // Opens the agreement page in HomeTopicActivity, passing its URL and title as
                // extras.
                Intent intent = new Intent(mContext, HomeTopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("h5_url", NetConstant.REGISTER_RULE_URL);
                bundle.putString("home_course_ppw_title", "示例教育注册协议");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.send_verfiy_code_btn:
                // Only the phone and captcha are needed to request an SMS code. Password and
                // agreement are checked at submit.
                if (checkPhone() && checkPicCode()) {
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                    String picCode=UiUtil.getText(cetCode);
                    Map<String, String> map = new HashMap<>();
                    // The phone goes out unencrypted under the key username here, unlike in the
                    // register request.
                    map.put("username", UiUtil.getText(phoneEt));
                    map.put("code", picCode);
                    map.put("session_id", sessionId);
                    sendSmsRequest(map);
                }
                break;
        }
    }

    private boolean checkPicCode() {
        // Only checks that the captcha text is not empty. Its correctness is left to the server.
        if (TextUtils.isEmpty(UiUtil.getText(cetCode))) {
            ToastUtils.showShort("图形验证码不能为空");
            return false;
        }
        return true;
    }

    int sendMsgCount = 0;  //验证码发送成功的次数

    private void requestPicCode() {
        // The request is tagged with this fragment, so OkGo can find or cancel it by tag.
        OkGo.<String>get(NetConstant.GET_UUID_URL)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // data is read as a string and parsed again. Android's getString also
                            // returns a nested object's text, so data may be either an embedded
                            // JSON string or an object.
                            String data = jsonObject.getString("data");
                            sessionId = new JSONObject(data).getString("uuid");

                            // The random query from 0 to 999
                            // (e.g. ".../uuid?417") plus skipped caches forces a fresh image.
                            Glide.with(mContext)
                                    .load(NetConstant.CAPTCHA_URL + "/" + sessionId + "?" + (int) (Math.random() * 1000))
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.jiazaizhongchang)
                                    .error(R.drawable.jiazaizhongchang)
                                    .into(ivCode);
                        } catch (JSONException e) {
                            // On malformed JSON, sessionId keeps its previous value and the image
                            // is not reloaded.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 注册请求
     */
    private void senPostRegisterRequest(Map<String, String> map) {
        // With no connection it shows a toast and sends nothing.
        if (!NetStateUtil.isConnected(getContext())) {
            ToastUtils.showShort("请检查网络连接");
            return;
        }
        OkHttpUtils
                .postString()
                .url(NetConstant.REGISTER_URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(map))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The response body is decrypted before parsing. Any exception here or
                            // in the branches below is only printed, and the user sees no toast.
                            String decrypt = SafeUtil.decrypt(response);
                            RegisterModel1 registerModel = getSingleGson().fromJson(decrypt, RegisterModel1.class);

                            // Status 1 is success. Token and phone are saved with SPUtils,
                            // MainActivity is started, and the hosting activity is finished so
                            // back does not return to registration.
                            if (registerModel.status == 1) {
                                String token = registerModel.data.token;
                                String phone = registerModel.data.userinfo.mobile;
                                SPUtils.save(getContext(), "token", token);
                                SPUtils.save(getContext(), "phone", phone);
                                startActivity(new Intent(getActivity(), MainActivity.class));
                                getActivity().finish();
                            } else  if(!TextUtils.isEmpty(registerModel.msg)){
                                ToastUtils.showShort(UiUtil.decodeUnicode(registerModel.msg));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendSmsRequest(Map<String, String> map) {
        // onClick has already started the countdown, so going offline has to reset it before
        // returning.
        if (!NetStateUtil.isConnected(getContext())) {
            ToastUtils.showShort("请检查网络连接");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                // cancel() stops the countdown. The explicit onFinish() then runs the timer's
                // finish handling at once instead of after the full period. The same pair appears
                // in each failure path below.
                countDownTimer.onFinish();
            }
            return;
        }
        OkGo.<String>post(NetConstant.SEND_SMS_URL)
                .tag(this)
                .upJson(getSingleGson().toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            SmsRespone1 respone = getSingleGson().fromJson(response.body(), SmsRespone1.class);
                            // errno is compared as the string "1". TextUtils.equals returns false
                            // for a null errno, so a missing field takes the failure branch.
                            if (TextUtils.equals(respone.errno, "1")) {
                                // On success the button stays unclickable while the countdown
                                // runs, and sendMsgCount is incremented only here.
                                sendVerfiyCodeBtn.setClickable(false);
                                ToastUtils.showShort("我们已发送一条验证短信到您的手机,请注意查收");
                                sendMsgCount++;
                            } else {
                                // On a server rejection the button becomes clickable again at
                                // once.
                                sendVerfiyCodeBtn.setClickable(true);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer.onFinish();
                                }
                                if (!TextUtils.isEmpty(respone.errmsg)) {
                                    ToastUtils.showShort(UiUtil.decodeUnicode(respone.errmsg));
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport errors are handled like server rejections, plus a generic
                        // network toast.
                        sendVerfiyCodeBtn.setClickable(true);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    private boolean checkRuleStated() {
        // Fails until the agreement box is ticked. initView always starts it unchecked.
        if (!readRuleCkb.isChecked()) {
            ToastUtils.showShort("亲，请勾选注册协议");
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        String phone = UiUtil.getText(phoneEt);
        // TextUtils.isEmpty already covers both null and "".
        if (TextUtils.isEmpty(phone) || phone.equals("")) {
            ToastUtils.showShort("亲，手机号不能为空");
            return false;
        } else if (phone.length() != 11) {
            ToastUtils.showShort("亲，手机号为11位");
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        String pwd = UiUtil.getText(pwdEt);
        if (TextUtils.isEmpty(pwd) || pwd.equals("")) {
            ToastUtils.showShort("亲，密码不能为空");
            return false;
        }
        // The allowed length is 6 to 12 inclusive. For example, 5 characters fail, 6 and 12 pass,
        // and 13 fail.
        if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtils.showShort("亲，密码长度错误哦，请设置6-12位字符");
            return false;
        }
        // Rejects a password that is identical to the phone text.
        if (UiUtil.getText(phoneEt).equals(pwd)) {
            ToastUtils.showShort("密码不能跟账号一致,请重新输入");
            return false;
        }
        return true;
    }

    private boolean checkIdentifyingCode() {
        // Reads the field directly and trims it, so a code made only of spaces counts as empty.
        String identifyingCode = verfiyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(identifyingCode) || identifyingCode.equals("")) {
            ToastUtils.showShort("亲，验证码不能为空");
            return false;
        }
        return true;
    }

    public void setDialog(View v, String title, String text, String cancelStr, DialogInterface.OnClickListener onClickListener) {
        // Builds a message dialog on the view's context through DialogHelper, keeps it in mDialog
        // and shows it right away.
        mDialog = DialogHelper.createMessageDialog(v.getContext(), title, text, cancelStr, onClickListener, -1);
        mDialog.show();
    }

}
