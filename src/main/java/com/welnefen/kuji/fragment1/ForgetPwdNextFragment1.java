/*
 * Runs the second recovery step. The confirm button reads the phone and SMS code from the fragment
 * arguments and validates the two password fields. It then posts phone, new password and code,
 * each passed through SafeUtil.encrypt, plus the app version name as JSON to FORGET_PWD_URL. On
 * status 1 it clears the saved token, opens LoginActivity and finishes the host.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.ui.ClearEditText;
import com.welnefen.kuji.utils.AppUtil;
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

public class ForgetPwdNextFragment1 extends BaseFragment1 {


    @BindView(R.id.find_pwd_next_pwd_et)
    ClearEditText pwdEt;
    @BindView(R.id.find_pwd_next_confirm_pwd_et)
    ClearEditText confirmPwdEt;
    @BindView(R.id.find_pwd_next_confirm_btn)
    Button confirmBtn;
    private String mcode;
    /**
     * Filled from the arguments on each confirm tap.
     */
    String phone;

    @Override
    protected void initData() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are read on every tap. If they are null, mcode and phone keep their
                // previous values, which are null before the first successful read.
                Bundle arguments = getArguments();
                if (arguments != null) {
                    mcode = arguments.getString("mcode");
                    phone = arguments.getString("phone");
                }

                if (checkPassword()) {
                    Map<String, String> stringMap = new HashMap<>();
                    // getInstance is called before the static encrypt calls.
                    SafeUtil.getInstance();
                    stringMap.put("phone", SafeUtil.encrypt(phone));
                    // confirmPwdEt is sent, and checkPassword has already required it to equal
                    // pwdEt.
                    stringMap.put("newPassword", SafeUtil.encrypt(UiUtil.getText(confirmPwdEt)));
                    stringMap.put("mcode", SafeUtil.encrypt(mcode));
                    // The version name is sent unencrypted.
                    stringMap.put("version", AppUtil.getVersionName(mContext));
                    sendForgetPwdRequest(stringMap);
                }
            }
        });
    }

    private void sendForgetPwdRequest(Map<String, String> map) {
        OkHttpUtils
                .postString()
                .url(NetConstant.FORGET_PWD_URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络异常");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = (int) jsonObject.get("status");
                            // Status 1 means success; any other value falls to the message branch.
                            if (status == 1) {
                                // Saving an empty token drops the stored login, so the user must
                                // sign in again with the new password.
                                SPUtils.save(getContext(),
                                        "token", "");
                                ToastUtils.showShort("修改成功");
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                                mContext.finish();
                            } else {
                                // A missing or JSON-null msg becomes "", and then no toast is
                                // shown.
                                String message = jsonObject.isNull("msg") ? "" : (String) jsonObject.get("msg");
                                if (message.equals("") || TextUtils.isEmpty(message)) {
                                } else {
                                    String msg = UiUtil.decodeUnicode(message);
                                    ToastUtils.showShort(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });

    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Expects a bundle with "mcode" and "phone", the keys ForgetPwdFragment1 puts in.
     */
    public static ForgetPwdNextFragment1 newInstance(Bundle b) {
        ForgetPwdNextFragment1 fragment1 = new ForgetPwdNextFragment1();
        fragment1.setArguments(b);
        return fragment1;
    }

    /**
     * Checks run in this order: empty, equal to "111111", length outside 6 to 16, then mismatch.
     * "111111" is rejected by the second check even though its length is valid. "abc12" fails the
     * length check.
     */
    private boolean checkPassword() {

        String s1 = UiUtil.getText(pwdEt);
        String s2 = UiUtil.getText(confirmPwdEt);

        if (TextUtils.isEmpty(s1) || s1.equals("") || TextUtils.isEmpty(s2) || s2.equals("")) {
            ToastUtils.showShort("密码不能为空");
            return false;
        } else if ("111111".equals(s1) || "111111".equals(s2)) {
            ToastUtils.showShort("密码不能与初始密码一样!");
            return false;
        } else if (s1.length() < 6 || s1.length() > 16 || s2.length() < 6 || s2.length() > 16) {
            ToastUtils.showShort("密码长度为6-16位字符");
            return false;
        }
        // The fields are read again here; earlier checks have already passed for both values.
        if (!UiUtil.getText(pwdEt).equals(UiUtil.getText(confirmPwdEt))) {
            ToastUtils.showShort("确认密码与第一次输入密码不一致");
            return false;
        }
        return true;
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_forget_pwd_next;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }
}
