/*
 * Displays one notice page in a web view inside a fragment hosted by NoticeContentActivity.
 * initView builds the web view and the progress dialog. initData then reads the URL and title from
 * the activity's intent and loads the page. While loading, the chrome client hides the page behind
 * a spinner; the web client shows the error view on failure and keeps links inside the view. Page
 * script can replace the title through the exposed interface.
 */
package com.welnefen.kuji.fragment1;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.NoticeContentActivity;
import com.welnefen.kuji.base.BaseFragment1;

public class NoticeContentFragment1 extends BaseFragment1 {

    private LinearLayout webContainer;
    private LinearLayout emptyView;
    private WebView mWebView;
    private View errorView;
    private ProgressDialog pd;
    private String mNoticeUrl;
    private String mNoticeTitle;
    String errorHtml = "<html><body><h1>网络异常</h1></body></html>";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_notice_content;
    }


    /**
     * The host must be NoticeContentActivity, or the cast throws. mWebView and emptyView must
     * already exist, so initView has to run first.
     */
    protected void getBundleParams() {
        Bundle bundle = ((NoticeContentActivity)getActivity()).getIntent().getExtras();
        if(bundle != null){
            mNoticeUrl = bundle.getString("noticeUrl");
            mNoticeTitle = bundle.getString("noticeTitle");
        }
        if(mNoticeTitle!=null && mNoticeTitle.length()>0){
            setTitle(mNoticeTitle);
        }
        if(!TextUtils.isEmpty(mNoticeUrl)){
            emptyView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            if (!mNoticeUrl.startsWith("http://") && !mNoticeUrl.startsWith("https://")) {
                mNoticeUrl = "http://" + mNoticeUrl;
            }
            mWebView.loadUrl(mNoticeUrl);
        }else{
            mWebView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        getBundleParams();
    }

    @Override
    protected void initView(View rootView) {
        webContainer = (LinearLayout)rootView.findViewById(R.id.frag_rootView_notice_content);
        errorView = rootView.findViewById(R.id.error_view);
        emptyView = (LinearLayout)rootView.findViewById(R.id.emptyView);

        // The web view is created in code and added to the container, so onDestroy must both
        // remove it from the container and destroy it.
        mWebView = new WebView(getActivity());
        webContainer.addView(mWebView);
        setWebView(mWebView);
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("加载中");
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public void onClickLeftIv(View v) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it does not outlive the fragment; the web view is
        // detached before it is destroyed.
        pd.dismiss();
        webContainer.removeAllViews();
        mWebView.destroy();
    }


    protected void setWebView(WebView mWebView) {
        this.mWebView = mWebView;
        mWebView.requestFocus();
        WebSettings settings = mWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false); // 设置webview变大变小不显示提示控件
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //加上true是为了将图片适应屏幕。
        settings.setLoadWithOverviewMode(true);

        // Exposes HomeTopicJsInterface to page script under the name "renhe".
        mWebView.addJavascriptInterface(new HomeTopicJsInterface(),"renhe");
    }

    /**
     * Created when the fragment is constructed, so handleMessage runs on that thread and can
     * update the title UI.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            setTitle(mNoticeTitle);
        }
    };

    public class HomeTopicJsInterface {
        @JavascriptInterface
        public void getTitle(String title){
            mNoticeTitle = title;
            handler.sendEmptyMessage(0);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The page stays hidden under the spinner until progress reaches 100. After that it is
            // shown only if no load error made the error view visible; the error view is never
            // hidden again in this class.
            if (newProgress < 100) {
                mWebView.setVisibility(View.GONE);
                pd.show();
            } else {
                pd.dismiss();
                if (errorView.getVisibility() != View.VISIBLE) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class MyWebClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mWebView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // "tel:" links open the dialer; every other URL is loaded in this same view. Returning
            // true tells the view the load was handled here.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

    }
}
