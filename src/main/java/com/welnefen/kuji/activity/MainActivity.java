/*
 * Main screen that swaps fragments from a bottom tab row and runs start-up work. That work covers
 * the ad-page flag, soft-keyboard detection, the token and update checks, the start-page image
 * download, the home question and teacher rating pops, and the privacy dialog. Tabs, fragments and
 * the keyboard listener share curIndex/preIndex and bottomControls. The token field is loaded by
 * initAppUpate and then read by the question and teacher requests, so initComp's call order
 * matters. The start-page image goes from the getStartPage response through the handlers message,
 * save, Task and DownloadImg to SavaImage, passing along imageUrl and bitmap. Back-press exits
 * share exitTime between the activity and the update pop.
 */
package com.welnefen.kuji.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.HomeQuestionListBean;
import com.welnefen.kuji.bean.StartPage;
import com.welnefen.kuji.bean.UpdateInfoNew;
import com.welnefen.kuji.bean.entity.HomeTeaListBean;
import com.welnefen.kuji.common.AndroidBug5497Workaround;
import com.welnefen.kuji.constant.KeyIdConstant;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.event.AddRecordEvent;
import com.welnefen.kuji.event.EventToLearnFrg;
import com.welnefen.kuji.event.StatusEvent;
import com.welnefen.kuji.event.TokenEvent;
import com.welnefen.kuji.fragment1.FragmentFactory;
import com.welnefen.kuji.okgo.RxResultCallback;
import com.welnefen.kuji.okgo.remoteInvoke.BaseResponse;
import com.welnefen.kuji.okgo.remoteInvoke.RemoteInvoke;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.ui.dialog.PrivacyPolicyDialog;
import com.welnefen.kuji.ui.pop.AppUpdatePop;
import com.welnefen.kuji.ui.pop.HomeQuestionPop;
import com.welnefen.kuji.ui.pop.HomeTeacherSelectPop;
import com.welnefen.kuji.utils.ACache;
import com.welnefen.kuji.utils.FileUtil;
import com.welnefen.kuji.utils.NetStateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.yanzhenjie.permission.Permission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself on the root view's layout changes so that a large jump in the view's bottom
 * edge can be read as the soft keyboard opening or closing.
 */
