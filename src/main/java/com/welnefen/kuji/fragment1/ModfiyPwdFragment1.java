/*
 * Lets a logged-in user change their password. initData wires the confirm button, and checkInput
 * and checkToken gate each click. sendModfiyRequest then posts the encrypted token, the old and
 * new passwords and the app version as JSON. On status 1 the reply's token replaces the stored one
 * and the login screen opens; otherwise the server message or a network-error toast is shown.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.TokenInfo1;
import com.welnefen.kuji.bean.respone.TokenResponse1;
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

public class ModfiyPwdFragment1 extends BaseFragment1 {

    @BindView(R.id.modfiy_pwd_old_pwd_et)
    ClearEditText mOldPwdEt;
    @BindView(R.id.modfiy_pwd_new_pwd_et)
    ClearEditText mNewPwdEt;
    @BindView(R.id.modfiy_pwd_cofirm_pwd_et)
    ClearEditText mCofirmPwdEt;
    @BindView(R.id.modfiy_pwd_confirm_btn)
    Button mConfirmBtn;

    private String  serverPwd="<SERVER_PASSWORD>";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // Read once when initData runs, so checkToken tests this captured value, while the request
        // body reads the stored token again at click time.
        final String token = SPUtils.getString(getContext(),"token");
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkInput runs first and short-circuits, so only the first failing field shows
                // a toast, and an empty token is reported only once all fields are valid.
                if(checkInput() && checkToken(token)) {
                    Map map = new HashMap();
                    String token2 = SPUtils.getString(getContext() , "token");
                    // The token and both passwords are sent only in their SafeUtil-encrypted form;
                    // the confirm field is used only by checkInput and is not sent.
                    map.put("token", SafeUtil.getInstance().encrypt(token2));
                    //原密码
                    map.put("oriPassword",SafeUtil.getInstance().encrypt(UiUtil.getText(mOldPwdEt)) );
                    //新密码
                    String newPassword = SafeUtil.encrypt(UiUtil.getText(mNewPwdEt));
                    map.put("newPassword", newPassword);
                    map.put("newPassword", newPassword);
                    map.put("version" , AppUtil.getVersionName(mContext));
                    sendModfiyRequest(map);
                }

            }
        });

    }

    //            检测token
    private boolean checkToken(String token) {
        // Returns false and asks the user to log in when the token is empty; any other value
        // passes, and whether it is valid is left to the server.
        if(token.equals("") || TextUtils.isEmpty(token)){
            ToastUtils.showShort("请登录");
            return false;
        }
        return true;
    }

    private void sendModfiyRequest(Map map) {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .postString()
                .url( NetConstant.MODFIY_PWD_URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(map))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            TokenResponse1 tokenResponse
                                    = getSingleGson().fromJson(response, TokenResponse1.class);
                            // Status 1 means success; any other status goes to the message branch,
                            // which shows nothing when msg is empty.
                            if (tokenResponse.getStatus() == 1) {
                                TokenInfo1 data = tokenResponse.getData();
                                // A null data block stores an empty token, so the next checkToken
                                // call will ask the user to log in.
                                String token = data == null ? "" : data.token;
                                SPUtils.save(getContext() , "token", token);
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }else if (!TextUtils.isEmpty(tokenResponse.msg)) {
                                ToastUtils.showShort(UiUtil.decodeUnicode(tokenResponse.msg));
                            }

                        } catch (Exception e) {
                            // Any parse failure lands here and shows the same network-error toast
                            // as onError, including a null Gson result for an empty body, which
                            // fails at getStatus.
                            ToastUtils.showShort("网络异常");
                        }
                    }
                });


    }


    @Override
    protected void initView(View view) {
        setTitle("修改密码");
        setRightIvVisible(false);
        // Fills the @BindView fields; until this runs, mConfirmBtn and the three edit texts are
        // null.
        ButterKnife.bind(this , view);

    }

    /**
     * Checks in a fixed order and stops at the first failure with one toast: old length 6 to 16,
     * new length 6 to 16, new differs from old, confirm length 6 to 16, confirm equals new.
     * Example: old "abc123" and new "abc123" pass both length checks and fail the difference
     * check.
     */
    private boolean  checkInput(){
        String  oldPwd = UiUtil.getText(mOldPwdEt);
        String newPwd = UiUtil.getText(mNewPwdEt);
        final String newPwd1 = UiUtil.getText(mCofirmPwdEt);

        if(TextUtils.isEmpty(oldPwd) || oldPwd.equals("") || oldPwd.length()<6 || oldPwd.length()>16){
            ToastUtils.showShort("亲，原密码输入错误，请输入6-16位字符");
            return  false;
        }
        if(TextUtils.isEmpty(newPwd) || newPwd.equals("") || newPwd.length()<6 || newPwd.length()> 16){
            ToastUtils.showShort("亲，新密码输入错误，请输入6-16位字符");
            return  false;
        }

        if(newPwd.equals(oldPwd)){
            ToastUtils.showShort("请设置和原密码不相同的密码");
            return false;
        }

        if(TextUtils.isEmpty(newPwd1) || newPwd1.equals("") || newPwd1.length()<6 || newPwd1.length()>16){
            ToastUtils.showShort("亲，确认密码输入错误，请输入6-16位字符");
            return  false;
        }
        if(! newPwd1.equals(newPwd)){
            ToastUtils.showShort("亲，确认密码和新密码不一致哦！");
            return false;
        }
        return  true;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_modfiy_pwd;
    }
}
