/*
 * Runs the phone-and-password login screen. A login tap checks for an 11-digit phone and a 6–16
 * character password, encrypts both with SafeUtil, caches the JSON body under "loginParams" and
 * posts it from a worker thread to NetConstant.LOGIN_URL. The worker passes the raw reply, with
 * the typed account and password, to the main-thread handler as LOGIN_SUCCESS, or sends LOGIN_FAIL
 * on a non-success status or an IOException. On status 1 the handler either stops at a
 * change-password dialog or saves the profile and token, rebuilds the app's OkHttp client, posts
 * login events and closes the activity. Logging in with a phone that differs from the stored one
 * first clears WebView cookies, Polyv downloads and play history.
 */
package com.welnefen.kuji.fragment1;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo1;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.FindPwdActivity;
import com.welnefen.kuji.activity.IntentionStudentRegisterActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.ModfiyInitPwdActivity;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.LoginInfo;
import com.welnefen.kuji.bean.LoginModel1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.dao.VideoPlayHistoryBeanDao;
import com.welnefen.kuji.event.EventToLearnFrg;
import com.welnefen.kuji.event.LoginOrLogoutEvent;
import com.welnefen.kuji.event.ScanResultEvent;
import com.welnefen.kuji.event.TokenEvent;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.ui.ClearEditText;
import com.welnefen.kuji.ui.DialogHelper;
import com.welnefen.kuji.ui.LoadingDialog;
import com.welnefen.kuji.utils.ACache;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.yanzhenjie.permission.Permission;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */

public class LoginFragment1 extends BaseFragment1 {

    @BindView(R.id.login_account_et)
    ClearEditText accountEt;

    @BindView(R.id.login_pwd_et)
    ClearEditText pwdEt;

    @BindView(R.id.login_login_bt)
    Button loginBt;

    @BindView(R.id.login_register_tv)
    LinearLayout registerTv;

    @BindView(R.id.login_look_pwd_tv)
    LinearLayout lookPwdTv;

    @BindView(R.id.iv_show_pwd)
    ImageView iv_show_pwd;

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    private static final String TAG = "LoginFragment1";
    private LoadingDialog loadDialog;
    private static final int NOHTTP_LOGIN = 1;
    /**
     * Message codes the worker thread in requestLogin sends to handler. LOGIN_FAIL covers both a
     * non-success HTTP status and an IOException.
     */
    private static final int LOGIN_FAIL = 2;
    private static final int LOGIN_SUCCESS = 3;

    /**
     * Read from the input fields on each login tap that passes validation, just before the request
     * is sent.
     */
    private String userName;
    private String password;
    /**
     * Static, and assigned inside the background runnable of clearOldVideoed rather than at
     * creation.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private VideoPlayHistoryBeanDao playHistoryBeanDao;
    private ACache mACache;
    private LoginInfo mLoginInfo;
    private String serviceStr;
    /**
     * Read from the activity intent in initData. After a successful login it chooses between
     * posting a ScanResultEvent and opening MainActivity.
     */
    private boolean isFromScan; // 是否从扫码进入登录


    private int num = 0;
    /**
     * Kept so onStop can dismiss the change-initial-password dialog that the handler builds.
     */
    private Dialog modifyInitPwdDialog;

    /**
     * Dismisses the change-password dialog if it is still showing, so it does not stay up after
     * the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (modifyInitPwdDialog != null) {
            if (modifyInitPwdDialog.isShowing())
                modifyInitPwdDialog.dismiss();
        }
    }

    /**
     * Drops every pending message, so a late LOGIN_SUCCESS or LOGIN_FAIL from the worker thread is
     * not handled after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Counts taps on tv_click_test and is never reset. Once it reaches 20, every later tap opens
     * the environment dialog again.
     */
    private int clickCount = 0;