public class MainActivity extends BaseActivity implements View.OnLayoutChangeListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Row whose child views are the tabs; a child's index is the position handed to
     * FragmentFactory and switchFragment.
     */
    private LinearLayout bottomControls;

    /**
     * Position of the fragment now shown; saved under the "position" key when state is saved.
     */
    private int curIndex = 0;
    /**
     * Position shown before the last switch; starts at 0, so the first switch at start-up hides
     * and then shows the same position-0 fragment in one transaction.
     */
    private int preIndex;
    /**
     * Pixel threshold, one third of the screen height; onLayoutChange only reacts to bottom-edge
     * moves larger than this.
     */
    private int keyHeight = 0;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * ends the app. Shared with the update pop's back handling.
     */
    private long exitTime = 0;
    private int screenHeight = 0;
    /**
     * Start-page image set by Task on its background thread and read in its onPostExecute.
     */
    private Bitmap bitmap;
    /**
     * Cover image URL taken from the getStartPage response and read when handlers gets its
     * message.
     */
    private String imageUrl;
    /**
     * Login token; an empty value means not logged in, and getTeacherServicePop then skips its
     * request.
     */
    private String token;
    /**
     * Cache that onStop writes to, keyed by user name; must be set in initComp before onStop can
     * run.
     */
    private ACache mACache;
    private String mUserName;
    private Dialog forceDialog;
    private boolean isForceUpdate = false;
    private Handler handler = new Handler();
    /**
     * When non-null, onStop serialises this list to JSON and stores it in mACache under the
     * current user name.
     */
    private List<Map<String, String>> failedVidPointsParams = null;
    /**
     * Kept so closePopItem can ask the pop to refresh its list after the server closes an item.
     */
    private HomeQuestionPop homeQuestionPop;
    /**
     * Root layout whose layout changes drive keyboard detection; assigned in initComp, which must
     * run before onResume registers the listener.
     */
    private View rootView;

    @Override
    protected void onResume() {
        super.onResume();
        rootView.addOnLayoutChangeListener(this);
        // Token and user name are re-read on every resume, so a login or logout made in another
        // screen is seen here.
        token = SPUtils.getString(this, "token");
        mUserName = SPUtils.getString(this, "username");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nothing is stored unless there is a list and a user name to use as the cache key.
        if (failedVidPointsParams != null && !TextUtils.isEmpty(mUserName)) {
            Gson gson = new Gson();
            String s = gson.toJson(failedVidPointsParams);
            mACache.put(mUserName, s);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending posts, including the delayed exit runnable that dispatchKeyEvent may have
        // queued.
        handler.removeCallbacksAndMessages(null);//销毁Handler的消息队列
        // Only requests made through OkGo are cancelled here; the OkHttpUtils calls in
        // checkTokenGoAct, AVR and getStartPage are not covered by this call.
        OkGo.getInstance().cancelAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initComp() {
        rootView = findViewById(R.id.root_layout);
        AndroidBug5497Workaround.assistActivity(this);
        bottomControls = (LinearLayout) findViewById(R.id.main_bottom_controls);
        // mACache is created here because onStop relies on it.
        mACache = ACache.get(this);
        /*获取是否要弹广告页相关*/
        initADPageState();
        /*初始化键盘相关*/
        initKeySoftWord();
        /*初始化底部导航*/
        initNavigation();
        /*初始化升级*/
        initAppUpate();
        /*获取启动页*/
        String[] permissionsGroup = new String[]{
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
        };
        // The start-page fetch only starts once the location and storage permissions are granted;
        // the same request code 2001 is used by the other permission helpers in this class.
        new RhPermissionHelper(this, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int requestCode) {
                getStartPage();
            }
        }, new String[][]{permissionsGroup});

        // Reads the token field that initAppUpate loaded above, so this call has to stay after
        // initAppUpate.
        getQuestionPop();
        /*判断是否弹隐私条例*/
        showPrivacyPolicy();

        // false keeps the token already loaded instead of re-reading storage; if it is empty, no
        // teacher request is sent.
        getTeacherServicePop(false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginInfo(TokenEvent message) {
        // Only a login event triggers the query; the token is then re-read because storage has
        // just changed.
        if (message.isLogin()) {
            getTeacherServicePop(true);
        }
    }

    /**
     * Fetches the teachers the user must rate and, for a non-empty list, shows a modal pop that
     * back press and outside touch cannot close. Confirming hands the rated list to
     * toCommitTeacherService.
     */
    private void getTeacherServicePop(boolean refreshToken) {
        if (refreshToken) {
            token = SPUtils.getString(this, "token");
        }
        // Not logged in: nothing is requested and no pop appears.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        RemoteInvoke.createRemote(NetConstant.HOME_SERVICE_TEACHER_LIST, params).invoke(this, new RxResultCallback() {

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is passed to addDisposable, the same way as for the other
                // RxResultCallback requests here.
                addDisposable(d);
            }

            @Override
            public void accept() {
            }

            @Override
            public void onNext(@NonNull Object baseData) {
                String s = baseData.toString();
                // The response data is parsed as a JSON array of teacher beans; a null or empty
                // list shows nothing.
                List<HomeTeaListBean> list = JSON.parseArray(s, HomeTeaListBean.class);
                if (list != null && list.size() > 0) {
                    HomeTeacherSelectPop teacherSelectPop = new HomeTeacherSelectPop(MainActivity.this, list);
                    teacherSelectPop.setBackPressEnable(false).setOutSideTouchable(false).setOutSideDismiss(false)
                            .setPopupGravity(Gravity.CENTER).showPopupWindow();
                    teacherSelectPop.setDataList(list);
                    teacherSelectPop.setOnConfirmClickListener(new HomeTeacherSelectPop.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(List<HomeTeaListBean> list) {
                            if (list != null) {
                                // The pop stays open here; it is only dismissed when the commit
                                // request succeeds or fails.
                                toCommitTeacherService(list, teacherSelectPop);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(@NonNull Object baseResponse, @NonNull String msg) {
                LogUtils.e("首页问题接口异常：" + msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Checks every teacher entry and posts the ratings as one JSON body. For example, entries
     * (checked, service, star 4) and (checked, not service, star 0) give list [{service_id,
     * star:4, is_service_tea:"是"}, {service_id, star:0, is_service_tea:"否"}].
     */
    private void toCommitTeacherService(List<HomeTeaListBean> list, HomeTeacherSelectPop teacherSelectPop) {
        JSONArray result = new JSONArray();
        for (HomeTeaListBean bean : list) {
            // A single unchecked entry aborts the whole submission with a toast; no partial list
            // is sent.
            if (!bean.haveChecked) {
                ToastUtils.showShort("请对所有咨询服务老师进行评价");
                return;
            }

            // A star of at least 1 is required only for service teachers; other entries may carry
            // 0.
            if (bean.is_service_tea && bean.star < 1) {
                ToastUtils.showShort("星级评价不能为空");
                return;
            }

            JSONObject object = new JSONObject();
            object.put("service_id", bean.service_id);
            object.put("star", bean.star);
            object.put("is_service_tea", bean.is_service_tea ? "是" : "否");
            result.add(object);
        }

        // Body shape is {"token": token, "list": [...]} sent as raw JSON, not form fields.
        JSONObject params = new JSONObject();
        params.put("token", token);
        params.put("list", result);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, params.toString());

        // OkGo request that turns the body into a String and is adapted into an RxJava Observable
        // of the whole Response.
        PostRequest<String> request = OkGo.<String>post(NetConstant.HOME_SERVICE_TEACHER_COMMIT).upRequestBody(body)
                .converter(new StringConvert());
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and results arrive on the main thread. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading(MainActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The pop is dismissed and loading cancelled whatever the server answers;
                        // the parsed result only chooses the toast.
                        teacherSelectPop.dismiss();
                        cancelLoading();
                        // Success is decided by BaseResponse.isSuccess on the parsed body, not by
                        // the HTTP status.
                        BaseResponse baseBean = JSON.parseObject(response.body(), BaseResponse.class);
                        if (baseBean.isSuccess()) {
                            ToastUtils.showShort("提交成功");
                        } else {
                            ToastUtils.showShort("提交失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A transport failure also closes the pop, so the user is not asked again
                        // until the next teacher query.
                        teacherSelectPop.dismiss();
                        cancelLoading();
                        ToastUtils.showShort("提交失败，请稍后重试！");
                        LogUtils.e(throwable.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike the teacher query, this runs without a token check, so the token parameter may be
     * empty or null when not logged in.
     */
    private void getQuestionPop() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        RemoteInvoke.createRemote(NetConstant.HOME_PAGE_QUESTION_LIST, params).invoke(this, new RxResultCallback() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void accept() {
            }

            @Override
            public void onNext(@NonNull Object baseData) {
                String s = baseData.toString();
                List<HomeQuestionListBean> list = JSON.parseArray(s, HomeQuestionListBean.class);
                if (list != null && list.size() > 0) {
                    // A new pop is built for each non-empty response, and the field keeps the
                    // latest one for closePopItem.
                    homeQuestionPop = new HomeQuestionPop(MainActivity.this);
                    homeQuestionPop.setBackPressEnable(false).setOutSideTouchable(false).setOutSideDismiss(false)
                            .setPopupGravity(Gravity.CENTER).showPopupWindow();
                    homeQuestionPop.setData(list, token);
                    homeQuestionPop.setOnSubjectItemClickListener(new HomeQuestionPop.OnItemCloseClickListener() {
                        @Override
                        public void onSubjectItemClick(int consulting_id, int popup_type) {
                            // Closing an item in the pop goes to the server with its consulting id
                            // and pop type.
                            closePopItem(consulting_id, popup_type);
                        }
                    });
                }
            }

            @Override
            public void onError(@NonNull Object baseResponse, @NonNull String msg) {
                LogUtils.e("首页问题接口异常：" + msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Tells the server an item was closed, then refreshes the open pop. Loading is shown from
     * accept and hidden in onComplete.
     */
    private void closePopItem(int consulting_id, int popup_type) {
        Map<String, String> params = new HashMap<>();
        params.put("consulting_id", String.valueOf(consulting_id));
        params.put("popup_type", String.valueOf(popup_type));
        RemoteInvoke.createRemote(NetConstant.HOME_PAGE_QUESTION_CLOSE, params).invoke(this, new RxResultCallback() {
            @Override
            public void accept() {
                showLoading(MainActivity.this);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull Object baseData) {
                // The pop only exists if getQuestionPop received a non-empty list, hence the null
                // check.
                if (homeQuestionPop != null) {
                    homeQuestionPop.refreshPopList();
                }
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onError(@NonNull Object baseResponse, @NonNull String msg) {
            }
        });
    }

    /**
     * 获取是否弹广告页相关
     */
    private void initADPageState() {
        // Only sets need_ad_page when isFirstEnter is true; this method never clears either flag.
        boolean isFirstEnter = SPUtils.getBoolean(this, "isFirstEnter");
        //首次进入时标记需要弹广告页
        if (isFirstEnter) {
            SPUtils.save(this, "need_ad_page", true);
        }
    }

    /**
     * 初始化键盘相关
     */
    private void initKeySoftWord() {
        // For example, a 1920 px high screen gives keyHeight 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
    }

    /**
     * 初始化升级
     */
    private void initAppUpate() {
        // This is the token getQuestionPop and getTeacherServicePop(false) later use during
        // initComp.
        token = SPUtils.getString(this, "token");
        //如果有网络才进行token判断
        if (NetStateUtil.isConnected(this)) {
            // Token validation and the update check only run when a network is connected.
            checkTokenGoAct(token);
            long SAVE_UPDATE_TIME = SPUtils.getLong(this, "update_app_time");
            // update_app_time holds the earliest time the next check may run; 0 means no check has
            // been saved yet.
            if (SAVE_UPDATE_TIME == 0 || TimeUtils.getNowMills() > SAVE_UPDATE_TIME) {
                //去检查更新
                checkForceUpdateApp();
            }
            // Below KitKat the user gets a warning toast; the app carries on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ToastUtils.showShort("你的手机系统版本过低，可能会影响你的操作体验，建议升级手机系统版本");
            }
        }
        // Analytics debug mode is set whether or not a network is connected.
        MobclickAgent.setDebugMode(true);
    }

    /**
     * Fetches version info with a GET, stores the next check time, and shows the update pop when
     * the server offers a newer version code with a download URL.
     */
    private void checkForceUpdateApp() {
        //检查升级接口
        RemoteInvoke.createRemote(NetConstant.UPDATE_APP_URL_NEW, null).invokeGet(this, new RxResultCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void accept() {
            }

            @Override
            public void onNext(@NonNull Object baseData) {
                UpdateInfoNew updateInfo = com.alibaba.fastjson.JSON.parseObject(baseData.toString(), UpdateInfoNew.class);
                // Next check time is now plus interval_time. For example, now 1,000,000 and
                // interval 86,400,000 give 87,400,000, and initAppUpate skips the check until
                // then.
                long SAVE_UPDATE_TIME = TimeUtils.getNowMills() + updateInfo.getInterval_time();
                SPUtils.save(MainActivity.this, "update_app_time", SAVE_UPDATE_TIME);
                // The next check time is saved before the is_force test, so even mode 3, which
                // never shows a pop, postpones the next check.
                int is_force = updateInfo.getIs_force();
                //1 强制升级，3 不弹窗不提示
                if (is_force == 3) {
                    return;
                }
                // Only a strictly greater server version code than the installed one leads to a
                // pop.
                if (updateInfo.getVersionCode() > AppUtils.getAppVersionCode()) {
                    //如果是高版本则弹出升级页面
                    if (TextUtils.isEmpty(updateInfo.getDownload_url())) {
                        return;
                    }
                    AppUpdatePop appUpdatePop = new AppUpdatePop(MainActivity.this);
                    appUpdatePop.setBackPressEnable(true).setOutSideTouchable(false).setOutSideDismiss(false)
                            .setPopupGravity(Gravity.CENTER).showPopupWindow();
                    // is_force 1 puts the pop into force mode; any other value except 3 shows the
                    // normal pop with the description.
                    appUpdatePop.setForceUpdate(is_force == 1, updateInfo.getDescription());
                    appUpdatePop.setOnBtnClickListener(new AppUpdatePop.OnBtnClickListener() {
                        @Override
                        public void onBtnClick(int type) {
                            // The pop's back action uses the same two-press exit as
                            // dispatchKeyEvent and shares exitTime with it.
                            if (type == KeyIdConstant.BACK_PRESS_ID) {
                                //再点击一次退出应用
                                if (System.currentTimeMillis() - exitTime > 2000) {
                                    ToastUtils.showShort("亲，再点击一次退出应用啦!");
                                    exitTime = System.currentTimeMillis();
                                } else {
                                    finish();
                                    System.exit(0);
                                }
                            } else {
                                //申请权限，下载最新app
                                new RhPermissionHelper(MainActivity.this, 2001, new PermissionSuccessCallBack() {
                                    @Override
                                    public void success(int requestCode) {
                                        toDownload(appUpdatePop, updateInfo.getDownload_url());
                                    }
                                }, new String[][]{Permission.STORAGE});
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(@NonNull Object baseResponse, @NonNull String msg) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Downloads the APK in the background and mirrors start, progress, done, cancel and error into
     * the pop's progress bar and button text.
     */
    private void toDownload(AppUpdatePop appUpdatePop, String downloadUrl) {
        UpdateConfiguration configuration = new UpdateConfiguration()
                //下载完成后跳转安装页面
                .setJumpInstallPage(true)
                //显示通知栏进度
                .setShowNotification(true)
                //不弹出后台下载的Toast
                .setShowBgdToast(false)
                //设置下载过程的监听
                .setOnDownloadListener(new OnDownloadListenerAdapter() {
                    @Override
                    public void start() {
                        appUpdatePop.getProgressView().setVisibility(View.VISIBLE);
                        appUpdatePop.getProgressView().setMax(100);
                        appUpdatePop.getConfirmButton().setText("下载中...");
                    }

                    @Override
                    public void downloading(int max, int progress) {
                        // The double cast avoids integer division; for example, progress 2,500,000
                        // of max 10,000,000 gives 0.25 × 100 = 25.
                        int curr = (int) ((double) progress / max * 100);
                        appUpdatePop.updateProgress(curr);
                    }

                    @Override
                    public void done(File apk) {
                        // After completion the bar and button are reset; moving to the install
                        // page is handled by setJumpInstallPage(true).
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
                        ToastUtils.showShort("下载失败，请重试或在应用宝市场更新");
                        appUpdatePop.getProgressView().setVisibility(View.INVISIBLE);
                        appUpdatePop.getConfirmButton().setText("立即更新");
                    }
                });
        DownloadManager manager = DownloadManager.getInstance(this);
        // The APK is saved under the fixed name kjkt.apk.
        manager.setApkName("kjkt.apk")
                .setApkUrl(downloadUrl)
                .setSmallIcon(R.drawable.logo)
                .setConfiguration(configuration)
                .download();
    }

    /**
     * 获取导航
     */
    private void initNavigation() {
        // Every tab shares one listener, which works out the tab from the clicked view's index.
        for (int i = 0; i < bottomControls.getChildCount(); i++) {
            bottomControls.getChildAt(i).setOnClickListener(switchModuleOcl);
        }
        // Selects the first tab at start-up, which also adds and shows the position-0 fragment.
        switchModuleOcl.onClick(bottomControls.getChildAt(0));
    }

    /**
     * 改变到学习中心
     */
    public void changeToLearnCenter() {
        // Child 1 is the learning-centre tab; going through the listener updates tab states and
        // the fragment together.
        switchModuleOcl.onClick(bottomControls.getChildAt(1));
    }

    /**
     * 是否显示底部导航
     */
    public void isVisibleNavBar(boolean visible) {
        // Hiding sets the height to 0 and showing restores it to 49 dp, so any custom height set
        // elsewhere is lost.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomControls.getLayoutParams();
        if (visible) {
            params.height = UiUtil.dp2Px(49);
        } else {
            params.height = 0;
        }
        bottomControls.setLayoutParams(params);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    // 底部导航栏
    View.OnClickListener switchModuleOcl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // indexOfChild returns -1 for a view that is not in the row, and such clicks are
            // ignored.
            int childIndex = bottomControls.indexOfChild(v);
            if (childIndex >= 0) {
                // Tab states are updated before the fragment switch; both use the same index.
                updateUi(childIndex);
                switchFragment(childIndex);
            }
        }
    };

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Shows the saved position again; preIndex is whatever value it has at this point in the
        // new instance.
        if (savedInstanceState != null) {
            curIndex = savedInstanceState.getInt("position");
            switchFragment(curIndex);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tab position is written here, and onRestoreInstanceState reads it back.
        outState.putInt("position", curIndex);
    }

    /**
     * 切换Fragment
     *
     * @param position 要显示的页面下标
     */
    private void switchFragment(int position) {
        // Each fragment is added only the first time it is shown; later switches just hide and
        // show, so fragment state is kept.
        Fragment nextFra = FragmentFactory.getFragmentByPos(position);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        curIndex = position;
        if (!nextFra.isAdded()) {
            ft.add(R.id.main_fragment_container, nextFra);
        }
        // For example, switching from 0 to 2 hides fragment 0, shows fragment 2 and sets preIndex
        // to 2 for the next switch.
        ft.hide(FragmentFactory.getFragmentByPos(preIndex)).show(nextFra).commit();
        preIndex = curIndex;
    }

    /**
     * 更新按钮状态
     *
     * @param position 选中的按钮下标
     */
    private void updateUi(int position) {
        for (int i = 0; i < bottomControls.getChildCount(); i++) {
            // The selected tab is disabled and all others enabled; with position 1 in a four-tab
            // row, only child 1 is disabled.
            UiUtil.setParentAndChildrenEnable(bottomControls.getChildAt(i), position != i);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only a back key-down is handled here, and it is always consumed by returning true.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // In force-update mode the first press already ends the app, after a 500 ms delay
            // posted on handler.
            if (isForceUpdate) {
                ToastUtils.showShort("亲，再点击一次退出应用啦!");

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        System.exit(0);
                    }
                }, 500);
            } else {
                // For example, a press at t=10,000 shows the toast and sets exitTime; a press at
                // 11,500 (gap 1,500) exits, while one at 12,500 (gap 2,500) only shows the toast
                // again.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.showShort("亲，再点击一次退出应用啦!");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Posts the encrypted token as JSON {"token": ...}. Any status other than 1 clears the stored
     * token and sets UserConstant.isRequestMine. Network errors change nothing.
     */
    private void checkTokenGoAct(String token) {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("token", SafeUtil.encrypt(token));

        OkHttpUtils.postString()
                .url(NetConstant.CHECK_TOKEN_URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(stringMap))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // A missing or non-integer status throws inside the cast or
                            // comparison; the catch prints it and the stored token stays as it
                            // was.
                            if (1 != (Integer) JSONObject.parseObject(s).get("status")) {
                                SPUtils.save(MainActivity.this, "token", "");
                                UserConstant.isRequestMine = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))) {
            isVisibleNavBar(false);
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {
            isVisibleNavBar(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getString(EventToLearnFrg event) {
        // Only "changeToLearningCenter" acts; every other change type falls through with no
        // effect.
        switch (event.getChangeType()) {
            case "changeToLearningCenter"://去学习中心
                changeToLearnCenter();
                break;
            case "checkPromisePassType":
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatusEvent(StatusEvent event) {
        event.getColorRes();
    }

    /**
     * Sticky subscription, so the last AddRecordEvent posted before this activity registered is
     * also delivered. Exceptions are swallowed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AddVideoRecord(final AddRecordEvent Addevent) {
        try {
            Log.e("AddVideoRecord", Addevent.toString());
            if (Addevent != null) {
                AVR(Addevent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends one playback record as form fields, with the stored userid and the headers from
     * UiUtil.addH5Header. The response or error is only logged.
     */
    private void AVR(AddRecordEvent addRecord) {
        Log.e("url", NetConstant.ADD_RECORD);
        Map<String, String> params = new HashMap<>();
        params.put("video_id", addRecord.getVid());
        params.put("start_play_time", addRecord.getPlayTime());
        params.put("play_time", addRecord.getProgress());
        params.put("is_download", addRecord.getIs_download());
        // user_id comes from stored "userid", not from the event.
        params.put("user_id", SPUtils.getString(context, "userid"));
        params.put("classes_id", addRecord.getClassId());
        params.put("grade_id", addRecord.getGrade_id());

        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url(NetConstant.ADD_RECORD)
                .headers(UiUtil.addH5Header(this))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("add error", e.toString());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("add", s);
                    }
                });
    }

    /**
     * Blocking download with a 6000 ms connect timeout, so it runs from Task.doInBackground. Any
     * exception yields null.
     */
    private Bitmap DownloadImg(String url) {
        Bitmap bm = null;
        try {
            URL aryURI = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) aryURI.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Creates one directory level if needed and writes the bitmap as JPEG at quality 100 into
     * StartPage.png. SSPI is set to true only after the stream closes without error.
     */
    public void SavaImage(Bitmap bmp, String filePath) {
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath + "/StartPage.png");
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            SPUtils.save(this, "SSPI", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the cover ad. A status of "0" or a missing app_coverad leaves stored values
     * unchanged. Otherwise it stores link (when non-null) and isopen, keeps the image URL, and
     * posts message 1 so handlers can continue with the download.
     */
    private void getStartPage() {
        OkHttpUtils.get()
                .url(NetConstant.COVER_AD)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("getStartPage", "onError");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            Log.e("getStartPage", s);
                            if ("0".equals((com.alibaba.fastjson.JSON.parseObject(s).getString("status")))) {
                            } else {
                                StartPage startPage = new Gson().fromJson(s, StartPage.class);
                                if (startPage == null || startPage.getData() == null || startPage.getData().getApp_coverad() == null) {
                                } else {
                                    if (startPage.getData().getApp_coverad().getLink() != null) {
                                        SPUtils.save(MainActivity.this, "link", startPage.getData().getApp_coverad().getLink());
                                    }
                                    // isopen is stored before the image download starts.
                                    SPUtils.save(MainActivity.this, "isopen", startPage.getData().getApp_coverad().getIsopen());
                                    imageUrl = startPage.getData().getApp_coverad().getImage();
                                    handlers.sendEmptyMessage(1);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 下载并保存启动页图片
     */
    class Task extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                // A null URL leaves bitmap untouched; the result goes into the shared field, which
                // onPostExecute reads on the main thread.
                if (params[0] != null) {
                    bitmap = DownloadImg(params[0]);
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The image is written under the root path plus "/renheImg" only if a bitmap was
            // decoded.
            if (bitmap != null) {
                try {
                    SavaImage(bitmap, FileUtil.getRootPath() + "/renheImg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every message, whatever its what value, starts save with the current imageUrl.
     */
    private Handler handlers = new Handler() {
        public void handleMessage(Message msg) {
            save(imageUrl);
        }
    };

    /**
     * Needs storage permission. SSPI is cleared before the background download starts, so it stays
     * false until SavaImage finishes writing. SSPIP records the URL being saved.
     */
    private void save(final String url) {
        new RhPermissionHelper(this, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int requestCode) {
                SPUtils.save(MainActivity.this, "SSPI", false);
                new Task().execute(url);
                SPUtils.save(MainActivity.this, "SSPIP", url);
            }
        }, new String[][]{Permission.STORAGE});
    }

    //判断是否弹出隐私政策
    private void showPrivacyPolicy() {
        // The dialog keeps appearing on each launch until the user agrees; cancel by touch is
        // disabled.
        if (!SPUtils.getBoolean(this, "agreePrivacyPolicy")) {
            // 隐私条例弹窗
            PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog(MainActivity.this);
            policyDialog.setCancelable(false);
            policyDialog.show();
            policyDialog.setOnConfirmClickListener(new PrivacyPolicyDialog.OnClickListener() {
                @Override
                public void confirm(boolean getAgree) {
                    // Agreeing stores the flag; declining ends the process at once.
                    if (getAgree) {
                        SPUtils.save(MainActivity.this, "agreePrivacyPolicy", true);
                    } else {
                        System.exit(0);
                    }
                }
            });
            policyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Back key-down in the dialog ends the process instead of closing the dialog;
                    // other keys fall through to the dialog.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        System.exit(0);
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
