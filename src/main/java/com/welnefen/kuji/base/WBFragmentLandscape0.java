/*
 * Abstract landscape fragment that hosts an SDK WebView page under a title bar, with an error
 * panel shown in place of the content and a shared loading dialog. onCreateView builds the shared
 * layout once, sets up the title bar, then calls the subclass hooks getContentLayoutRes, initView
 * and initData in that order. A subclass must pass its WebView to initSetWBView, which applies
 * settings, installs MyWebClient and MyWebChromeClient and gives the view to the host activity for
 * back handling. The two clients drive the loading dialog, the swap between error and content
 * views, and per-URL title-bar tweaks. JSCallAndroid gathers @JavascriptInterface methods for page
 * script; most of them post to mHandler before touching views. Shared state is mWebView, the
 * loading dialog and token/loginState, which are re-read on every resume; onDestroy tears the
 * WebView down and drops pending handler work.
 */
package com.welnefen.kuji.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.google.gson.Gson;
import com.rhkj.rhkt_lib.jpay.JPay;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.BankInfoActivity;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.OrderActivity;
import com.welnefen.kuji.activity.RealNameActivity;
import com.welnefen.kuji.activity.SuggestActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.bean.AddressInfoOne;
import com.welnefen.kuji.bean.AddressInfoTwo;
import com.welnefen.kuji.bean.PayInfo1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.pay.PayPop;
import com.welnefen.kuji.pay.WeixBean;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.FileUtil;
import com.welnefen.kuji.utils.NetStateUtil;
import com.welnefen.kuji.utils.RegexValidateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions callbacks so that results forwarded from onRequestPermissionsResult
 * come back here; only the denial callback does anything.
 */
public abstract class WBFragmentLandscape0 extends Fragment implements EasyPermissions.PermissionCallbacks {


    /**
     * Tag used by LogUtils when logging cache paths.
     */
    private static final String TAG = "WBFragment0";
    /**
     * 60 * 60 * 2 * 1000 = 7,200,000 ms, which is two hours; cleanH5Cache wipes the cache
     * directory only when its last-modified time is older than this.
     */
    private static final long CACHE_TIME = 60 * 60 * 2 * 1000;

    /**
     * Refreshed from the "token" preference in every onResume and appended to the protocol URL; an
     * empty or null token counts as logged out.
     */
    private String token;
    /**
     * Cached result of isLoginState, taken in onResume, so the JS isLogin check sees the login
     * state as of the last resume, not the live preference.
     */
    protected boolean loginState;

    /**
     * Set only when the fragment attaches to an Activity and cleared in onDetach, so code that
     * uses it after detach gets null.
     */
    protected Activity mContext;

    /**
     * The one loading dialog shared by showLoading and cancelLoading; it is created lazily and set
     * back to null when dismissed, so the next showLoading builds a fresh one.
     */
    private Dialog dialog = null;

    // 当前H5页面的缓存目录
    public String appCaceDir = "";

    /**
     * Whole title bar; initTitle hides it when needTitle returns false.
     */
    protected ViewGroup titleContainer;
    protected ImageView rightIv;
    private TextView centerTv;
    //所有fragment的根布局
    private View rootView;
    //fragment中内容布局的容器
    private FrameLayout fl_container;
    /**
     * 这个数字表示进度走到多少时取消加载框并显示内容
     */
    protected static int specialProgress = 100;
    //加载错误提示的布局文件
    private LinearLayout layout_error;

    //标题
    private LinearLayout ll_back,ll_close;
    /**
     * Hidden in initTitle; a subclass has to make it visible itself if it wants it.
     */
    protected TextView tv_right;

    /**
     * Keeps the host Activity for starting screens and dialogs; a context that is not an Activity
     * leaves mContext untouched.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is built only the first time; when the view is recreated, the stored
        // rootView is returned and initView and initData do not run again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wb0, container, false);
            titleContainer = rootView.findViewById(R.id.frag_wb_base_title_container);
            fl_container = rootView.findViewById(R.id.fl_container);
            // The title views are found before the subclass content is inflated, so initView and
            // initData can already call setTitle or use rightIv.
            initTitle(titleContainer);
            layout_error = rootView.findViewById(R.id.layout_error);
            View retry = layout_error.findViewById(R.id.retry_connect_net_btn);
            retry.setOnClickListener(reInitDataOcl);
            // Because fl_container is passed as the root, View.inflate attaches the subclass
            // layout to it and returns fl_container itself, so initView receives the container,
            // not the inflated child.
            View mRootView = View.inflate(getContext(), getContentLayoutRes(), fl_container);
            initView(mRootView);
            // Only the back key is handled: ACTION_DOWN is consumed without action, so the step
            // back or finish happens once, on ACTION_UP.
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    // Steps back through page history while there is any, and closes the host
                    // activity otherwise.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        getActivity().finish();
                    }
                    return true;
                }
            });
            // initData runs last so the subclass can rely on views that initView has bound.
            initData();
        }
        return rootView;
    }

    /**
     * Layout resource that is inflated into fl_container under the title bar.
     */
    protected abstract int getContentLayoutRes();