    @Override
    protected void initData() {
        mACache = ACache.get(mContext);

        //把手机号显示
        String phone = SPUtils.getString(getContext(), "phone");
        // Uses getActivity() without a null check, so this must run while the fragment is
        // attached.
        Intent mainIntent = getActivity().getIntent();
        if (mainIntent != null) {
            // A logout intent leaves the account field empty and blanks the saved token. Any other
            // intent pre-fills the last stored phone.
            if (mainIntent.getBooleanExtra("islogout", false)) {
                accountEt.setText("");
                SPUtils.save(getContext(), "token", "");
            } else {
                accountEt.setText(phone);
            }

            // Set only when an intent is present; otherwise it keeps its default of false.
            isFromScan = mainIntent.getBooleanExtra("isFromScan", false);
        }

        //显示版本号
        tvVersionName.setText("版本号：" + AppUtil.getVersionName(mContext));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Read once when the view is created, so a choice made in the switch dialog does not
        // change this label until the view is rebuilt.
        serviceStr = SPUtils.getBoolean(getActivity(), "isSetTest") ? "测试环境" : "正式环境";
        playHistoryBeanDao = MyApp.getInstance().getDaoSession().getVideoPlayHistoryBeanDao();
        setTitle("登录");
        setRightIvVisible(false);

        //申请存储权限，用于下载视频
        new RhPermissionHelper(mContext, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int requestCode) {
            }
        }, new String[][]{Permission.STORAGE});
    }


    @OnClick({R.id.login_login_bt, R.id.login_register_tv, R.id.login_look_pwd_tv, R.id.tv_click_test,
            R.id.iv_show_pwd
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_pwd:
                // Compares against the exact visible-password type. Any other type, including the
                // field's initial one, switches to visible, and a second tap switches back to
                // hidden.
                if (pwdEt.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {

                    pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_show_pwd.setImageResource(R.drawable.pass_visuable);

                } else {
                    pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_show_pwd.setImageResource(R.drawable.pass_gone);
                }
                String pwdText = pwdEt.getText().toString();

                if (!TextUtils.isEmpty(pwdText)) {
                    pwdEt.setSelection(pwdText.length());//将光标移至文字末尾
                }

                break;

            case R.id.login_login_bt:
                //登录
                boolean isValidate = checkUserName() && checkPassword();
                if (isValidate) {
                    closeInputKeyWord();
                    userName = UiUtil.getText(accountEt);
                    password = UiUtil.getText(pwdEt);
                    // The JPush registration ID is sent as device_id. It also stands in for
                    // phoneId when ANDROID_ID cannot be read because the activity is detached or
                    // the value is empty.
                    String device_id = JPushInterface.getRegistrationID(mContext);
                    String androidId = null;
                    if (getActivity() != null) {
                        androidId = Settings.System.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = device_id;
                    }
                    Map<String, Object> loginParams = new HashMap<>();
                    // If encryption or serialization throws, the exception is only printed. No
                    // request is sent and no loading dialog appears.
                    try {
                        loginParams.put("username", SafeUtil.encrypt(userName));
                        loginParams.put("password", SafeUtil.encrypt(password));
                        loginParams.put("device_id", device_id);
                        loginParams.put("phoneId", androidId);
                        loginParams.put("device_name", "android");
                        loginParams.put("version", AppUtil.getVersionName(mContext)); //版本号

                        String params = new Gson().toJson(loginParams);
                        // Cached before the request is sent, so the encrypted body is stored even
                        // when the login later fails.
                        mACache.put("loginParams",params);

                        requestLogin(params, userName, password);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.login_register_tv:
                //注册
                IntentionStudentRegisterActivity.start(getActivity());
                break;
            case R.id.login_look_pwd_tv:
                //找回密码
                getActivity().startActivity(new Intent(getContext(), FindPwdActivity.class));
                break;

            case R.id.tv_click_test:
                clickCount++;
                // With 20 or more taps the dialog opens. "正式" saves isSetTest as false. "测试" saves
                // it as true and also removes the stored update_app_time.
                if (clickCount >= 20) {
                    DialogHelper.createConfirmDialog(getActivity(), "切换地址", "当前环境为：" + serviceStr + "，请选择修改", "正式", "测试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SPUtils.save(getActivity(), "isSetTest", false);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SPUtils.save(getActivity(), "isSetTest", true);
                            //设置再次检测更新时间
                            SPUtils.remove(getActivity(), "update_app_time");

                        }
                    }, -1).show();
                }

                break;

        }
    }

    /**
     * 关闭输入法
     */
    private void closeInputKeyWord() {
        //关闭软键盘
        View view = getActivity().getCurrentFocus();
        // The keyboard is hidden only when some view in the activity has focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }

    }

    /**
     * 清除webView的Cookie
     */
    public void clearWebViewCache() {

        // Keeps cookie acceptance on, then removes session cookies and then every cookie from the
        // smtt CookieManager.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

    }

    /**
     * Runs through UiUtil.runOnThread. For each stored download it fetches the downloader for that
     * vid and bitrate, deletes the downloaded video, then removes the database row. Play history
     * is cleared only for a non-empty old name, which the only caller already ensures.
     */
    private void clearOldVideoed(final String oldUserName) {
        UiUtil.runOnThread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 清除下载任务
                 */
                downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(MyApp.context);
                LinkedList<PolyvDownloadInfo1> downloadList = downloadSQLiteHelper.getAll();
                for (int i = 0; i < downloadList.size(); i++) {
                    final PolyvDownloadInfo1 downloadInfo1 = downloadList.get(i);
                    // Null entries in the stored list are skipped.
                    if (downloadInfo1 != null) {
                        final String vid = downloadInfo1.getVid();
                        //获取该视频的下载器
                        PolyvDownloaderManager.getPolyvDownloader(vid, downloadInfo1.getBitrate());
                        //删除已下载文件
                        PolyvDownloader.deleteVideo(vid);
                        //删除数据库记录
                        downloadSQLiteHelper.delete(downloadInfo1);

                    }
                }

                //上次的用户名不为空时清空观看记录
                if (!TextUtils.isEmpty(oldUserName)) {
                    //清除记录数据
                    playHistoryBeanDao.deleteAll();
                }
            }
        });

    }

    /**
     * 判断用户名
     *
     * @return
     */
    private boolean checkUserName() {
        // An empty phone or any length other than 11 shows a toast and returns false. For example,
        // the 10-character "1380013800" is rejected.
        String text = UiUtil.getText(accountEt);
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("亲，手机号不能为空!");
            return false;
        } else if (text.length() != 11) {
            ToastUtils.showShort("亲，手机号码为11位");
            return false;
        }
        return true;
    }

    /**
     * 检测输入密码
     *
     * @return
     */
    private boolean checkPassword() {
        String text = UiUtil.getText(pwdEt);
        // The length must be within 6 to 16 inclusive. For example, 5 or 17 characters are
        // rejected and "123456" passes.
        if (TextUtils.isEmpty(text) || (text.length() < 6 || text.length() > 16)) {
            ToastUtils.showShort("亲，密码输入不正确，请输入6-16位密码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The token is blanked before the base class handles the left icon.
     */
    @Override
    protected void onClickLeftIv(View view) {
        SPUtils.save(mContext, "token", "");
        super.onClickLeftIv(view);
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that builds the fragment.
     * handleMessage can then touch views and dialogs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_FAIL:
                    //登录失败
                    cancelLoading();
                    ToastUtils.showShort("连接异常", 1);
                    break;
                case LOGIN_SUCCESS:
                    // These keys match the ones requestLogin puts into the bundle.
                    Bundle data = msg.getData();
                    String result = data.getString("content");
                    final String username = data.getString("account");
                    final String psw = data.getString("pwd");

                    try {
                        SafeUtil.getInstance();
                        // If decryption, parsing, or reading a missing data or userinfo throws,
                        // control jumps to the catch below. There the token is blanked and
                        // "获取数据失败" is shown.
                        result = SafeUtil.decrypt(result);

                        Gson gson = new Gson();
                        LoginModel1 loginInfo = gson.fromJson(result, LoginModel1.class);
                        cancelLoading();
                        // Only status 1 counts as success. Any other status goes to the else
                        // branch, which blanks the token and shows the server message.
                        if (loginInfo.status == 1) {

                            // When the typed password equals this literal, the dialog is shown and
                            // the method returns before any token or profile is saved. The
                            // activity stays open and the user is not logged in.
                            if ("111111".equals(psw)) {
                                //密码为默认时提示修改
                                modifyInitPwdDialog = DialogHelper.createConfirmDialog(mContext, "提示", "为了确保账号安全，请您修改初始密码!", "确定", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(mContext, ModfiyInitPwdActivity.class));
                                    }
                                }, null, -1);
                                modifyInitPwdDialog.show();
                                return;
                            }

                            String token = loginInfo.data.token;
                            LoginModel1.DataEntity.UserinfoEntity userinfo = loginInfo.data.userinfo;

                            String phone = userinfo.mobile;
                            String crm_stu_id = userinfo.crm_stu_id;
                            String userid = userinfo.userid;

                            //获取本地手机号，进行对比
                            String oldUserName = (String) SPUtils.get(MyApp.context, "phone", "");
                            //上次的用户名不为空，并且与这次登录的用户名不一样，就清空本地视频和观看记录
                            if (!TextUtils.isEmpty(oldUserName) && !TextUtils.equals(username, oldUserName)) {
                                Log.e("清空本地视频", "清空本地视频");
                                clearWebViewCache();
                                clearOldVideoed(oldUserName);
                            }

                            UserConstant.isRequestMine = true;
                            SPUtils.save(MyApp.context, "email", userinfo.email);

                            SPUtils.save(MyApp.context, "name", userinfo.name);
                            SPUtils.save(MyApp.context, "headimg", userinfo.headimg);
                            SPUtils.save(MyApp.context, "username", phone);
                            SPUtils.save(MyApp.context, "phone", phone);
                            SPUtils.save(MyApp.context, "crm_stu_id", crm_stu_id);
                            SPUtils.save(MyApp.context, "userid", userid);
                            SPUtils.save(MyApp.context, "token", token);
                            SPUtils.save(MyApp.context, "user_portrait", userinfo.headimg);
                            // The password is stored re-encrypted with SafeUtil, not as typed.
                            SPUtils.save(MyApp.context, "password", SafeUtil.encrypt(psw));

                            // Called only after every value above has been saved.
                            MyApp.getInstance().initOkHttp();

                            EventBus.getDefault().post(new LoginOrLogoutEvent(true));
                            EventBus.getDefault().post(new TokenEvent(true));

                            // A scan-started login only posts ScanResultEvent. Otherwise
                            // MainActivity is opened and an EventToLearnFrg of type
                            // checkPromisePassType is posted.
                            if (isFromScan) {
                                //通知扫码登录成功
                                ScanResultEvent scanResultEvent = new ScanResultEvent();
                                scanResultEvent.setScanLogin(true);
                                EventBus.getDefault().post(scanResultEvent);
                            } else {
                                startActivity(new Intent(getActivity(), MainActivity.class));
                                //检查承诺书
                                EventToLearnFrg eventCheckPromiseCode = new EventToLearnFrg();
                                eventCheckPromiseCode.setChangeType("checkPromisePassType");
                                EventBusUtils.post(eventCheckPromiseCode);
                            }

                            // Reached by both branches, so the login activity closes after every
                            // successful, non-default-password login.
                            getActivity().finish();
                        } else {
                            SPUtils.save(MyApp.context, "token", "");
                            String errMsg = loginInfo.msg;
                            // An empty server message means no toast is shown, although the token
                            // is still blanked.
                            if (!TextUtils.isEmpty(errMsg))
                                ToastUtils.showShort("" + errMsg);
                        }
                    } catch (Exception e) {
                        // The cleanup is wrapped again so that a failure while cleaning up is only
                        // printed and not rethrown from the handler.
                        try {
                            e.printStackTrace();
                            cancelLoading();

                            UserConstant.isRequestMine = false;
                            SPUtils.save(MyApp.context, "token", "");

                            ToastUtils.showShort("获取数据失败", 0);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    break;
            }
        }
    };

    /**
     * 用OkHttp发起登录请求
     *
     * @param content
     * @param account
     * @param pwd
     */
    private void requestLogin(final String content, final String account, final String pwd) {
        // The loading dialog opens on the calling thread. The handler closes it on LOGIN_FAIL and
        // in each LOGIN_SUCCESS path, including parse failures.
        showLoading(mContext);
        new Thread() {
            @Override
            public void run() {
                // Each login builds its own client, separate from the one MyApp.initOkHttp
                // creates.
                final OkHttpClient okHttpClient = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(JSON, content);
                final Request request = new Request.Builder()
                        .url(NetConstant.LOGIN_URL)
                        .post(requestBody)
                        .build();
                Call realCall = okHttpClient.newCall(request);

                try {
                    final Response response = realCall.execute();

                    if (response.isSuccessful()) {
                        //获取服务器返回的cookie
                        final Headers headers = response.headers();
                        final HttpUrl httpUrl = request.url();
                        // Cookies are parsed from the response headers. Each one is written to the
                        // same "login_cookie" key, so only the last cookie remains stored.
                        final List<Cookie> cookies = Cookie.parseAll(httpUrl, headers);
                        if (cookies != null) {
                            for (Cookie c : cookies) {
                                SPUtils.save(MyApp.context, "login_cookie", c.toString());
                            }
                            okHttpClient.cookieJar().saveFromResponse(httpUrl, cookies);
                        }
                        // The whole body is read on the worker thread before the message is built.
                        // A read failure here raises IOException and becomes LOGIN_FAIL.
                        final String string = response.body().string();
                        Message message = handler.obtainMessage();

                        Bundle bundle = new Bundle();

                        bundle.putString("account",account);
                        bundle.putString("pwd",pwd);
                        bundle.putString("content", string);
                        message.setData(bundle);

                        message.what = LOGIN_SUCCESS;
                        handler.sendMessage(message);

                        // The success log is uploaded after the message is queued, so the handler
                        // may already be processing it.
                        upLog(" 登录成功");

                    } else {
                        upLog(response.toString());
                        // The body is closed on the failure path, where it is not read.
                        response.body().close();

                        handler.sendEmptyMessage(LOGIN_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    upLog(e.toString());
                    LogUtils.e(TAG, "登录--异常--: ", e);
                    handler.sendEmptyMessage(LOGIN_FAIL);
                }
            }
        }.start();
    }

    /**
     * Posts phoneType, version name, version code and the given message as form parameters to
     * NetConstant.UPLOAD_URL through OkGo, without waiting for the result.
     */
    private void upLog(String json) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phoneType", "android");
        paramsMap.put("appVersion", AppUtils.getAppVersionName());
        paramsMap.put("appVersionCode", String.valueOf(AppUtils.getAppVersionCode()));
        paramsMap.put("logMsg", json);
        OkGo.<Object>post(NetConstant.UPLOAD_URL)
                .params(paramsMap)
                .execute(new AbsCallback<Object>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<Object> response) {
                        LogUtils.i("log打印 成功");
                    }

                    @Override
                    public Object convertResponse(okhttp3.Response response) throws Throwable {
                        LogUtils.i("log打印 失败：" + response + "---");
                        return null;
                    }


                });
    }
}
