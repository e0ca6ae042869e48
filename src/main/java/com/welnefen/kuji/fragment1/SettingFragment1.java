/*
 * Drives the settings screen: version label, cache size and cleanup, update check and download,
 * sharing, policy pages, logout and a hidden environment switch. initView fills the labels and
 * starts getAppVersionFromServer, whose callback sets isNeedUpdate, updateMsg, forceUpdateNo and
 * the shared download URL in UserConstant. A later tap on the update row reads that state to
 * choose between showUpdateDialog and showNewVersionDialog. Sharing asks for storage permission,
 * then saves the logo and fetches the share text before showing the share popup. The other rows
 * open activities or confirm dialogs whose buttons write SPUtils preferences.
 */
package com.welnefen.kuji.fragment1;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.AboutAppActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.ModfiyPwdActivity;
import com.welnefen.kuji.activity.StudentDataActivity;
import com.welnefen.kuji.activity.SuggestActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.UpdateInfoNew;
import com.welnefen.kuji.constant.KeyIdConstant;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.event.LoginOrLogoutEvent;
import com.welnefen.kuji.okgo.RxResultCallback;
import com.welnefen.kuji.okgo.remoteInvoke.RemoteInvoke;
import com.welnefen.kuji.ui.DialogHelper;
import com.welnefen.kuji.ui.SharePopView1;
import com.welnefen.kuji.ui.pop.AppUpdatePop;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.FileUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.yanzhenjie.permission.Permission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment1 extends BaseFragment1 {

    @BindView(R.id.setting_update_rly)
    LinearLayout setting_update_rly;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.setting_log_out_on_btn)
    Button logOrOffBtn;

    /**
     * Found by findViewById rather than bound; shows the cache size at start and again after
     * cleanup.
     */
    private TextView cacheSizeTv;

    /**
     * The application cache directory, whose size is displayed and whose contents the cleanup
     * dialog deletes.
     */
    private File cache;
    private String cacheSizeStr;
    /**
     * False until a version response reports a higher version code than the installed one. No code
     * in this class sets it back to false.
     */
    private boolean isNeedUpdate;
    private String updateMsg;
    /**
     * Copied from the server's is_force value on every response; a value of 1 puts the update
     * popup into forced mode.
     */
    private int forceUpdateNo;

    private static final String TAG = "个人设置模块";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Label for the hidden switch dialog, read from the "isSetTest" preference only here. A
        // switch made in the dialog therefore shows in this label only after the view is created
        // again.
        serviceStr = SPUtils.getBoolean(getActivity(), "isSetTest") ? "测试环境" : "正式环境";
        setTitle("设置");
        setRightIvVisible(false);
        // Must run before the setText call below, which uses a bound field.
        ButterKnife.bind(this, view);
        tvVersionName.setText(AppUtil.getVersionName(mContext));
        cacheSizeTv = (TextView) view.findViewById(R.id.setting_cache_size_tv);
        cache = getActivity().getApplication().getCacheDir();
        cacheSizeStr = FileUtil.getAutoFileOrFilesSize(cache.getPath());
        cacheSizeTv.setText(cacheSizeStr);
        // Starts the version request as soon as the view is built. Until it answers, the update
        // row behaves as if no update exists.
        getAppVersionFromServer();
    }

    private String mToken;

    @Override
    public void onResume() {
        super.onResume();
        mToken = SPUtils.getString(mContext, "token");
    }

    private String serviceStr;
    /**
     * Counts taps on the hidden test label. It is never reset, so after the eighth tap every
     * further tap opens the environment dialog.
     */
    private int clickCount = 0;


    @OnClick({R.id.setting_about_app_rly, R.id.setting_person_data_rly, R.id.setting_modfiy_pwd_rly,
            R.id.setting_clean_cache_rly, R.id.setting_update_rly, R.id.setting_share_rly, R.id.setting_suggest_rly,
            R.id.tv_service_protocol, R.id.privacy_policy, R.id.setting_vedio_clean_cache_rly,
            R.id.setting_log_out_on_btn, R.id.tv_click_test})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_about_app_rly:
                startActivity(new Intent(getActivity(), AboutAppActivity.class));
                break;
            case R.id.setting_person_data_rly:
                startActivity(new Intent(getContext(), StudentDataActivity.class));
                break;
            case R.id.setting_modfiy_pwd_rly:
                startActivity(new Intent(getActivity(), ModfiyPwdActivity.class));
                break;
            case R.id.setting_suggest_rly:
                startActivity(new Intent(getActivity(), SuggestActivity.class));
                break;
            case R.id.setting_vedio_clean_cache_rly:
                ToastUtils.showShort("在开发中");
                break;
            case R.id.setting_clean_cache_rly:
                DialogHelper.createConfirmDialog(getContext(), "提示", "是否清理缓存",
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes the cached files and clears all web cookies, creating
                                // the sync manager instance before removing them. It then measures
                                // the same directory again so the label shows what remains.
                                FileUtil.deleteCache(cache);
                                CookieSyncManager.createInstance(getActivity());
                                CookieManager.getInstance().removeAllCookie();
                                String autoCacheSize = FileUtil.getAutoFileOrFilesSize(getActivity().getApplication().getCacheDir().getPath());
                                cacheSizeTv.setText(autoCacheSize);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        },
                        -1).show();
                break;
            case R.id.setting_update_rly:
                // The choice depends on the earlier asynchronous version check; a tap before its
                // response shows the up-to-date message.
                if (isNeedUpdate) {
                    showUpdateDialog(UserConstant.update_download_url);
                } else {
                    showNewVersionDialog();
                }
                break;
            case R.id.setting_share_rly:
                MobclickAgent.onEvent(mContext, "study_center", "分享");
                requestShareSdPermissions();
                break;
            case R.id.tv_service_protocol:
                // Both policy rows open WebviewActivity with a title and the URL, passed through
                // NetConstant.formatUrl, under "h5_url".
                String serviceProtocolUrl = NetConstant.SERVICE_PROTOCOL;
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                bundle.putString("title", "服务协议");
                bundle.putString("h5_url", NetConstant.formatUrl(serviceProtocolUrl));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.privacy_policy:
                String privacyPolicyUrl = NetConstant.PRIVACY_POLICY;
                Bundle bundle1 = new Bundle();
                Intent intent1 = new Intent(getActivity(), WebviewActivity.class);
                bundle1.putString("title", "隐私政策");
                bundle1.putString("h5_url", NetConstant.formatUrl(privacyPolicyUrl));
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.setting_log_out_on_btn:
                DialogHelper.createConfirmDialog(getContext(), "提示", "确定要离开吗？",
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logout removes the stored login cookie and blanks the token and
                                // user fields, then sets UserConstant.isRequestMine and posts
                                // LoginOrLogoutEvent(true) before replacing this screen with
                                // LoginActivity.
                                SPUtils.remove(MyApp.context,"login_cookie");
                                SPUtils.save(getContext(), "token", "");
                                SPUtils.save(getContext(), "24", "");
                                SPUtils.save(getContext(), "username", "");
                                SPUtils.save(getContext(), "userid", "");
                                SPUtils.save(getContext(), "email", "");
                                UserConstant.isRequestMine = true;
                                EventBus.getDefault().post(new LoginOrLogoutEvent(true));
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                intent.putExtra("islogout", false);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }, null, -1).show();
                break;
            case R.id.tv_click_test:
                // Example: taps 1 to 7 only count, while tap 8 and every later tap show the
                // dialog.
                clickCount += 1;
                if (clickCount >= 8) {
                    // The positive button "正式" stores isSetTest as false. The negative button "测试"
                    // stores true and also removes the "update_app_time" preference.
                    DialogHelper.createConfirmDialog(
                            getActivity(),
                            "切换地址",
                            "当前环境为：" + serviceStr + "，请选择修改",
                            "正式",
                            "测试",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SPUtils.save(getActivity(), "isSetTest", false);
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SPUtils.save(getActivity(), "isSetTest", true);
                                    SPUtils.remove(getActivity(), "update_app_time");
                                }
                            },
                            -1)
                            .show();
                }
            default:
                break;
        }
    }

    /**
     * Fetches the latest version info and compares its version code with the installed one. Errors
     * and completion are ignored, so a failed request leaves the update state at its defaults.
     */
    public void getAppVersionFromServer() {
        RemoteInvoke.createRemote(NetConstant.UPDATE_APP_URL_NEW, null).invokeGet(getActivity(), new RxResultCallback() {
            @Override
            public void accept() {

            }

            @Override
            public void onError(Object code, String message) {

            }

            @Override
            public void onNext(Object o) {
                // The payload is parsed before the detached check, so parsing runs even when the
                // fragment has left its activity. Only after the check are the label and fields
                // updated.
                UpdateInfoNew uin = JSON.parseObject(o.toString(), UpdateInfoNew.class);
                int version_code = uin.getVersionCode();
                if (getActivity() == null) return;
                int versionCode = AppUtils.getAppVersionCode();
                forceUpdateNo = uin.getIs_force();
                // Example: server code 12 against installed code 11 marks an update, shows the
                // server's version name in place of the local one, and stores the download URL and
                // description. An equal or lower code changes only forceUpdateNo.
                if (version_code > versionCode) {
                    isNeedUpdate = true;
                    tvVersionName.setText(uin.getVersion());
                    UserConstant.update_download_url = uin.getDownload_url();
                    updateMsg = uin.getDescription();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to the base class through addMyDisposable.
                addMyDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showNewVersionDialog() {
        DialogHelper.createMessageDialog(
                getActivity(),
                "提示",
                "当前版本为最新版本",
                "确定",
                null,
                -1)
                .show();
    }

    private void showUpdateDialog(String mApkFileUrl) {
        // A null or empty URL ends here, and no popup appears.
        if (TextUtils.isEmpty(mApkFileUrl)) {
            return;
        }
        AppUpdatePop appUpdatePop = new AppUpdatePop(getActivity());
        // Outside touches neither pass through nor dismiss the popup, while Back is allowed.
        appUpdatePop.setBackPressEnable(true)
                .setOutSideTouchable(false)
                .setOutSideDismiss(false)
                .setPopupGravity(Gravity.CENTER)
                .showPopupWindow();
        // Forced mode is on only when is_force was 1, and the server's description is shown as the
        // update text.
        appUpdatePop.setForceUpdate(forceUpdateNo == 1, updateMsg);
        appUpdatePop.setOnBtnClickListener(new AppUpdatePop.OnBtnClickListener() {
            @Override
            public void onBtnClick(int flag) {
                // 888 表示取消
                if (flag == KeyIdConstant.BACK_PRESS_ID) {
                    appUpdatePop.dismiss();
                } else {
                    // Any button other than the back id downloads the file as "kjkt.apk" with a
                    // notification and opens the install page when finished. The listener mirrors
                    // the download state on the popup's progress bar and confirm button.
                    UpdateConfiguration configuration = new UpdateConfiguration().setJumpInstallPage(true)
                            .setShowNotification(true)
                            .setShowBgdToast(false).setOnDownloadListener(new OnDownloadListenerAdapter() {
                                @Override
                                public void start() {
                                    appUpdatePop.getProgressView().setVisibility(View.VISIBLE);
                                    appUpdatePop.getProgressView().setMax(100);
                                    appUpdatePop.getConfirmButton().setText("下载中...");
                                }

                                @Override
                                public void downloading(int max, int progress) {
                                    // Progress becomes a whole percent for a bar whose max is 100;
                                    // for example 512000 of 2048000 gives 0.25 × 100 = 25.
                                    // Dividing as double keeps the ratio from truncating to 0
                                    // before it is scaled.
                                    int curr = (int) (progress / (double) max * 100.0);
                                    appUpdatePop.updateProgress(curr);
                                }

                                @Override
                                public void done(File apk) {
                                    // Done, cancel and error all hide the bar and put back the
                                    // "立即更新" label shown before the download began.
                                    appUpdatePop.updateProgress(0);
                                    appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                                    appUpdatePop.getConfirmButton().setText("立即更新");
                                }

                                @Override
                                public void cancel() {
                                    appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                                    appUpdatePop.getConfirmButton().setText("立即更新");
                                }

                                @Override
                                public void error(Exception e) {
                                    appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                                    appUpdatePop.getConfirmButton().setText("立即更新");
                                }
                            });
                    DownloadManager.getInstance(getActivity())
                            .setApkName("kjkt.apk")
                            .setApkUrl(mApkFileUrl)
                            .setSmallIcon(R.drawable.logo)
                            .setConfiguration(configuration)
                            .download();
                }
            }
        });
    }

    private void showUpdateMsg() {
    }

    private void requestShareSdPermissions() {
        // Requests storage permission with request code 2001. Only on success are the logo saved
        // and the share data fetched, in that order.
        new RhPermissionHelper(mContext, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int code) {
                saveLogoTOSD();
                showShare();
            }
        }, new String[][]{Permission.STORAGE});
    }

    private void saveLogoTOSD() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        try {
            // Writes the logo bitmap as logo_in_sd.png under KeyIdConstant.DIR_NAME. A write
            // failure is only printed, and sharing still goes on.
            FileUtil.saveToSD(bmp, KeyIdConstant.DIR_NAME, "logo_in_sd.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showShare() {
        OkHttpUtils.getInstance();
        OkHttpUtils.get().url(NetConstant.SHARE_URL).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Object status = jsonObject.get("status");
                            // The popup is shown only when status equals 1. data is parsed again
                            // as an array, and its third element (index 2) supplies the title,
                            // content and address; a JSON error shows no popup.
                            if (1 == (int) status) {
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                JSONObject objData = jsonArray.getJSONObject(2);
                                String address = (String) objData.get("address");
                                String content = (String) objData.get("content");
                                String title = (String) objData.get("title");
                                SharePopView1.getInstance().show(mContext, title, content, address);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request still opens the share popup, with an empty title,
                        // content and address.
                        SharePopView1.getInstance().show(getContext(), "", "", "");
                    }
                });
    }
}
