/*
 * Base for the app's screens. onCreate locks portrait, registers the activity with AppManager and
 * runs initSomeThing. It then inflates getLayoutId() into a FrameLayout wrapper, colors the status
 * bar and calls initComp, initListener and initData in that order. When useEventBus() is true,
 * EventBus registration in onStart is undone in onDestroy; onDestroy also dismisses the shared
 * loading dialog, disposes queued RxJava work and cancels OkHttp requests tagged with this
 * activity. A logout message, from MessageReceiver or a sticky KickEvent, clears the saved token
 * and shows a full-screen popup whose buttons run through onClick. It also pins font scale to
 * default and offers a shared title bar, a click debounce and a WebView-aware back key.
 */
package com.welnefen.kuji.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.NetworkUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.common.AppManager;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.event.LoginOrLogoutEvent;
import com.welnefen.kuji.push.KickEvent;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.MyStatusBarUtils;
import com.welnefen.kuji.utils.SPUtils;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener,InitBase {


    /**
     * Intent extra keys read by MessageReceiver: KEY_MESSAGE holds the push text checked for
     * "logout", KEY_EXTRAS holds the text shown inside the kick popup.
     */
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    /**
     * Static, so one flag serves every subclass: onResume sets it true and onPause sets it false,
     * so it reflects the most recent of those calls across all BaseActivity screens.
     */
    public static boolean isForeground = false;
    private static final String TAG = BaseActivity.class.getSimpleName();
    private static final String BORADCAST_ACTION_EXIT =
            "com.rhkj.exit";
    /**
     * Debounce window in milliseconds used by verifyClickTime.
     */
    public static final int CLICK_TIME = 1000;

    //广播接收器
    public class MessageReceiver extends BroadcastReceiver {

        /**
         * Only MESSAGE_RECEIVED_ACTION is handled; a message containing "logout" blanks the saved
         * token even when no screen is resumed, but the popup is shown only while isForeground is
         * true, because it is anchored to this activity's rootView.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String rePush = intent.getStringExtra(KEY_MESSAGE);//内容
                String extrasMsg = intent.getStringExtra(KEY_EXTRAS);
                SPUtils.getBoolean(context, "no_kickout_ppw");
                if (rePush.contains("logout")) {
                    SPUtils.save(BaseActivity.this, "token", "");
                    if (isForeground) {
                        initKickPPw(extrasMsg);
                    }
                }
            }
        }
    }
    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /* 网页必须执行可能的 web 后退操作 */
    private WebView mWebView;
    private RelativeLayout titleBarView;
    private DrawerLayout mDl;

    /**
     * Static and created lazily on the main looper by getHandler, so every subclass instance
     * shares the same Handler.
     */
    private static Handler handler;
    /** TextView 按钮点击时间 */
    protected long lastClickTime;
    /**
     * Set to this in onCreate; cancelLoading checks it before dismissing.
     */
    protected Activity context;
    private LinearLayout ll_back;
    private TextView rightTv;
    private TextView titltTv;
    private ImageButton ibShare;
    private View titlebar;
    /**
     * One loading dialog per activity, shared by both showLoading overloads and dismissed in
     * onDestroy.
     */
    private Dialog dialog = null;
    private CompositeDisposable compositeDisposable;
    private Gson mGson;
    private View rootView;
    private PopupWindow popupWindow;
    private ViewGroup mViewG;
    private Unbinder unbinder;

    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }


    /**
     * 刷新数据显示的Progress
     */
    public void showLoading(Context context) {
        // The dialog is built only on the first call and reused afterwards; an existing one is
        // shown only if hidden, so repeated calls never stack dialogs.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * 刷新数据显示的Progress
     */
    public void showLoading(Context context, String msg) {
        // msg is used only when the dialog is first created; if a dialog already exists it keeps
        // its earlier text.
        if (dialog == null) {
            dialog = new LoadingDialog(context, msg);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * 取消加载的progress 延时加载 避免请求页面错误是的dialog闪烁
     */
    public void cancelLoading() {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // with a Looper, normally the main thread; after 300 ms the dismiss is skipped if the
        // activity is already finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }, 300); //延迟时间毫秒
    }


    /**
     * 将异步回调的请求，通过RxJava进行管理
     */
    public void addDisposable(Disposable disposable) {
        // The container is created on first use; after dispose() has run, RxJava's
        // CompositeDisposable disposes anything added later straight away.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }


    /**
     * 销毁所有的RxJava回调
     */
    public void dispose() {
        if (compositeDisposable != null) {
            // dispose, unlike clear, leaves the container permanently disposed; onDestroy calls
            // this.
            compositeDisposable.dispose();

        }
    }


    /**
     * 获取Gson单例
     */
    public Gson getSingleGson() {
        // Created lazily and kept for the life of this activity.
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets AppManager.finishAllActivity close this screen from the kick
        // popup.
        AppManager.getInstance().addActivity(this);//管理所有的activity
        //设置竖屏
        setPortraitScreen();
        // Assigned before initSomeThing and the init callbacks so anything they trigger can use
        // it.
        context = this;


        // Runs before any layout is set; the default does nothing.
        initSomeThing();
        // An id of 0 or less skips inflation so a subclass can supply its own view; otherwise the
        // overridden setContentView wraps the layout and records rootView.
        if (getLayoutId() > 0) {
             setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);

        }
        setStatusBar(getResources().getColor(R.color.gl_title_blue_bg));
        // The three init callbacks run only after the content view and status bar are in place.
        initComp();
        initListener();
        initData();

    }

    @Override  //  权限申请
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so its callbacks on this activity receive them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * @return 判断网络状态是否可连接
     */
    protected boolean netWorkIsOk() {
        return NetworkUtils.isConnected();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opt-in registration, paired with the unregister in onDestroy.
        if (useEventBus()) {
            EventBusUtils.register(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Paired with MobclickAgent.onPause so the analytics library sees each visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown: dismiss the shared dialog, dispose Rx work, cancel requests, then drop the
        // activity from AppManager.
        toDismissDialog(dialog);
        dispose();
        // Only OkHttp requests tagged with this activity are cancelled.
        OkHttpUtils.getInstance().cancelTag(this);//取消网络请求
        AppManager.getInstance().removeActivity(this);
        if (useEventBus()) {
            EventBusUtils.unregister(this); //  防止内存泄露
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        float fontSize = newConfig.fontScale;

        // With a non-default font scale, calling getResources runs its override below, which
        // resets the configuration to defaults.
        if (fontSize != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    private void setPortraitScreen() {
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Null-safe; dismisses only a dialog that is currently showing.
     */
    protected void toDismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //  去除空格
    protected String getEditTrim(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void setContentView(int layoutResID) {
        // inflate with attachToRoot true returns the parent, so rootView is this FrameLayout,
        // which initKickPPw uses as the popup anchor.
        FrameLayout container = new FrameLayout(this);
        rootView = LayoutInflater.from(this).inflate(layoutResID, container, true);
        super.setContentView(container);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void setContentView(View view) {
        // The view is wrapped the same way, but rootView is not assigned here.
        FrameLayout container = new FrameLayout(this);
        container.addView(view);
        super.setContentView(container);
    }

    public void setStatusBar(int color) {
        MyStatusBarUtils.setStatusBar(this, color);
    }

    /**
     * Both setters store the WebView that onKeyDown consults for back navigation.
     */
    public void setWebView(WebView WebView) {
        this.mWebView = WebView;
    }

    public void setWebViewBackPressed(WebView WebView) {
        this.mWebView = WebView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the stored WebView has history, back moves to its previous page and the event is
        // consumed; otherwise default handling applies, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initKickPPw(String extras) {

        // Builds a full-screen popup from kick_ppw showing the push text, with both buttons routed
        // to this activity's onClick; outside touches and focus are off, so the user must pick a
        // button.
        View v = LayoutInflater.from(this).inflate(R.layout.kick_ppw, null);
        Button bt_exit = v.findViewById(R.id.kick_exit_btn);
        Button bt_retry = v.findViewById(R.id.kick_retry_btn);
        TextView tv_content = v.findViewById(R.id.kick_content_tv);
        tv_content.setText(extras);
        bt_exit.setOnClickListener(this);
        bt_retry.setOnClickListener(this);
        popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 外部不获取焦点
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        SPUtils.save(BaseActivity.this, "no_kickout_ppw", false);
    }

    @Override
    public void onClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        SPUtils.save(BaseActivity.this, "no_kickout_ppw", false);
        SPUtils.remove(this, "token");
        SPUtils.remove(this, "login_cookie");
        EventBus.getDefault().post(new LoginOrLogoutEvent(true));
        switch (v.getId()) {
            case R.id.kick_exit_btn:
                // Exit closes every activity AppManager holds.
                AppManager.getInstance().finishAllActivity();
                break;
            case R.id.kick_retry_btn:
                // Retry opens LoginActivity with NEW_TASK and CLEAR_TOP; CLEAR_TOP finishes
                // activities above an existing LoginActivity in the task.
                UserConstant.isRequestMine = true;
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    public boolean goLoginActivityByToken() {
        // A token that is missing or empty, as logout saves it, opens LoginActivity and returns
        // false; otherwise true is returned and nothing starts.
        if (TextUtils.isEmpty(SPUtils.getString(this, "token"))) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }

    protected void initHeader() {
        // Must be called by a subclass after its layout, which includes the shared title bar, is
        // set; ll_back, tv_right and ib_share are used without null checks, so each must exist.
        // Both right-side views call onClickRight.
        titleBarView = (RelativeLayout) findViewById(R.id.rly_base_title_bar);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);//返回键
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLeft();
            }
        });
        rightTv = (TextView) findViewById(R.id.tv_right);

        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight();
            }
        });

        titltTv = (TextView) findViewById(R.id.tv_title);

        /* 网页分享 */
        ibShare = (ImageButton) findViewById(R.id.ib_share);

        ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRight();
            }
        });
    }

    /**
     * 点击左侧头部返回按钮触发事件，默认销毁activity
     */
    protected void onClickLeft() {
        finish();
    }

    protected void onClickRight() {

    }


    /**
     * 防止颤抖  连点  短时间内只能点击一次
     */
    public boolean verifyClickTime() {
        // Example with CLICK_TIME 1000: lastClickTime starts at 0, so a click at t=5000 passes and
        // stores 5000; a click at 5800 gives 800 ≤ 1000 and is rejected without updating; one at
        // 6001 gives 1001 and passes.
        if (System.currentTimeMillis() - lastClickTime <= CLICK_TIME) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }


    /******
     * 左侧按钮是否可见和提供监听
     **/

    public void setLeftBtnVisible(Boolean isVisible) {
        // These title setters do nothing until initHeader has found the views.
        if (null != ll_back) {
            if (isVisible)
                ll_back.setVisibility(View.VISIBLE);
            else
                ll_back.setVisibility(View.GONE);
        }
    }


    /******
     * 左侧tv是否可见
     **/

    public void setTitleTvVisible(Boolean isVisible) {
        if (null != titltTv) {
            if (isVisible)
                titltTv.setVisibility(View.VISIBLE);
            else
                titltTv.setVisibility(View.GONE);
        }
    }

    /******
     * 右侧按钮是否可见和提供监听
     **/

    public void setRightBtnVisible(Boolean isVisible) {
        if (null != rightTv) {
            if (isVisible)
                rightTv.setVisibility(View.VISIBLE);
            else
                rightTv.setVisibility(View.GONE);
        }
    }

    /******
     * 右侧按钮是否可见和提供监听
     **/

    public void setRightIBVisible(Boolean isVisible) {
        if (null != ibShare) {
            if (isVisible) {
                ibShare.setVisibility(View.VISIBLE);
                // Alpha 200 of 255 makes the share button's background slightly transparent.
                ibShare.getBackground().setAlpha(200);
            } else
                ibShare.setVisibility(View.GONE);
        }
    }

    /***
     *  设置标题
     */
    public void setTitle(String name) {
        // This overload takes a String, so it changes only the title bar text, not the window
        // title set by Activity.setTitle(CharSequence).
        if (null != titltTv) {
            if (titltTv != null) {
                titltTv.setText(name);
            }
        }
    }

    /***
     *  设置标题
     */
    public void setRtTitle(String name) {
        if (null != rightTv) {
            rightTv.setText(name);
        }
    }


    public void setRightTvBtnBackground(int resid) {
        if (null != rightTv) {
            rightTv.setBackgroundResource(resid);
        }
    }

    public void setLeftBtnBackground(int resid) {
        if (null != ll_back) {
            ll_back.setBackgroundResource(resid);
        }
    }

    public LoadingDialog createLoadDialog() {
        // Returns a new, already showing dialog separate from the shared one; the caller must
        // dismiss it, since onDestroy only dismisses the shared dialog.
        LoadingDialog loadingDialog = new LoadingDialog(BaseActivity.this, "加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Hook run in onCreate before the layout is set.
     */
    protected void initSomeThing() {

    }

    public boolean useEventBus() {
        // Subclasses return true to be registered in onStart; the KickEvent subscriber below only
        // receives events for such subclasses.
        return false;
    }

    /**
     * Sticky, so a KickEvent posted before registration is still delivered once the activity
     * registers; it is removed only when it is a logout, so other kinds stay sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getKickOutEvent(KickEvent event) {
        LogUtils.e("基类", "getKickOutEvent() called with: event = [" + event + "]");
        if (event == null) return;
        String msgType = event.getMsgType();
        String extras = event.getContent();
        if (msgType.contains("logout")) {
            //删除token
            SPUtils.save(this, "token", "");
            //标记我的tab请求数据
            UserConstant.isRequestMine = true;
            initKickPPw(extras);
            EventBus.getDefault().removeStickyEvent(event);
        }

    }

    //禁止系统字体大小变化导致apk显示异常
    @Override
    public Resources getResources() {
        // When the font scale is not 1.0, the whole configuration is replaced by defaults, so a
        // system scale of 1.3 is reset and text renders as at 1.0.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            //通过覆盖系统字体大小恢复字体大小
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

}