    /**
     * 是否需要标题栏
     */
    protected boolean needTitle() {
        // Read once in initTitle; returning false hides the title container.
        return true;
    }

    /**
     * 是否启用EventBus
     */
    public boolean useEventBus() {
        // Returning true makes onStart register the fragment with EventBusUtils and onDestroy
        // unregister it.
        return false;
    }

    /**
     * 通常做一些初始化
     * 通常做网络请求数据操作
     */
    protected abstract void initData();

    /**
     * 通常用来控件和View的关联(findViewById)
     * 通常用来实现监听事件
     */
    protected abstract void initView(View view);

    /**
     * 显示错误页面
     */
    public void showErrorView() {
        // Shows the error panel (its retry button reloads through reInitDataOcl) in place of the
        // content container; the title bar is left as it is.
        layout_error.setVisibility(View.VISIBLE);
        fl_container.setVisibility(View.GONE);
    }

    /**
     * Inverse of showErrorView; called when a page finishes without an error, or when progress
     * reaches specialProgress.
     */
    public void showContentView() {
        layout_error.setVisibility(View.GONE);
        fl_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The connectivity check happens only here, once per view creation; failures during later
        // page loads reach the error view through MyWebClient.onReceivedError.
        super.onViewCreated(view, savedInstanceState);
        //无网络时显示错误页面
        if (!NetStateUtil.isConnected(mContext)) {
            showErrorView();
            ToastUtils.showLong("当前无网络连接，请检查网络！");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (useEventBus()) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is re-read on each resume, so a login completed in LoginActivity (which the JS
        // bridge opens) takes effect when the user comes back.
        token = SPUtils.getString(getContext(), "token");
        loginState = isLoginState();
        if (null != mWebView) {
            // Paired with mWebView.onPause so that page work is suspended while the fragment is
            // not in the foreground.
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mWebView) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBusUtils.unregister(this);
        }
        // The dialog is dismissed at once here; the delayed cancelLoading that follows then finds
        // it null and does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        cancelLoading();
        // Teardown order: the cache is cleaned first because cleanH5Cache needs the live WebView,
        // the view is detached and stopped, both clients are removed so no callback reaches this
        // fragment, and then it is destroyed; any Throwable from destroy is swallowed.
        if (mWebView != null) {
            cleanH5Cache();
            final ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();

            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.getSettings().setBuiltInZoomControls(false);

            mWebView.setVisibility(View.GONE);
            mWebView.clearView();
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
            // Nulled so that the null checks in the lifecycle methods, listeners and clients skip
            // the destroyed view.
            mWebView = null;
        }

        // Removing with a null token drops every posted Runnable and message, including JS-bridge
        // hops and the 3-second email-dialog dismissal.
        super.onDestroy();
        // 删除所有待处理的消息避免泄露
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, callbacks that use mContext, such as the JS bridge methods, would see null.
        mContext = null;
    }

    /**
     * 重新加载h5界面
     */
    protected View.OnClickListener reInitDataOcl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reloads the current URL; does nothing until a subclass has supplied a WebView.
            if (null != mWebView) {
                mWebView.reload();
            }
        }
    };
    /**
     * Assigned by initSetWBView, setWebView and setWebCache; it is null before a subclass supplies
     * a view and again after onDestroy, which is why most uses check it first.
     */
    private WebView mWebView;

    /**
     * Entry point a subclass calls with its WebView. It casts getActivity() to
     * BaseLandscapeActivity, so the host must be that type or a ClassCastException follows.
     */
    public void initSetWBView(WebView wb) {
        this.mWebView = wb;
        setWebView(mWebView);//webview的基本适配
        mWebView.setWebChromeClient(new MyWebChromeClient());//处理标题和加载进度
        mWebView.setWebViewClient(new MyWebClient());//处理页面加载、错误界面和跳转
        ((BaseLandscapeActivity) getActivity()).setWebViewBackPressed(wb);
    }

    /**
     * Binds the title-bar views and routes back, close and right-icon clicks to their handlers.
     */
    private void initTitle(ViewGroup titleContainer) {
        ll_back = titleContainer.findViewById(R.id.ll_back);
        try {
            ll_close = titleContainer.findViewById(R.id.ll_close);
        }catch (Exception e){

        }
        centerTv = titleContainer.findViewById(R.id.base_head1_center_title_tv);
        rightIv = titleContainer.findViewById(R.id.base_head1_right_iv);
        tv_right = titleContainer.findViewById(R.id.tv_right);
        // The right text button starts hidden.
        tv_right.setVisibility(View.GONE);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLeftIv(v);
            }
        });
        // The close button normally finishes the host; on a page whose URL contains
        // "apppractise/exam_show" it acts like back instead, stepping through history first.
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    if (mWebView.getUrl().contains("apppractise/exam_show")) {
                        onClickLeftIv(ll_close);
                    } else {
                        getActivity().finish();
                    }
                } else {
                    getActivity().finish();
                }
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRightIv(v);
            }
        });
        // Visibility is set once, from needTitle, when the view is first built.
        titleContainer.setVisibility(needTitle() ? View.VISIBLE : View.GONE);
    }

    /**
     * Default back behaviour, shared with the close button on exam pages: one step back in WebView
     * history if possible, otherwise finish the host activity.
     */
    public void onClickLeftIv(View leftV) {

        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                getActivity().finish();

            }
        } else {
            getActivity().finish();

        }

    }

    /**
     * Hook for the right icon; it does nothing unless a subclass overrides it.
     */
    public void onClickRightIv(View rightV) {
    }

    public void setTitle(String title) {
        // Ignored when called before initTitle has found the title TextView.
        if (null != centerTv) {
            centerTv.setText(title);
        }
    }

    /**
     * Applies the common page settings; it also sets mWebView, so it can be called without
     * initSetWBView.
     */
    @SuppressLint("NewApi")
    protected void setWebView(WebView wv) {
        this.mWebView = wv;
        WebSettings settings = this.mWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级
        settings.setJavaScriptEnabled(true);// 推荐使用
        settings.setSupportZoom(false);//不支持屏幕缩放
        settings.setBuiltInZoomControls(false);//不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        // NARROW_COLUMNS lets text re-flow to fit the column width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局

        // Together with the next line, the page is laid out at its declared viewport width and
        // then zoomed out to fit the screen.
        settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小适配
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小适配

        settings.setSaveFormData(true);// 支持保存数据

        settings.setJavaScriptEnabled(true);// 支持js
        settings.setDefaultTextEncodingName("utf-8");// 设置默认编码
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口

        // DOM storage is needed for pages that use localStorage or sessionStorage.
        settings.setDomStorageEnabled(true);// 设置适应Html5 推荐使用

        settings.setBlockNetworkImage(false);// 解决图片不显示

        this.mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);// 支持插件

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, compatibility mode lets an https page load some http
            // sub-resources instead of blocking all of them.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//设置混合内容兼容模式
        }
        // The hardware layer set here is dropped to LAYER_TYPE_NONE by MyWebChromeClient once
        // loading reaches specialProgress.
        if (Build.VERSION.SDK_INT >= 19) {
            this.mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            this.mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Gives the WebView focus so it receives key and text input.
        wv.requestFocus(); // 是否获取焦点
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

    }

    /**
     * 跳到WebviewActivity打开h5界面
     *
     * @param url
     */
    private void goStudyWebView(String url) {
        // Opens WebviewActivity with the URL under the "h5_url" extra key; JS_OnNetsignAgree uses
        // it for the protocol page.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        bundle.putString("h5_url", url);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    public boolean isLoginState() {
        // True only for a non-empty token, so before the first onResume, while token is still
        // null, this reports logged out.
        if (!TextUtils.isEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * post方式跳到OrderActivity界面
     */
    protected void goWebViewPost(String postUrl, String postParms) {
        // OrderActivity receives the target URL and a pre-built form body such as "a=1&b=2";
        // getAddress builds these bodies.
        Bundle bundle = new Bundle();
        bundle.putString("postUrl", postUrl); // 需要post的url
        bundle.putString("postParms", postParms);// post的参数,字符窜类型，约定好参数的名称和值
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goWebView(String url) {
        // Same "h5_url" extra convention, but it opens HomeTopicActivity through mContext, so the
        // fragment must be attached.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), HomeTopicActivity.class);
        bundle.putString("h5_url", url);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * The email popup and its view are rebuilt on every showCheckEmailPPw call; the fields keep
     * the most recent one for the listeners.
     */
    private PopupWindow checkEmailPpw;
    private View checkEmailView;

    /**
     * Builds and shows the bottom email popup. The returned string is the field's text right after
     * the popup is built, before the user has typed anything.
     */
    private String showCheckEmailPPw() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        checkEmailView = inflater.inflate(R.layout.ppw_check_email, null);
        checkEmailPpw = new PopupWindow(checkEmailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        checkEmailPpw.setContentView(checkEmailView);

        TextView tvTitle = checkEmailView.findViewById(R.id.tv_title);
        EditText etEmail = checkEmailView.findViewById(R.id.et_email_input);
        Button btnEmail = checkEmailView.findViewById(R.id.btn_send_email);
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            tvTitle.setText("请填下邮箱");
            etEmail.setHint("请填写邮箱");
        } else {
            tvTitle.setText("请检查邮箱的有效性");
        }
        // A background drawable is set so that outside touches can dismiss the popup.
        checkEmailPpw.setBackgroundDrawable(new BitmapDrawable());
        // 使其聚集
        checkEmailPpw.setFocusable(true);
        // 设置允许在外点击消失
        checkEmailPpw.setOutsideTouchable(true);
        checkEmailPpw.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second setSoftInputMode call replaces the first, so the popup resizes when the
        // keyboard opens.
        checkEmailPpw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom of rootView's window, with no offset.
        checkEmailPpw.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // An ACTION_UP whose y is above the top of the ppw_check_email_root view, in the area
        // above the card, dismisses the popup; every touch on the popup's root view is consumed.
        checkEmailView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = checkEmailView.findViewById(R.id.ppw_check_email_root).getTop();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        checkEmailPpw.dismiss();
                    }
                }
                return true;
            }
        });
        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailInput = UiUtil.getText(etEmail);
                // Only a non-empty address that passes RegexValidateUtil.isEmail is accepted;
                // otherwise a format-error toast is shown and the popup stays open.
                if (!TextUtils.isEmpty(emailInput) && RegexValidateUtil.isEmail(emailInput)) {
                    if (!TextUtils.isEmpty(emailInput)) {
                        RegexValidateUtil.isEmail(emailInput);
                    }
                    // Stored under "email", the key that getUserInfo later hands back to the page.
                    SPUtils.save(getActivity(), "email", emailInput);
                    // A non-cancellable spinner ("sending mail") covers the wait; it is local to
                    // this click, separate from the shared loading dialog.
                    final ProgressDialog dialog = new ProgressDialog(getContext());
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置进度条的形式为圆形转动的进度条
                    dialog.setCancelable(false);//设置是否可以通过点击Back键取消
                    dialog.setIndeterminate(false);//设置进度条是否为明确
                    dialog.setCanceledOnTouchOutside(false);//设置点击进度对话框外的区域对话框不消失
                    dialog.setTitle("提示");
                    dialog.setMessage("邮件发送中");
                    dialog.show();
                    // Dismissing the progress dialog, by timeout or otherwise, also closes the
                    // email popup.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (checkEmailPpw.isShowing()) {
                                checkEmailPpw.dismiss();
                            }
                        }
                    });
                    // Calls the page's sendEmail() through a javascript: URL and does not wait for
                    // its result; the progress dialog closes after a fixed 3000 ms, and that
                    // closes the popup through the listener above.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:sendEmail()");// 调用js中的sendEmail方法
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }, 3000);
                        }
                    });
                } else {
                    ToastUtils.showShort("输入邮箱格式错误，请重新输入正确的邮箱");
                }
            }
        });
        return etEmail.getText().toString();
    }

    public boolean isExistsWBCache() {
        // True only when setWebCache has recorded a cache path, the file exists, and its length is
        // above zero.
        if (!TextUtils.isEmpty(appCaceDir)) {
            File tmpFile = new File(appCaceDir);
            if (tmpFile.exists() && tmpFile.length() > 0L) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebCache(WebView webView, boolean enabled, String appCacheName) {
        this.mWebView = webView;
        WebSettings settings = webView.getSettings();
        if (enabled) {
            String cachePath;
            String dbPath;
            if (NetStateUtil.isConnected(mContext)) {
                // 根据cache-control获取数据。
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                // 没网，则从本地获取，即离线加载
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setAppCacheMaxSize(819200L);

            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            // getDir is called with mode 0 (private) and prefixes "app_", so an appCacheName of
            // "course" gives the directories app_course and app_course_db under the app's data
            // directory.
            dbPath = getContext().getApplicationContext().getDir(
                    appCacheName + "_db", 0).getPath();
            File file;
            cachePath = getContext().getApplicationContext().getDir(
                    appCacheName, 0).getPath();
            // Recorded so that cleanH5Cache and isExistsWBCache can find this page's cache later.
            appCaceDir = cachePath;

            file = new File(cachePath);

            if (!file.exists()) {
                file.mkdir();
            }

            LogUtils.i(TAG, "cachePath==" + cachePath);
            settings.setDatabasePath(dbPath);
            settings.setAppCachePath(cachePath);
            settings.setAppCacheEnabled(true);
        } else {
            // With caching off, appCaceDir keeps its previous value.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * Called from onDestroy. For example, a cache directory last modified three hours ago
     * (10,800,000 ms > 7,200,000) is wiped along with history, form data, the HTTP cache and all
     * cookies; one modified an hour ago is left alone.
     */
    public void cleanH5Cache() {
        LogUtils.i(TAG, "cachePath==" + appCaceDir);
        if (!TextUtils.isEmpty(appCaceDir)) {
            File tmpFile = new File(appCaceDir);
            if (tmpFile.exists()
                    && ((System.currentTimeMillis() - tmpFile.lastModified()) > CACHE_TIME)) {
                // 清理的逻辑代码
                FileUtil.clearWebViewCache(mContext, appCaceDir);
                if (this.mWebView != null) {
                    this.mWebView.clearHistory();
                    this.mWebView.clearFormData();
                    this.mWebView.clearCache(true);
                    this.mWebView.clearCache(true);
                    CookieSyncManager.createInstance(getActivity());
                    CookieManager cookieManager = CookieManager.getInstance();
                    // This removes every cookie, including the login cookie that synCookies
                    // writes.
                    cookieManager.removeAllCookie();
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment,
     * normally the main thread; JS-bridge methods run off the main thread and post here before
     * doing UI work.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 dismisses progressDialog, not the shared loading dialog; an exception
                // from dismiss is only printed.
                case 1:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }
    };

    /**
     * A second loading dialog, separate from dialog; in the code shown it is only dismissed,
     * through handler message 1.
     */
    protected LoadingDialog progressDialog;

    /**
     * Js与Android之间的交互定义所在接口
     *
     */
    public class JSCallAndroid {

        /**
         * 此处完成认证信息，
         * 跳到认证界面
         */
        @JavascriptInterface
        public void callUserIdInfo() {
            // Opens RealNameActivity straight from the bridge thread; startActivity does not need
            // the main thread.
            Intent intent = new Intent(getContext(), RealNameActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void backUserCenter() {
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void closeCurrentPage() {
            // Finishes the host activity, not just this page.
            getActivity().finish();
        }

        @JavascriptInterface
        public void setCardInfo() {
            startActivity(new Intent(getContext(),BankInfoActivity.class));
        }

        /**
         * 同意 用户协议
         */
        @JavascriptInterface
        public void JS_OnNetsignAgree() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The protocol URL gets the token as a query parameter, for example
                    // MY_PROTOCOL + "?token=abc"; a missing token yields "?token=null" and an
                    // empty one "?token=".
                    goStudyWebView(NetConstant.MY_PROTOCOL
                            + "?token=" + token);

                }
            });
        }

        /**
         * 不同意 用户协议
         */
        @JavascriptInterface
        public void JS_OnNetsignDisagree() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Opens SuggestActivity with suggest_type 1.
                    startActivity(new Intent(mContext, SuggestActivity.class).putExtra("suggest_type", 1));
                }
            });

        }

        /**
         * 返回版本号
         */
        @JavascriptInterface
        public String getVersion() {
            // The version name is returned to the calling script as a string.
            return AppUtil.getVersionName(mContext);
        }

        /**
         * 由H5传入页面标题，去掉html标签后设置到标题栏
         */
        @JavascriptInterface
        public void getTitle(String title) {
            // Html.fromHtml drops tags, so " <b>Course A</b> " becomes " Course A " and then
            // "Course A" after trim.
            title = Html.fromHtml(title).toString();
            title = title.trim();
            final String mTitle = title;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTitle(mTitle);
                }
            });
        }

        @JavascriptInterface
        public void goUrl(String url) {
            // Unlike loading in place, this opens a new WebviewActivity for the URL.
            Log.e("goUrl", url);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 跳到WebviewActivity,h5_url key 值约定俗称
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    bundle.putString("h5_url", url);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

        }

        @JavascriptInterface
        public void login() {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public boolean isLogin(String type, String url) {
            if (!loginState) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                mContext.startActivity(intent);
                return false;
            }
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("xz")) {
                    // The popup builds views, so it has to run on the UI thread; mHandler would
                    // work just as well.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCheckEmailPPw();
                        }
                    });
                    return false;
                } else if (type.equals("st")) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(NetConstant.formatUrl(url));
                        }
                    });
                    return true;
                } else if (type.equals("sp")) {
                    // Runs right on the bridge thread; goPolyvPlayerView only builds an intent.
                    goPolyvPlayerView(url);
                    return true;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }

        @JavascriptInterface
        public String getUserInfo() {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", SPUtils.getString(getContext(), "email"));
            params.put("username", SPUtils.getString(getContext(), "username"));
            params.put("nickName", SPUtils.getString(getContext(), "nickName"));
            return new Gson().toJson(params);
        }

        @JavascriptInterface
        public void showHint(String tip) {
            // A toast has to be shown from the main thread, hence the post.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(tip);
                }
            });
        }

        @JavascriptInterface
        public void advice(String qq) {

            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    judgeQQAdviceClicked(url);
                }

            });
        }

        private void judgeQQAdviceClicked(String url) {
            // Opens the deep link only if AppUtil reports the chat app as installed; otherwise a
            // toast tells the user it is missing.
            if (!TextUtils.isEmpty(url) && !url.equals("")) {
                if (AppUtil.isQQAvailable(mContext)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction(Intent.ACTION_VIEW);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showShort("您的手机暂未安装QQ客户端");
                }
            }
        }

        @JavascriptInterface
        public void isTop(boolean isShowTop) {
        }

        @JavascriptInterface
        public void wechatShare(String title, String desc, String link, String imgUrl) {
        }

        //支付宝支付部分
        @JavascriptInterface
        public void aliPay(String json) {
            // When AppUtil finds the payment app, the JSON is parsed into PayInfo1 and handed to
            // the PayPop singleton with the host activity; otherwise only a toast is shown.
            if (AppUtil.checkAliPayInstalled(mContext)) {
                PayInfo1 payInfo = new Gson().fromJson(json, PayInfo1.class);
                PayPop payPop = PayPop.getInstance();
                payPop.goPayPop(mContext, mContext, payInfo);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("亲，您未安装支付宝，不能支付哦");
                    }
                });
            }
        }

        @JavascriptInterface
        public void cmbPay(String url) {
            try {

                if (AppUtil.isCMBAppInstalled(mContext)) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));//Url 是H5传过来的支付地址
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                    mContext.finish();
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:cmbPayWeb('200')");// 调用js中的cmbPayWeb方法
                        }
                    });
                }
            } catch (Exception e) {
            }
        }

        //微信支付部分
        @JavascriptInterface
        public void weixPay(String json) {
            WeixBean wxPay;
            if (!TextUtils.isEmpty(json)) {
                try {
                    wxPay = new Gson().fromJson(json, WeixBean.class);
                    JPay jPay = JPay.getIntance(mContext);

                    jPay.toWxPay(wxPay.getAppid(), wxPay.getPartnerid(), wxPay.getPrepayid(), wxPay.getNoncestr(),
                            String.valueOf(wxPay.getTimestamp()), wxPay.getSign(), new JPay.JPayListener() {
                                @Override
                                public void onPaySuccess() {
                                    ToastUtils.showShort("支付成功");
                                    Intent intent = new Intent();
                                    // The success screen is named by package and class strings, so
                                    // renaming that activity would not cause a compile error.
                                    ComponentName componentName = new ComponentName("com.welnefen.kuji",
                                            "com.welnefen.kuji.activity.PaySuccessActivity");
                                    intent.setComponent(componentName);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pay_success_key", NetConstant.PAY_SUCCESS_URL);
                                    // Raised so that other screens reading
                                    // UserConstant.isRequestMine can react after a payment.
                                    UserConstant.isRequestMine = true;
                                    String crm_stu_id = SPUtils.getString(mContext, "crm_stu_id");
                                    // Form body for the success page, for example
                                    // "order_id=O1&crm_stu_id=S1&goods_id=G1", taken from the
                                    // parsed order and the stored crm_stu_id.
                                    bundle.putString("pay_success_post_params_key", "order_id=" + wxPay.getOrderNumber() + "&crm_stu_id=" + crm_stu_id + "&goods_id=" + wxPay.getGoods_id());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    mContext.finish();
                                }

                                @Override
                                public void onPayError(int v, String str) {
                                    ToastUtils.showShort("支付失败>" + v + " " + str);
                                }

                                @Override
                                public void onPayCancel() {
                                    ToastUtils.showShort("取消了支付");
                                }

                                @Override
                                public void onUUPay(String s, String s1, String s2) {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @JavascriptInterface
        public void toLogin() {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void getAddress(String addressinfo, final String urlAddr, int flag) {
            Log.e("getAddress", flag + "," + addressinfo + "," + urlAddr);
            final String user_id = SPUtils.getString(getContext(), "userid");
            final String crm_stu_id = SPUtils.getString(getContext(), "crm_stu_id");

            if (flag == 1) {
                final AddressInfoOne ad = new Gson().fromJson(addressinfo, AddressInfoOne.class);
                // The stored userid joins the order fields, for example
                // "oid=7&dist=...&userid=42&re_type=...".
                final String postData = "oid=" + ad.oid + "&dist=" + ad.dist + "&teac=" + ad.teac + "&userid=" + user_id + "&re_type=" + ad.getRe_type() + "&re_tid=" + ad.getRe_tid() + "&re_cid=" + ad.getRe_cid();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        goWebViewPost(urlAddr, postData);
                    }
                });
            } else if (flag == 2) {
                final AddressInfoTwo adTwo = new Gson().fromJson(addressinfo, AddressInfoTwo.class);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Besides the stored user_id it also carries crm_stu_id and use_points;
                        // the values are joined in as they are.
                        String post = "standard_id=" + adTwo.standard_id + "&stand_price=" + adTwo.stand_price + "&teacher_id=" + adTwo.teacher_id + "&product_type_id=" + adTwo.product_type_id + "&school_id=" + adTwo.school_id + "&user_id=" + user_id
                                + "&crm_stu_id=" + crm_stu_id + "&use_points=" + adTwo.use_points + "&re_type=" + adTwo.getRe_type() + "&re_tid=" + adTwo.getRe_tid() + "&re_cid=" + adTwo.getRe_cid();
                        goWebViewPost(urlAddr, post);
                    }
                });
            }
        }

    }

    /**
     * issuccess is set to true when an error occurs during the current load and reset when a page
     * starts; while true, onPageFinished leaves the error view in place.
     */
    public class MyWebClient extends WebViewClient {
        boolean issuccess = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            issuccess = false;
            // Each page start shows or reuses the shared loading dialog.
            showLoading(getActivity());

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // On a load error it dismisses the loader, shows the code and description in a toast,
            // and hides the WebView.
            cancelLoading();
            ToastUtils.showLong("Code:" + errorCode + ", " + description);
            issuccess = true;
            try {
                view.stopLoading();
                //清除旧的
                view.clearView();
                mWebView.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The error panel is shown from the main thread through mHandler after a 100 ms pause
            // on a short-lived worker thread.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(100);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorView();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            cancelLoading();
            // The content view comes back only if no error was recorded for this load.
            if (!issuccess)
                showContentView();

            if (mWebView != null) {
                // 动态显示和隐藏关闭按钮
                if (ll_close != null) {
                    if (mWebView.canGoBack()) {
                        ll_close.setVisibility(View.VISIBLE);
                    } else {
                        ll_close.setVisibility(View.GONE);
                    }
                }
                // On course pages the saved region and city are passed to the page's fillArea;
                // with "A" and "B" the call is fillArea('A','B'). Both values must be non-empty.
                if (url.contains(NetConstant.COURSE_URL)) {
                    String address = SPUtils.getString(mContext, "admin_area");
                    String locality = SPUtils.getString(mContext, "locality");

                    if (address != null && !TextUtils.isEmpty(address) && locality != null && !TextUtils.isEmpty(locality)) {
                        // evaluateJavascript is used on API levels above 18; older ones fall back
                        // to a javascript: URL.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            mWebView.evaluateJavascript("javascript:fillArea('" + address + "','" + locality + "')",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                        }
                                    });
                        } else {
                            mWebView.loadUrl("javascript:fillArea('" + address + "','" + locality + "')");
                        }
                    }

                } else if (url.equals(NetConstant.HOME_URL)) {
                    String email = SPUtils.getString(MyApp.context, "username");
                    mWebView.loadUrl("javascript:showNetsignAlert('" + email + "','1')");
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.contains(NetConstant.COURSE_URL)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On course pages the right icon becomes INVISIBLE, which keeps its space
                        // in the title bar.
                        rightIv.setVisibility(View.INVISIBLE);
                    }
                });

            } else if (NetConstant.MY_PROTOCOL.equals(url)) {//正在加载的地址是myprotocol时同步一下cookie
                // When the URL matches the protocol address exactly, the stored login cookie is
                // written for HOME_URL before the request continues.
                synCookies(getActivity(), NetConstant.HOME_URL);
            } else if (url.contains(NetConstant.MY_VIRTUALCOIN_SHARE)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rightIv.setVisibility(View.GONE);
                    }
                });

            } else if (url.contains(NetConstant.MY_VIRTUAL_COIN)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rightIv.setVisibility(View.GONE);
                    }
                });
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // A certificate error dismisses the loader and cancels the request, so the page does
            // not load.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            cancelLoading();
            // 证书校验失败时不继续加载
            sslErrorHandler.cancel();
        }

    }

    /**
     * Handles the title, the app-cache quota and load progress for the page.
     */
    public class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
            super();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles that match the "page cannot be opened" or "page not found" texts, or
            // about:blank, hide the WebView; any other title shows it again.
            if (TextUtils.equals(title, "网页无法打开") || TextUtils.equals(title, "找不到网页") || TextUtils.equals(title, "about:blank")) {
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // Grants four times the storage requested; a request for 1,000,000 bytes gets a quota
            // of 4,000,000.
            quotaUpdater.updateQuota(requiredStorage * 4);
        }


        /**
         * Bugly's JS monitor is registered again on each progress callback, through an adapter
         * that forwards to this WebView.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //设置腾讯bugly的js监控
            CrashReport.setJavascriptMonitor(new CrashReport.WebViewInterface() {
                @Override
                public String getUrl() {
                    return view.getUrl();
                }

                @Override
                public void setJavaScriptEnabled(boolean b) {
                    view.getSettings().setJavaScriptEnabled(b);
                }

                @Override
                public void loadUrl(String s) {
                    view.loadUrl(s);
                }

                @Override
                public void addJavascriptInterface(H5JavaScriptInterface h5JavaScriptInterface, String s) {
                    view.addJavascriptInterface(h5JavaScriptInterface, s);
                }

                @Nullable
                @Override
                public CharSequence getContentDescription() {
                    return view.getContentDescription();
                }
            }, true);
            super.onProgressChanged(view, newProgress);
            // With the default specialProgress of 100, progress 40 shows or keeps the loader and
            // progress 100 hides it, shows the content and drops the hardware layer. The field is
            // static, so lowering it affects every instance.
            if (newProgress >= specialProgress) {//进度达到specialProgress时取消加载框并显示内容
                cancelLoading();
                showContentView();
                if (mWebView != null) {
                    mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            } else {
                showLoading(mContext);
            }
        }

    }

    private void goPolyvPlayerView(String url) {
        // The URL is read as "vid?token": "abc?xyz" plays vid "abc" with token "xyz" in landscape.
        // Parts after a second '?' are ignored, and a URL without '?' does nothing.
        if (url.contains("?")) {
            String[] split = url.split("[?]");
            String vid = split[0];
            String token = split[1];
            PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, vid, false, token);
        }
    }

    /**
     * 给课程和首页的H5地址加上version参数
     */
    protected String appendGetParams2WebUrl(String url) {
        // Course and home URLs get "?version=" followed by AppUtil.getAppName; other URLs are
        // returned unchanged.
        if (url.contains(NetConstant.COURSE_URL) || url.contains(NetConstant.HOME_URL)) {
            return url + "?version=" + AppUtil.getAppName(mContext);
        }else {
            return  url;
        }
    }

    public void showLoading(final Context context) {
        // The dialog is reused while it exists, so the context passed to the first call is the one
        // it keeps.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancelLoading() {
        // The dismiss runs 500 ms later on the calling thread's looper. It is skipped when the
        // dialog is already gone, the fragment has no activity, or the activity is finishing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if ((dialog != null) && (getActivity() != null) && !getActivity().isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }, 500);
    }

    public void synCookies(Context context, String url) {
        // Writes the stored "login_cookie" string as a cookie for the given URL and syncs it, so
        // the page request carries the app's login.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, SPUtils.getString(MyApp.context, "login_cookie"));
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //设置权限框的回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only storage, camera, location and audio get a label. For [CAMERA, RECORD_AUDIO] the
        // builder holds "\"相机\"、\"录音\"、", and the substring strips the trailing separator before
        // the text is put into the tip.
        if (!perms.isEmpty()) {
            StringBuilder temp = new StringBuilder();
            for (String string : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(string)) {
                    temp.append("\"存储\"、");
                }
                if (Manifest.permission.CAMERA.equals(string)) {
                    temp.append("\"相机\"、");
                }
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(string)) {
                    temp.append("\"定位\"、");
                }
                if (Manifest.permission.RECORD_AUDIO.equals(string)) {
                    temp.append("\"录音\"、");
                }
            }
            String strTemp = temp.toString();
            String tip = String.format("请您在设置界面，打开 %s 权限!", strTemp.substring(0, strTemp.lastIndexOf("、")));
            // The settings dialog appears only when at least one permission is permanently denied;
            // otherwise the tip is built but not shown.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setTitle("提示").setRationale(tip).setPositiveButton("确定").setNegativeButton("取消").build().show();
            }
        }
    }

}
