/*
 * Shows an H5 page from the launching intent in a landscape X5 WebView inside a pull-to-refresh
 * frame, and exposes a JavaScript bridge so the page can start video playback, sharing, rating,
 * course picking and an offline-cache list. initView configures the WebView and registers the
 * bridge, and then initData reads the intent extras and loads the URL. The hardware back key and
 * the left title icon both run the same exam-page check, which depends on the W_not flag the page
 * sets. Native code calls back into the page through javascript: URLs. The static
 * DO_PERMISSION_ACTION picks what runs once storage permission is granted.
 */
package com.welnefen.kuji.fragment1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rhkj.rhkt_lib.utils.NetworkUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.CacheDialogActivity;
import com.welnefen.kuji.activity.WebViewLandscapeActivity;
import com.welnefen.kuji.base.WBFragmentLandscape0;
import com.welnefen.kuji.bean.VidCacheModInfo;
import com.welnefen.kuji.bean.VidCacheModel;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.KeyIdConstant;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.ui.AppraiseDialog2;
import com.welnefen.kuji.ui.MPtrClassicFrameLayout;
import com.welnefen.kuji.ui.SharePopView2;
import com.welnefen.kuji.ui.SharePopView3;
import com.welnefen.kuji.ui.StudyMenuPopuWin;
import com.welnefen.kuji.utils.FileUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WebViewLandscapeFragment1 extends WBFragmentLandscape0 implements
        EasyPermissions.PermissionCallbacks, WebViewLandscapeActivity.FragmentBackListener {

    private static final String TAG = WebViewLandscapeFragment1.class.getSimpleName();

    private FrameLayout webContainer;

    private WebView mWebView;

    private String mHomeContentUrl = "";
    private boolean isStudyCardIcon = false;
    private String title;
    private MPtrClassicFrameLayout mPrt;
    private Context mContext;
    private boolean isShare = false;
    /**
     * Exit-guard flag set by the page through setStatus. On the exam page any value other than 1
     * makes back show a confirmation dialog, and 1 lets back go straight through. Every back path
     * resets it to 0.
     */
    private int W_not=0;
    private Dialog dialog;


    /**
     * share_coin：=1 时右上角加载虚拟币分享页，否则截图分享
     */
    private int shareType;

    private StudyMenuPopuWin studyCourPpw;
    /**
     * 分享之后去后台请求获取虚拟币的地址
     */
    private String share_back_urls;
    private static final int REQUEST_CODE_SD_PERMISSIONS = 11;// SD权限
    /**
     * Static, so it is shared by all instances of this fragment. 11 (REQUEST_CODE_SD_PERMISSIONS)
     * means the screenshot share and 12 means the video cache list. It must be set before
     * requestSDPermissionDoThings, which reads it after the permission is granted.
     */
    private static int DO_PERMISSION_ACTION = -1;
    /**
     * Counts stops after a share starts. onstart sets it to 1, onResume clears it, and onStop
     * increments it and pays the reward when it reaches 3.
     */
    private int shareCount;
    private boolean isShareVisible;

    private final int REFRESH=0;
    private String phone;
    private String videoListJson ="";
    /**
     * Handler created with the looper of the thread that constructs the fragment. The refresh
     * bridge method posts REFRESH here, so the reload runs on that looper and not on the
     * JavaScript bridge thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==REFRESH){
                mWebView.reload();
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers as the activity's back listener and turns interception on, so back presses are
        // routed to onbackForward. onDetach undoes both.
        if (activity instanceof WebViewLandscapeActivity) {
            ((WebViewLandscapeActivity) activity).setBackListener(this);
            ((WebViewLandscapeActivity) activity).setInterception(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof WebViewLandscapeActivity) {
            ((WebViewLandscapeActivity) getActivity()).setBackListener(null);
            ((WebViewLandscapeActivity) getActivity()).setInterception(false);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_wv_base_view;
    }

    @Override
    protected void initData() {
        showContentView();
        getBundleParms();
    }

    /**
     * Reads h5_url, share_coin (default 0) and IS_STUDY_CARD_ICON from the activity's extras. If
     * the extras or the URL are missing or empty, nothing loads.
     */
    private void getBundleParms() {
        Intent intent = ((WebViewLandscapeActivity) getActivity()).getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mHomeContentUrl = bundle.getString("h5_url");
            // Keeps the share_coin value that onClickRightIv and setRightIvVisible later branch
            // on: 1 loads the virtual-coin page, and any other value takes the screenshot path.
            shareType = bundle.getInt("share_coin",0);
            isStudyCardIcon = bundle.getBoolean("IS_STUDY_CARD_ICON", false);
            try {
                title = bundle.getString("title");
                if (title != null && title.length() > 0) {
                    setTitle(title);
                }
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(mHomeContentUrl)) {
                // Cookies are synced for the URL before loadUrl, and pull-to-refresh is disabled
                // until the page reports through isTop.
                synCookies(getActivity(),mHomeContentUrl);
                //第一次进来webView不让下刷新
                isPullDownRefresh(false);
                mWebView.loadUrl(mHomeContentUrl);
                setRightIvVisible();
            }
        }
    }

    private void changeView() {
        if (isStudyCardIcon) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.explain_icon);
        }
    }
    public void clearWebViewCache() {
        // Turns cookie acceptance on, then removes session cookies and all cookies through the X5
        // CookieManager.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

    }

    @Override
    public void onResume() {
        // Resetting here means a share only pays out if the required stops happen with no resume
        // between them.
        shareCount = 0;
        isShare = false;
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        shareCount = shareCount + 1;
        // The reward fires only when this stop brings the count to 3 while isShare is true. For
        // example, onstart sets the count to 1, so two more stops without an onResume reach 3,
        // which shows the toast, calls getCoin and resets both fields.
        if (shareCount == 3 && isShare) {
            ToastUtils.showShort("分享成功");
            getCoin();
            shareCount = 0;
            isShare = false;
        }
    }

    /**
     * Sends a GET to the URL saved by wechatShare. On any response the WebView navigates back one
     * page, and errors are ignored.
     */
    public void getCoin() {
        OkHttpUtils
                .get()
                .url(share_back_urls)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        mWebView.goBack();
                    }
                });
    }
    @Override
    public void onbackForward() {


        try{
        // If getUrl returns null, contains throws, and the catch below finishes the activity.
        if(mWebView.getUrl().contains("apppractise/exam_show")){
            if(mWebView!=null&&mWebView.canGoBack()){
                // On the exam page with history, back is blocked behind the confirmation dialog
                // unless the page has set W_not to 1.
                if(W_not!=1){
                    setDialog();
                }else {
                    W_not=0;
                    mWebView.goBack();
                }
            }else {
                W_not=0;
                getActivity().finish();
            } }else{
            // On any other page, back walks the WebView history first and finishes the activity
            // only when there is nothing to go back to.
            W_not=0;
            if(mWebView!=null&&mWebView.canGoBack()){
                mWebView.goBack();
            }else {
                getActivity().finish();
            }
        }
    }catch (Exception e) {
        getActivity().finish();
        Log.e("WebViewFragment1", "获取WebView加载的地址异常");
    }
    }


    /**
     * Posts the rating with the stored token. On success it toasts, closes the rating dialog and
     * reloads the page so it shows the new rating. On failure the dialog stays open so the user
     * can retry.
     */
    private void confirmAppraise(int stars, String content, String replyId, AppraiseDialog2 dialog2) {
        String token = SPUtils.getString(getActivity(), "token");
        PostRequest postRequest = OkGo.post(NetConstant.COMMIT_APPRAISE)
                .params("token", token)
                .params("replyid", replyId)
                .params("stars", stars)
                .params("content", content);
        postRequest.execute(new JsonCallback<MyBaseResponse>() {

            @Override
            public void onSuccess(Response<MyBaseResponse> response) {
                ToastUtils.showShort("评价成功！");
                dialog2.dismiss();
                mWebView.reload();
            }

            @Override
            public void onError(Response<MyBaseResponse> response) {
                super.onError(response);
                ToastUtils.showShort("评价失败，请重试！");
            }
        });

    }

    private Dialog dialogs = null;
    private TextView tv_content ;
    private TextView tv_sures ;
    private TextView tv_backs ;
    /**
     * Non-WiFi playback confirmation. The dialog and its text are built once and then reused. The
     * click listeners are rebound on every call, so the latest video arguments are used: a second
     * play on mobile data reuses the views but binds the new video_id.
     */
    private void setDialog(final String video_id, final int num, final String title,final String clsId,final String grade_id) {

        if (dialogs == null) {
            dialogs = new Dialog(getContext());
            dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.whether_not_dialog, null);
            tv_backs = (TextView) contentView.findViewById(R.id.tv_back);
            tv_sures = (TextView) contentView.findViewById(R.id.tv_sure);
            tv_content = (TextView) contentView.findViewById(R.id.tv_content);
            tv_content.setText("您当前处于非WIFI网络环境，播放视频较耗流量，是否继续播放视频？");
            tv_backs.setText("取消");
            tv_sures.setText("流量播放");
            dialogs.setContentView(contentView);
        }
        if (!dialogs.isShowing()) {
            dialogs.show();
        }
        dialogs.setCancelable(true);
        tv_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();

            }
        });
        tv_sures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the same player arguments as the WiFi path in the five-argument play, with
                // 10 as the step count.
                PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, video_id, PolyvBitRate.ziDong.getNum(), true, false, num,clsId,grade_id,10,true,title);
                dialogs.dismiss();
            }
        });
    }

    private void setCourseTvClickListener() {
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studyCourPpw = StudyMenuPopuWin.getInstance(mContext);
                enterWindBackgroundAlpha();
                studyCourPpw.showFromTop(v);
                studyCourPpw.setOnDismissListener(new StudyMenuPopuWin.OnDismissListener() {
                    @Override
                    public void exitBackgroundAplah() {
                        exitWindBackgroundAlpha();
                    }
                });
                studyCourPpw.setOnItemClickListener(new StudyMenuPopuWin.OnItemClickListener() {
                    @Override
                    public void itemClick(String title, String id) {
                        String courseId = (String) SPUtils.get(mContext, "24", "24");
                        mWebView.loadUrl("javascript:changeCourseTitle('学习中心',"
                                + courseId + ")");
                    }
                });
            }
        });
    }

    /**
     * Exit confirmation for the exam page. Its texts come from the layout because, unlike the
     * other dialog, none are set here. The tv_back button leaves by going back or finishing, and
     * the tv_sure button only dismisses, so the user stays on the page.
     */
    private void setDialog() {

        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.whether_not_dialog, null);
            tv_back = (TextView) contentView.findViewById(R.id.tv_back);
            tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
            dialog.setContentView(contentView);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.setCancelable(true);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the guard so the next back press is not blocked again.
                W_not=0;
                dialog.dismiss();
                if(mWebView!=null&&mWebView.canGoBack()){
                    mWebView.goBack();
                }else {
                    getActivity().finish();
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }
    private TextView tv_sure;
    private TextView tv_back;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (dialogs != null) {
            if (dialogs.isShowing()) {
                dialogs.dismiss();
            }
        }
        // Drops any pending REFRESH so that no reload is posted to a WebView after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView(View view) {
        // Caches the username that onClickRightIv appends to the virtual-coin share URL.
        phone = SPUtils.getString(MyApp.context, "username");
        webContainer = (FrameLayout) view.findViewById(R.id.frag_rootView_notice_content);
        mWebView = (WebView) view.findViewById(R.id.wb);
        mPrt = (MPtrClassicFrameLayout) view.findViewById(R.id.frag_wb_base_ptr);
        //横向滑动时禁用下拉刷新
        mPrt.disableWhenHorizontalMove(true);

        specialProgress = 100;
        initSetWBView(mWebView);
        // Pages reach the inner bridge class below through the JavaScript object named renhe.
        mWebView.addJavascriptInterface(new WBVJSCallAndroid(), "renhe");
        //设置webView本地缓存
        setWebCache(mWebView,false,"rh_o2o_cache");

        // This local refers to the same WebView as the field. It clears history, form data and
        // cache on every view creation, so each visit starts fresh.
        WebView mWebView = this.mWebView;
        mWebView.clearHistory();
        mWebView.clearView();
        mWebView.clearFormData();
        // 清除缓存
        mWebView.clearCache(true);
        mWebView.getSettings().setSupportZoom(true);   //设置可以支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true); //设置出现缩放工具
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setVerticalScrollBarEnabled(false);  //滚动条是否显示
        mWebView.setHorizontalScrollBarEnabled(false); //滚动条是否显示

    }

    public class WBVJSCallAndroid extends JSCallAndroid {
        /**
         * 开启评价弹框
         * @param replyid  回复id
         */
        @JavascriptInterface
        public void openAppraiseDialog(final String replyid) {
            // Bridge calls arrive on a background thread, so the dialog is created on the UI
            // thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AppraiseDialog2 dialog2 = new AppraiseDialog2(getActivity());
                    dialog2.show();
                    dialog2.setOnClickListener(new AppraiseDialog2.OnClickListener() {
                        @Override
                        public void confirm(int stars, String content) {
                            confirmAppraise(stars, content, replyid, dialog2);
                        }
                    });
                }
            });
        }
        @Override
        @JavascriptInterface
        public void wechatShare(String shareTitle, String shareContent, String
                shareImage, String shareUrl) {
            // Stores shareUrl as the reward URL for getCoin, then shows the singleton share popup
            // and installs a fresh listener on it. onstart arms the stop-counting in onStop.
            // onComplete requests the reward directly, so a completed share can reach getCoin
            // twice, once from each path.
            super.wechatShare(shareTitle, shareContent, shareImage,shareUrl);
            share_back_urls = shareUrl;
            SharePopView3.getInstance().show(mContext,shareTitle,shareContent,shareImage);
            SharePopView3. getInstance().setShareOverListener(new SharePopView3.shareOverListener() {
                @Override
                public void onstart() {
                    shareCount = 1;
                    isShare = true;
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    getCoin();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancle(Platform platform, int i) {

                }
            });
        }

        @Override
        @JavascriptInterface
        public void isTop(final boolean istop){
            // The page calls this on the bridge thread; the handler is swapped on the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mPrt.post(() -> isTop(istop));
                return;
            }
            mPrt.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View
                        header) {
                    // Refresh is allowed only while the page last reported being at the top. The
                    // captured value does not change until the page calls again and a new handler
                    // replaces this one.
                    return istop;
                }

                @Override
                public void onRefreshBegin(final PtrFrameLayout frame) {
                    if(mWebView != null){
                        mWebView.reload();
                    }
                    // The spinner is closed after a fixed 2000 ms, whether or not the reload has
                    // finished.
                    frame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPrt.refreshComplete();
                        }
                    }, 2000);
                }
            });
        }

        @Override
        @JavascriptInterface
        public void getTitle(String s) {
            super.getTitle(s);
            // Reads the course id and title that showCoursrePPW saved under the same two
            // preference keys, and hands them to the page's changeCourseTitle function on
            // mHandler.
            final String courseId= SPUtils.getString(getContext(),"24");
            final String courseTitle=SPUtils.getString(getContext(),"");

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript: changeCourseTitle('"
                            +courseTitle+"','"+ courseId
                            +"')");
                }
            });
        }
        @JavascriptInterface
        public void videolist(String json) {
            // Stores the JSON before asking for storage permission, because the permission
            // callback reopens the flow without arguments and showCacheListView reads this field.
            videoListJson = json;
            DO_PERMISSION_ACTION = 12;
            requestSDPermissionDoThings();
        }
        @JavascriptInterface
        public void videofullscr(String data) {

        }

        /**
         * 选择课程的PopWindow
         */
        @JavascriptInterface
        public void chooseCourse() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showsubmenu();
                }
            });
        }

        /**
         * 返回的监听
         */
        @JavascriptInterface
        public void jsback() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The load is posted twice, so it runs on a later turn of mHandler's queue
                    // than a single post would, and then returns the WebView to the starting URL.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(mHomeContentUrl);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void play(String video_id, int num,String title,String clsId) {
            // Plays without a grade id and with a fixed 10 as the step count, skipping the network
            // check.
            PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, video_id, PolyvBitRate.ziDong.getNum(), true, false, num,clsId,"",10,true,title);
        }

        @JavascriptInterface
        public void play(final String video_id, final int num, String title, final String clsId, final String grade_id) {

            // A null or empty title becomes two spaces before it is passed to the player.
            String titles="  ";
            if(TextUtils.isEmpty(title)){
                titles="  ";

            }else {
                titles=title;
            }
            // On WiFi, playback starts at once. Otherwise the mobile-data confirmation is shown on
            // the UI thread and plays only if the user accepts.
            if(NetworkUtils.isWifiConnected()){
                PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, video_id, PolyvBitRate.ziDong.getNum(), true, false, num,clsId,grade_id,10,true,titles);
            }else {
                final String dialogTitle = titles;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDialog(video_id, num,dialogTitle,clsId,grade_id);
                    }
                });
            }


        }

        @JavascriptInterface
        public void play(String video_id, int num, String title, String clsId, String grade_id,int total_step) {
            // Same as the four-argument form, but the page supplies the grade id and step count.
            PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, video_id, PolyvBitRate.ziDong.getNum(), true, false, num,clsId,grade_id,total_step,true,title);

        }

        @JavascriptInterface
        public void setStatus(int status){
            W_not=status;
        }

        @JavascriptInterface
        public void refresh(){
            // Bridge-thread calls cannot touch the WebView directly, so the reload is handed to
            // the fragment's handler.
            handler.sendEmptyMessage(REFRESH);
        }


    }


    public void showSharePop() {
        // Takes a screenshot of the activity, saves it as shot.png under KeyIdConstant.DIR_NAME,
        // and shares that path. If saving throws an IOException, the trace is printed and no popup
        // appears.
        final Bitmap bitmap = ScreenUtils.myShot(getActivity());
        try {
            FileUtil.saveToSD(bitmap, KeyIdConstant.DIR_NAME, "shot.png");
            String pathName = KeyIdConstant.DIR_NAME + "/shot.png";
            SharePopView2.getInstance().show(mContext,pathName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: showStudyPPW assigns studyCourPpw, which showCoursrePPW then needs in order
     * to attach its item listener.
     */
    public void showsubmenu() {
        //设置PopuWindow
        showStudyPPW();
        //选择课程弹框
        showCoursrePPW();
    }

    private void showCoursrePPW() {
        studyCourPpw.setOnItemClickListener(new StudyMenuPopuWin.OnItemClickListener() {
            @Override
            public void itemClick(String title, String id) {
                // Looks up the chosen title in the cached subject_string JSON, whose data field
                // holds an array of objects with name and id. Each entry whose name matches saves
                // its id and title and tells the page. A JSON error is only printed, and nothing
                // changes.
                if (!TextUtils.isEmpty(title) && !title.equals("")) {
                    String courseList = SPUtils.getString(MyApp.context,
                            "subject_string");
                    try {
                        JSONObject jsonObject = new JSONObject(courseList);
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            if (object.getString("name").equals(title)) {
                                SPUtils.save(getContext(),"24",object.getString("id"));
                                SPUtils.save(getContext(),"",title);
                                mWebView.loadUrl("javascript: changeCourseTitle('"
                                        +object.getString("name")+"','"+ object.getString("id")
                                        +"')");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    public void enterWindBackgroundAlpha() {};

    public void exitWindBackgroundAlpha() {};

    private void showStudyPPW() {
        studyCourPpw = StudyMenuPopuWin.getInstance(mContext);
        enterWindBackgroundAlpha();
        studyCourPpw.showFromTop(rightIv);
        studyCourPpw.setOnDismissListener(new StudyMenuPopuWin.OnDismissListener() {
            @Override
            public void exitBackgroundAplah() {
                exitWindBackgroundAlpha();
            }
        });

    }

    /**
     * EasyPermissions calls this again once the request is granted, and then the branch chosen by
     * DO_PERMISSION_ACTION runs. Without the permission, only the request is made.
     */
    @AfterPermissionGranted(REQUEST_CODE_SD_PERMISSIONS)
    public void requestSDPermissionDoThings() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "需要内存卡权限", REQUEST_CODE_SD_PERMISSIONS, perms);
        } else {
            if (DO_PERMISSION_ACTION == REQUEST_CODE_SD_PERMISSIONS) {
                showSharePop();
            }else if(DO_PERMISSION_ACTION ==12){
                showCacheListView(videoListJson);
            }
        }
    }

    /**
     * 展示视频离线缓存列表
     */
    private void showCacheListView(String videolist) {
        // Gson returns null for null input, so nothing opens. An empty or missing list also opens
        // nothing, and the activity starts only when there is at least one entry.
        Gson gson=new Gson();

        VidCacheModel cacheModel=gson.fromJson(videolist,VidCacheModel.class);
        if(cacheModel!=null){
            List<VidCacheModel.ListBean> list=cacheModel.list;
            ArrayList<VidCacheModInfo> infos=new ArrayList<>();
            if(list!=null&&list.size()>0){
                for (VidCacheModel.ListBean bean :list) {
                    // Copies each bean's class id, name, number, vid, grade id and step count into
                    // a parcelable info, so the list can travel in the intent bundle.
                    VidCacheModInfo info=new VidCacheModInfo(bean.classid,bean.name,bean.num,
                            bean.vid,bean.grade_id,bean.total_step);
                    infos.add(info);
                }
            }
            if(infos.size()>0){
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("list",infos);
                Intent intent=new Intent(mContext, CacheDialogActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }


    }



    @Override
    public void onClickLeftIv(View view) {
        try{
            // Same decision as onbackForward, so the title-bar back icon and the hardware back key
            // behave alike.
            if(mWebView.getUrl().contains("apppractise/exam_show")){
                if(mWebView!=null&&mWebView.canGoBack()){
                    if(W_not!=1){
                        setDialog();
                    }else {
                        W_not=0;
                        mWebView.goBack();
                    }
                }else {
                    W_not=0;
                    getActivity().finish();
                } }else{
                W_not=0;
                if(mWebView!=null&&mWebView.canGoBack()){
                    mWebView.goBack();
                }else {
                    getActivity().finish();
                }
            }
        }catch (Exception e) {
            getActivity().finish();
            Log.e("WebViewFragment1", "获取WebView加载的地址异常");
        }
    }

    @Override
    public void onClickRightIv(View view) {
        // With the study-card icon, the tap opens the study-card description page in a new
        // landscape activity instead of sharing.
        if (isStudyCardIcon) {
            Intent intent = new Intent(mContext,WebViewLandscapeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("h5_url", NetConstant.STUDY_CARD_DESC_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }

        // Set before branching. In the coin case it has no effect, because the page is loaded
        // directly without any permission request.
        DO_PERMISSION_ACTION = REQUEST_CODE_SD_PERMISSIONS;
        if(shareType == 1){
            // The logged-in username is appended to the virtual-coin share URL.
            String reallyLoadUrl = NetConstant.MY_VIRTUALCOIN_SHARE + phone;
            mWebView.loadUrl(reallyLoadUrl);
        }else {
            requestSDPermissionDoThings();
        }
    }

    /**
     * 初始化右上角ICon
     */
    private void setRightIvVisible(){
        // The icon is hidden either way. Only its image is chosen here: 0 gives the share icon and
        // 1 the coin share icon, while any other value leaves the image unchanged.
        rightIv.setVisibility(View.GONE);
        if(shareType == 0){
            rightIv.setImageResource(R.drawable.mine_share);
        }else if(shareType == 1){
            rightIv.setImageResource(R.drawable.icon_share);
        }
    }

    /**
     * 下拉刷新使能
     *
     * @param isPullFresh true：能下拉刷新   false：不能下拉刷新
     */
    public void isPullDownRefresh(boolean isPullFresh) {
        // A handler is installed only when enabling. Disabling keeps whatever handler is already
        // set but turns the frame off, and refreshComplete ends any refresh already running.
        if(isPullFresh){
            handlePullFresh();
        }
        mPrt.setPullToRefresh(isPullFresh);
        mPrt.setEnabled(isPullFresh);
        mPrt.refreshComplete();
    }

    private void handlePullFresh() {
        mPrt.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh can start only when the WebView cannot scroll further up, meaning it is
                // at the top.
                return !PtrDefaultHandler.canChildScrollUp(content);
            }
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if(mWebView != null){
                    mWebView.reload();
                }

                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPrt.refreshComplete();
                    }
                }, 2000);
            }
        });
    }
}
