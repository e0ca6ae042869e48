/*
 * Shows an H5 page in an X5 WebView inside a pull-to-refresh layout, loading the URL and the
 * optional POST request that the hosting activity's intent extras supply. initView wires the
 * views, the "renhe" JavaScript bridge and the chrome client, and getBundleParams then loads
 * through mWebView, so initView has to run first. The chrome client moves fullscreen video into
 * video_fullView in landscape and moves it back in portrait, switching pull-to-refresh off and
 * then on again. A non-null xCustomView marks the fullscreen state, and the back-key handler
 * checks it. Through the bridge the page can replace the refresh handler with one based on its
 * scroll position, open an address page by POST, and have its title changed.
 */
package com.welnefen.kuji.fragment1;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.base.WBFragment0;
import com.welnefen.kuji.bean.AddressInfoOne;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.ui.MPtrClassicFrameLayout;
import com.welnefen.kuji.ui.StudyMenuPopuWin;
import com.welnefen.kuji.utils.SPUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class HomeTopicFragment1 extends WBFragment0 {
    private MPtrClassicFrameLayout mPrt;
    private WebView mWebView;
    private FrameLayout webContainer;
    private HomeTopicWebChromeClient xWebChromeClient;
    private View xCustomView;
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    private StudyMenuPopuWin studyCourPpw;
    private FrameLayout video_fullView;
    private boolean isNeedWBCache = true;
    private String videoListJson = "";
    private String mHomeContentUrl;
    private String mHomeMenuUrl;
    private String mHomeMenuTitle;
    private String selCourOrOrdListUrl;
    private String webUrl = "";
    private boolean is_from_ad_page;
    private String mSearchUrl;


    /**
     * Reads the extras of the intent that started HomeTopicActivity; the cast throws if the
     * fragment sits in another activity. With no extras nothing is loaded. When both h5_url and
     * the postUrl/postParms pair are present, both requests are issued, and the POST is the later
     * one.
     */
    protected void getBundleParams() {
        Bundle extras = ((HomeTopicActivity) getActivity()).getIntent().getExtras();

        if (extras != null) {
            is_from_ad_page = extras.getBoolean("from_ad_page", false);
            webUrl = extras.getString("h5_url");
            mHomeMenuTitle = extras.getString("home_course_ppw_title");
            if (!TextUtils.isEmpty(webUrl)) {
                // isNeedWBCache is false for order, timetable and center URLs, so the flag is
                // computed before the page load starts.
                isNeedWBCache = isNeedWBCache(webUrl);
                mWebView.loadUrl(webUrl);
                if (webUrl.contains(NetConstant.CENTER_BASE_URL)) {
                }

            }
            String postUrl = extras.getString("postUrl");
            String postParms = extras.getString("postParms");
            if (!TextUtils.isEmpty(postUrl) && !TextUtils.isEmpty(postParms)) {
                // The body is the parameter string as raw bytes in the platform default charset,
                // for example "a=1&b=2".
                mWebView.postUrl(postUrl, postParms.getBytes());
            }
        }
    }

    @Override
    protected void initData() {
        showContentView();
        // getBundleParams runs before isPullDownRefresh(true), so the page request is already
        // issued when the default refresh handler is installed.
        getBundleParams();
        setRightBtnRes();
        isPullDownRefresh(true);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_wv_base_view;
    }

    @Override
    protected void initView(View view) {
        webContainer = (FrameLayout) view.findViewById(R.id.frag_rootView_notice_content);
        video_fullView = view.findViewById(R.id.video_fullView);
        mWebView = (WebView) view.findViewById(R.id.wb);
        mPrt = (MPtrClassicFrameLayout) view.findViewById(R.id.frag_wb_base_ptr);
        // Horizontal drags are left to the WebView content instead of starting a pull.
        mPrt.disableWhenHorizontalMove(true);
        mPrt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch on the refresh layout lets the WebView's parent intercept touches
                // again. Returning false keeps normal dispatch going.
                mWebView.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        initSetWBView(mWebView);
        // Page scripts reach the @JavascriptInterface methods of HomeTopicJsInterface as
        // window.renhe.
        mWebView.addJavascriptInterface(new HomeTopicJsInterface(), "renhe");
        xWebChromeClient = new HomeTopicWebChromeClient();
        mWebView.setWebChromeClient(xWebChromeClient);
        // The listener fires only while webContainer has key focus.
        webContainer.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back leaves fullscreen video first and consumes the event. Otherwise it
                    // finishes the activity and returns false.
                    if (inCustomView()) {  //按下back并且inCustomView时，隐藏视频
                        hideCustomView();
                        //让此事件终止在这里，不会向下传递
                        return true;
                    }
                    mContext.finish();
                }
                return false;
            }
        });
    }

    /**
     * Passing true installs the default top-of-content handler, replacing any handler set through
     * the bridge. Passing false keeps the current handler but disables pulling. Either way,
     * refreshComplete resets a refresh that is in progress.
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
                // A pull starts only when the content cannot scroll further up, which means it is
                // at its top.
                return !PtrDefaultHandler.canChildScrollUp(content);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mWebView != null) mWebView.reload();
                // The header closes 2000 ms after the reload starts, whether or not the page has
                // finished loading.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPrt.refreshComplete();
                    }
                }, 2000);
            }
        });
    }

    private boolean isNeedWBCache(String url) {

        // Returns true for a null or empty URL, and also for any URL that contains none of the
        // three constants. For example, a URL containing ORDER_URL gives false.
        return TextUtils.isEmpty(url) || !(url.contains(NetConstant.ORDER_URL) || url.contains(NetConstant.MY_TIMETABLE_URL) || url.contains(NetConstant.CENTER_BASE_URL));

    }

    /**
     * True only between onShowCustomView storing a view and onHideCustomView clearing it.
     */
    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        xWebChromeClient.onHideCustomView();
        // Portrait is requested again after the client's own restore.
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            if (mWebView != null) {
                // Clears any fullscreen video view left in the container. The check is on
                // mWebView, and exceptions are only printed.
                video_fullView.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeftIv(View view) {
        // A page opened from the ad screen also starts MainActivity before the base back-arrow
        // handling runs.
        if (is_from_ad_page) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        super.onClickLeftIv(view);
    }

    private void setRightBtnRes() {

    }

    public class HomeTopicWebChromeClient extends MyWebChromeClient {
        // 视频播放相关的变量
        private View xProgressVideo;

        public HomeTopicWebChromeClient() {
            super();
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // Pull-to-refresh is disabled while video is fullscreen, so a drag on the video cannot
            // reload the page.
            isPullDownRefresh(false);
            mContext.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏参数
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
            mWebView.setVisibility(View.INVISIBLE);
            // 如果已有视图在显示，立刻终止
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            // The view and callback are kept so onHideCustomView can remove the view and notify
            // the engine.
            xCustomView = view;
            xCustomViewCallback = callback;
            titleContainer.setVisibility(View.GONE);
            video_fullView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Calling this while not fullscreen does nothing, so the back-key path can call it
            // without checking.
            if (xCustomView == null)//不是全屏播放状态
                return;

            // Hide the custom view.
            WindowManager.LayoutParams attrs = mContext.getWindow()
                    .getAttributes();
            // Only FLAG_FULLSCREEN is cleared, and the other window flags are kept.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mContext.getWindow().setAttributes(attrs);
            mContext.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏

            titleContainer.setVisibility(View.VISIBLE);
            xCustomView.setVisibility(View.VISIBLE);
            video_fullView.removeView(xCustomView);
            // xCustomView is cleared before the callback, so inCustomView already reports false
            // while the engine handles the hide.
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
            // Re-enables refresh and puts back the default handler.
            isPullDownRefresh(true);
        }

        // 视频加载时进程loading
        @Override
        public View getVideoLoadingProgressView() {
            // The loading view is inflated once, on first request, and the same instance is
            // returned after that.
            if (xProgressVideo == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                xProgressVideo = inflater.inflate(
                        R.layout.video_loading_progress, null);
            }
            return xProgressVideo;
        }
    }


    /**
     * JavaScript bridge exposed as "renhe". Page calls arrive on the bridge thread, not the UI
     * thread.
     */
    public class HomeTopicJsInterface extends JSCallAndroid {

        @Override
        @JavascriptInterface
        public void isTop(boolean isTop) {
            // The page calls this on the bridge thread; the handler is swapped on the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The call is re-posted to the UI thread through mPrt, and it passes the looper
                // check on that second run.
                mPrt.post(() -> isTop(isTop));
                return;
            }
            // Replaces the top-of-content check with the page's own report. It stays in force
            // until isPullDownRefresh(true) installs the default again.
            mPrt.setPtrHandler(new PtrHandler() {

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                                 View content, View header) {
                    return isTop ? true : false;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (mWebView != null) mWebView.reload();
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
        public void getAddress(String id, String url, final int state) {
            Log.e("getAddress", state + "," + id + "," + url);
            String userid = SPUtils.getString(getContext(), "userid");
            SPUtils.getString(getContext(), "crm_stu_id");

            // Only state 1 acts. In that case id carries JSON that is parsed into AddressInfoOne.
            if (state == 1) {
                AddressInfoOne info = new Gson().fromJson(id, AddressInfoOne.class);
                // Builds a form body of key=value pairs joined by "&", for example
                // "oid=5&dist=2&teac=7&userid=42&re_type=...", with userid taken from stored
                // preferences.
                final String postData = "oid=" + info.oid + "&dist=" + info.dist + "&teac=" + info.teac
                        + "&userid=" + userid
                        + "&re_type=" + info.getRe_type() + "&re_tid=" + info.getRe_tid()
                        + "&re_cid=" + info.getRe_cid(); // userid不可少
                final String urlAddr = url;
                // The POST goes through mHandler instead of being made on the bridge thread.
                mHandler.post(new Runnable() {
                    public void run() {
                        goWebViewPost(urlAddr, postData);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void getTitle(String title) {
            // The base class handles the title first. The posted step then replaces it with the
            // menu title only when webUrl exactly equals REGISTER_RULE_URL.
            super.getTitle(title);
            mHandler.post(new Runnable() {
                public void run() {
                    if (NetConstant.REGISTER_RULE_URL.equals(webUrl)) {
                        setTitle(mHomeMenuTitle);
                    }
                }
            });
        }
    }

}
