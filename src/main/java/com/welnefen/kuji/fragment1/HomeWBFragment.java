/*
 * Shows the home H5 page with no title bar, at a URL built from the stored token, username, user
 * id and app version. That URL is rebuilt on pull-to-refresh and when a LoginOrLogoutEvent arrives
 * with its check flag set. Through the "renhe" bridge the page can control refresh, open links in
 * HomeTopicActivity (cep only after login), switch to the learning center over the event bus, and
 * launch a WeChat mini program. A hidden fragment records that in its saved state and hides itself
 * again after recreation.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.rhkj.rhkt_lib.utils.AppUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.base.WBFragment0;
import com.welnefen.kuji.common.NetConfig;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.event.EventToLearnFrg;
import com.welnefen.kuji.event.LoginOrLogoutEvent;
import com.welnefen.kuji.ui.MPtrClassicFrameLayout;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.SPUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页web
 */

public class HomeWBFragment extends WBFragment0 {
    private static final String TAG = "HomeWBFragment";
    private MPtrClassicFrameLayout mPrt;
    private WebView mWebView;
    private FrameLayout webContainer;


    /**
     * Takes no arguments, and all state comes from stored preferences.
     */
    public static HomeWBFragment newInstance() {
        return new HomeWBFragment();
    }

    @Override
    protected void initData() {
        showContentView();
        isPullDownRefresh(true);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_wv_base_view;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(View view) {
        webContainer = (FrameLayout) view.findViewById(R.id.frag_rootView_notice_content);
        mWebView = (WebView) view.findViewById(R.id.wb);
        mPrt = (MPtrClassicFrameLayout) view.findViewById(R.id.frag_wb_base_ptr);
        mPrt.disableWhenHorizontalMove(true);
        initSetWBView(mWebView);
        // The cache is configured before the first load below.
        setWebCache(mWebView, false, "rh_home_cache");
        // The bridge is registered before loadUrl, so the first page can call window.renhe.
        mWebView.addJavascriptInterface(new HomeJsInterface(), "renhe");
        mWebView.loadUrl(getHomeUrl());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "hidden" key written by onSaveInstanceState. An absent key counts as not
        // hidden.
        if (savedInstanceState != null){
            boolean isHidden=savedInstanceState.getBoolean("hidden",false);
            if (isHidden){
                getFragmentManager().beginTransaction().hide(this).commit();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when the fragment is hidden.
        if (this.isHidden()) {
            outState.putBoolean("hidden", true);
        }
    }
    /**
     * Preferences are read on every call, so a reload after login carries the new credentials. For
     * example, token t1, version 2.0, username 139 and userid 8 give
     * HOME_URL?token=t1&version=2.0&mobile=139&uc_id=8.
     */
    private String getHomeUrl() {
        String token = SPUtils.getString(MyApp.context, "token");
        String phone = SPUtils.getString(MyApp.context, "username");
        String uid = SPUtils.getString(MyApp.context, "userid");
        String unionid =  NetConstant.HOME_URL+ "?token=" + token + "&version=" + AppUtils.getAppVersionName()
                + "&mobile=" + phone + "&uc_id="  + uid;
        return unionid;
    }

    /**
     * Passing true installs the default handler and overrides any handler set through the bridge.
     * Passing false keeps the handler but disables pulling.
     */
    public void isPullDownRefresh(boolean b) {
        if (b) {
            handlePullFresh();
        }
        mPrt.setPullToRefresh(b);
        mPrt.setEnabled(b);
        mPrt.refreshComplete();
    }

    private void handlePullFresh() {
        mPrt.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !PtrDefaultHandler.canChildScrollUp(content);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh loads a freshly built URL rather than calling reload, so it picks up
                // current credentials.
                if (mWebView != null) mWebView.loadUrl(getHomeUrl());
                // The header closes after a fixed 2000 ms.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPrt.refreshComplete();
                    }
                }, 2000);
            }
        });
    }

    private void goStudyWebView(String Url) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        // The URL first goes through appendGetParams2WebUrl before WebviewActivity receives it as
        // h5_url.
        bundle.putString("h5_url", appendGetParams2WebUrl(Url));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void goWebView(String Url) {
        Bundle bundle = new Bundle();
        // Opens the link in HomeTopicActivity under the h5_url extra, which
        // HomeTopicFragment1.getBundleParams reads.
        Intent intent = new Intent(getActivity(), HomeTopicActivity.class);
        bundle.putString("h5_url", Url);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Delivered on the main thread because it loads into the WebView. The page reloads only when
     * isCheck() is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginState(LoginOrLogoutEvent event) {
        if (event.isCheck()) {
            mWebView.loadUrl(getHomeUrl());
        }
    }

    public class HomeJsInterface extends JSCallAndroid {
        @Override
        @JavascriptInterface
        public void isTop(boolean isTop) {
            // The page calls this on the bridge thread; the handler is swapped on the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The call is re-posted to the UI thread and runs past this check the second time.
                mPrt.post(() -> isTop(isTop));
                return;
            }
            // The pull is allowed only while the page reports that it is at its top, and the
            // refresh reloads the rebuilt home URL.
            mPrt.setPtrHandler(new PtrHandler() {

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                                 View content, View header) {
                    return isTop ? true : false;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (mWebView != null) mWebView.loadUrl(getHomeUrl());
                    frame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPrt.refreshComplete();
                        }
                    }, 2000);
                }
            });
        }

        @JavascriptInterface
        public boolean cep(String params) {
            // The return value tells the page whether the link was opened. When the user is logged
            // out, LoginActivity is started and false is returned.
            if (isLoginState()) {
                goWebView(params);
                return true;
            } else {
                mContext.startActivity(new Intent(getActivity(), LoginActivity.class));
                return false;
            }
        }

        @JavascriptInterface
        public void goUrl(String params) {
            goWebView(params);
        }

        @JavascriptInterface
        public void openStudyCenter() {
            EventToLearnFrg event = new EventToLearnFrg();
            // Subscribers to EventToLearnFrg receive the change type "changeToLearningCenter".
            event.setChangeType("changeToLearningCenter");
            EventBusUtils.post(event);
        }

        // Android调起微信小程序
        @JavascriptInterface
        public void openMiniProgram(String user, int app_version, String go_params) {
            // An empty or null user skips the WeChat request entirely.
            if (TextUtils.isEmpty(user)) return;

            final IWXAPI api = WXAPIFactory.createWXAPI(mContext, NetConfig.WX_APP_ID);
            final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = user;                                           // 填小程序原始id
            // app_version 1 maps to type 2, and 2 maps to type 1. Both 0 and any other value map
            // to 0.
            switch (app_version) {
                case 0:
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    break;
                case 1:
                    req.miniprogramType = 2;
                    break;
                case 2:
                    req.miniprogramType = 1;
                    break;
                default:
                    req.miniprogramType = 0;
            }
            String phone = SPUtils.getString(MyApp.context, "phone");
            if (!TextUtils.isEmpty(go_params)) {
                req.path = go_params;
            }
            // The phone is appended only when a path was given. For example, "pages/a?x=1" with
            // phone 139 becomes "pages/a?x=1&phone=139", and "pages/a" becomes
            // "pages/a?phone=139".
            if (!TextUtils.isEmpty(go_params) && !TextUtils.isEmpty(phone)) {
                req.path += (go_params.contains("?") ? "&" : "?") + "phone=" + phone;                        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            }
            api.sendReq(req);
        }
    }
}
