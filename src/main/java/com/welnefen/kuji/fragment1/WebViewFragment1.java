/*
 * Hosts an in-app web page inside a WebviewActivity and bridges it to native features: loading the
 * start page, back handling, pull-to-refresh, sharing with a coin reward, video playback, offline
 * cache lists, course selection and ratings. Start-up reads the launching Intent's extras and
 * loads the page, either by GET or by a POST that carries the saved token. The page calls back
 * through the WBVJSCallAndroid object, registered as "renhe". Those callbacks change state the
 * fragment keeps, such as W_not, share_back_urls, videoListJson and DO_PERMISSION_ACTION, which
 * the back keys, lifecycle hooks and permission flow then read.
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
import com.easefun.polyvsdk.activity.PolyvPlayerActivityForIndex;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.NetworkUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.CacheDialogActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.OrderListActivity;
import com.welnefen.kuji.activity.WebViewLandscapeActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.base.WBFragment0;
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
import com.welnefen.kuji.ui.pop.RetestPop;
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

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements FragmentBackListener so the host activity can route its back action to onbackForward
 * while this fragment is attached.
 */
public class WebViewFragment1 extends WBFragment0 implements EasyPermissions.PermissionCallbacks, WebviewActivity.FragmentBackListener {
    private static final String TAG = WebViewFragment1.class.getSimpleName();
    /**
     * Start page URL from the "h5_url" extra; also reloaded by the page's jsback call.
     */
    private      String       mHomeContentUrl = "";
    private      WebView      mWebView;
    private      boolean      isStudyCardIcon = false;
    /**
     * Set by the page through setStatus; on the practice page the value 1 lets back go straight
     * back, and any other value asks for confirmation first.
     */
    private int W_not = 0;
    private String       title;
    /**
     * True when the start page must be requested by POST with the token in the body instead of a
     * plain GET.
     */
    private boolean      isPostStyle;
    private StudyMenuPopuWin studyCourPpw;
    /**
     * From the "share_coin" extra: 1 makes the right icon load the coin-share page, and other
     * values take the screenshot share path.
     */
    private int shareType;
    /**
     * Reward URL handed over by the page in wechatShare and requested by getCoin.
     */
    private String share_back_urls;
    private Context         mContext;
    private boolean         isShareVisible;
    private MPtrClassicFrameLayout mPrt;
    private FrameLayout webContainer;
    private String phone;
    private static final int    REQUEST_CODE_SD_PERMISSIONS = 0x0B;
    /**
     * Static, so it is shared by every instance. It records which action
     * requestSDPermissionDoThings runs once storage permission is held: 11 (0x0B) for the
     * screenshot share and 12 for the video cache list.
     */
    private static       int    DO_PERMISSION_ACTION        = -1;
    /**
     * Counts onStop calls after a share starts. onResume resets it to 0, onstart of the share
     * listener sets it to 1, and onStop adds one, so the reward fires when the count reaches 3
     * while isShare is still true.
     */
    private              int    shareCount;
    private              boolean isShare                    = false;

    private final int REFRESH = 0;
    /**
     * Receives REFRESH messages sent by the page's refresh call and reloads the web view from this
     * handler rather than from the bridge thread that sent them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH) {
                mWebView.reload();
            }
        }
    };

    /**
     * 缓存
     */
    private String videoListJson = "";

    /**
     * Non-WIFI playback confirmation dialog, built once by the six-argument setDialog and reused
     * afterwards.
     */
    private Dialog dialogs = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers for back events and turns on interception only when the host is a
        // WebviewActivity; onDetach undoes both, so a detached fragment is no longer called.
        if (activity instanceof WebviewActivity) {
            ((WebviewActivity) activity).setBackListener(this);
            ((WebviewActivity) activity).setInterception(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof WebviewActivity) {
            ((WebviewActivity) getActivity()).setBackListener(null);
            ((WebviewActivity) getActivity()).setInterception(false);
        }
    }

    /**
     * 获取Bundle参数
     */
    private void getBundleParms() {
        // Casts the host to WebviewActivity, so this fragment only works inside that activity. It
        // relies on initView having already assigned mWebView and mPrt.
        Intent intent = ((WebviewActivity) getActivity()).getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mHomeContentUrl = extras.getString("h5_url");
            isPostStyle = extras.getBoolean("post_style", false);
            shareType = extras.getInt("share_coin", 0);
            isStudyCardIcon = extras.getBoolean("IS_STUDY_CARD_ICON", false);
            // The title is applied only when present and non-empty. Any exception while reading it
            // is swallowed so the page still loads.
            try {
                title = extras.getString("title");
                if (title != null && title.length() > 0) {
                    setTitle(title);
                }
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(mHomeContentUrl)) {
                // Cookies are synced for the URL before the first request so the page gets the
                // session. Pull-to-refresh starts off until the page enables it through isTop.
                synCookies(getActivity(), mHomeContentUrl);
                isPullDownRefresh(false);
                if (isPostStyle) {
                    // Body is the form field token, e.g. a stored token "abc" gives "token=abc",
                    // converted to bytes by EncodingUtils and posted to the start URL.
                    String postData = "token=" + SPUtils.getString(getActivity(), "token");
                    byte[] data = EncodingUtils.getBytes(postData, "BASE64");
                    mWebView.postUrl(mHomeContentUrl, data);
                } else {
                    mWebView.loadUrl(mHomeContentUrl);
                }
                setRightIvVisible();
            }
        }
    }

    @Override
    protected int getContentLayoutRes() {
        // Layout that must provide the web view, its container and the pull-to-refresh frame
        // looked up in initView.
        return R.layout.fragment_wv_base_view;
    }

    @Override
    protected void initData() {
        // Shows the content area before loading so the page renders into a visible view.
        showContentView();
        getBundleParms();
    }

    private void setRightIvVisible() {
        // Keeps the right icon hidden but preloads its image. shareType 0 and 1 pick different
        // images, and other values leave the current image.
        rightIv.setVisibility(View.GONE);
        if (shareType == 0) {
            rightIv.setImageResource(R.drawable.mine_share);
        } else if (shareType == 1) {
            rightIv.setImageResource(R.drawable.icon_share);
        }
    }

    private void changeView() {
        if (isStudyCardIcon) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.explain_icon);
        }
    }

    /**
     * webView清除cookies
     */
    public void clearWebViewCache() {
        // 首先清除Session Cookie.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        //移除所有cookies
        cookieManager.removeAllCookie();
    }

    @Override
    protected void initView(View mRootView) {
        // Phone number stored under "username"; onClickRightIv appends it to the coin-share URL.
        phone = SPUtils.getString(MyApp.context, "username");
        webContainer = mRootView.findViewById(R.id.frag_rootView_notice_content);
        mWebView = mRootView.findViewById(R.id.wb);
        mPrt = mRootView.findViewById(R.id.frag_wb_base_ptr);
        // Keeps horizontal swipes inside the page from starting a pull-down refresh.
        mPrt.disableWhenHorizontalMove(true);
        specialProgress = 100;
        initSetWBView(mWebView);
        // Exposes the bridge to page scripts under the name renhe, so every @JavascriptInterface
        // method below is callable from the page.
        mWebView.addJavascriptInterface(new WBVJSCallAndroid(), "renhe");

        setWebCache(mWebView, false, "rh_o2o_cache");
        /*清除WebView缓存*/
        mWebView.clearHistory();
        mWebView.clearView();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onResume() {
        // Resetting here means only a share started after the latest resume can count toward the
        // reward.
        shareCount = 0;
        isShare = false;
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 制作分享功能：通过生命周期来判断用户分享操作是否成功，成功后才会调用接口奖励用户
        shareCount++;
        // Example: onstart sets the count to 1, one onStop makes it 2, and a second onStop without
        // a resume in between makes it 3. That shows the toast, requests the reward and resets
        // both flags.
        if (shareCount == 3 && isShare) {
            ToastUtils.showShort("分享成功");
            getCoin();
            shareCount = 0;
            isShare = false;
        }
    }

    public void getCoin() {
        // Sends a GET to the reward URL from the page. A successful response moves the web view
        // back one step; errors are ignored.
        OkHttpUtils.get()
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

    /**
     * Installs the refresh handler only when enabling. In both cases it sets the enabled state and
     * ends any refresh still shown, so disabling also hides an active indicator.
     */
    public void isPullDownRefresh(boolean isPull) {
        if (isPull) {
            handlePullFresh();
        }
        mPrt.setPullToRefresh(isPull);
        mPrt.setEnabled(isPull);
        mPrt.refreshComplete();
    }

    private void handlePullFresh() {
        mPrt.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //内容可向上滚动时不触发下拉刷新
                return !PtrDefaultHandler.canChildScrollUp(content);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mWebView != null) {
                    mWebView.reload();
                }
                // The indicator is closed after a fixed 2000 ms, whether or not the reload has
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
    public void onbackForward() {
        /**如果是自主练习页面，返回前需确认*/
        try {
            // Practice-page rule: with history left, W_not 1 goes back at once and any other value
            // shows the confirm dialog. Without history the activity finishes. A null URL makes
            // contains throw, and the catch then finishes the activity.
            if (mWebView.getUrl().contains("apppractise/exam_show")) {
                if (mWebView != null && mWebView.canGoBack()) {
                    if (1 == W_not) {
                        W_not = 0;
                        mWebView.goBack();
                    } else {
                        setDialog();
                    }
                } else {
                    W_not = 0;
                    getActivity().finish();
                }
            } else {
                // Off the practice page W_not is reset, and back walks the page history before
                // closing the activity.
                W_not = 0;
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            getActivity().finish();
            Log.e("WebViewFragment1", "获取WebView加载的地址异常");
        }
    }

    @Override
    public void onClickLeftIv(View v) {
        /**如果是自主练习页面，返回前需确认*/
        try {
            if (mWebView.getUrl().contains("apppractise/exam_show")) {
                if (mWebView != null && mWebView.canGoBack()) {
                    if (1 == W_not) {
                        W_not = 0;
                        mWebView.goBack();
                    } else {
                        setDialog();
                    }
                } else {
                    W_not = 0;
                    getActivity().finish();
                }
            } else {
                W_not = 0;
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            getActivity().finish();
            Log.e("WebViewFragment1", "获取WebView加载的地址异常");
        }
    }

    private Dialog dialog;

    /**
     * 单例模式的Dialog
     */
    private void setDialog() {
        // Builds the dialog and finds its buttons only on first use. Later calls reuse it and only
        // attach new listeners, so a second call cannot stack dialogs.
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.whether_not_dialog, null);
            tv_back = view.findViewById(R.id.tv_back);
            tv_sure = view.findViewById(R.id.tv_sure);
            dialog.setContentView(view);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.setCancelable(true);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_back leaves the practice page: it clears W_not and goes back or finishes.
                // tv_sure only closes the dialog and keeps the user on the page.
                W_not = 0;
                dialog.dismiss();
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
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

    private TextView tv_back;
    private TextView tv_sure;
    private TextView tv_content;
    private TextView tv_backs;
    private TextView tv_sures;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing both dialogs here keeps a dialog from outliving its fragment.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogs != null && dialogs.isShowing()) {
            dialogs.dismiss();
        }
        // Drops pending REFRESH messages so a late refresh does not reload a destroyed web view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClickRightIv(View v) {
        // In study-card mode the icon opens the description page in a new WebviewActivity.
        // NEW_TASK lets mContext start it outside the fragment's own start path.
        if (isStudyCardIcon) {
            Intent intent = new Intent(mContext, WebviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("h5_url", NetConstant.STUDY_CARD_DESC_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // Records the share action before any permission request, so the re-run after a grant
            // knows to take a screenshot.
            DO_PERMISSION_ACTION = REQUEST_CODE_SD_PERMISSIONS;
            if (shareType == 1) {
                // Coin share loads a page whose URL ends with the user's phone number into this
                // same web view, and needs no storage permission.
                String shareUrl = NetConstant.MY_VIRTUALCOIN_SHARE + phone;
                mWebView.loadUrl(shareUrl);
            } else {
                requestSDPermissionDoThings();
            }
        }
    }

    /**
     * 弹出分享
     */
    public void showSharePop() {
        // Captures the screen, writes it as shot.png under the app directory and opens the share
        // popup with that path. If the save throws IOException, the trace is printed and no popup
        // appears.
        Bitmap shot = ScreenUtils.myShot(getActivity());
        try {
            FileUtil.saveToSD(shot, KeyIdConstant.DIR_NAME, "shot.png");
            String imagePath = KeyIdConstant.DIR_NAME + "/" + "shot.png";
            SharePopView2.getInstance().show(mContext, imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出课程选择菜单
     */
    public void showsubmenu() {
        // Order matters: showStudyPPW assigns studyCourPpw, and showCoursrePPW then sets its item
        // listener on that instance.
        showStudyPPW();
        showCoursrePPW();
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
                    public void itemClick(String ss, String idd) {
                        String courseId = (String) SPUtils.get(mContext, "24", "24");
                        mWebView.loadUrl("javascript:changeCourseTitle('学习中心'," + courseId + ")");
                    }
                });
            }
        });
    }

    /**
     * 选择学习课程对应的pop
     */
    private void showCoursrePPW() {
        // Replaces the popup's item listener so that a picked name is matched against the saved
        // subject list.
        studyCourPpw.setOnItemClickListener(new StudyMenuPopuWin.OnItemClickListener() {
            @Override
            public void itemClick(String ss, String idd) {
                if (!TextUtils.isEmpty(ss) && !ss.equals("")) {
                    String data = SPUtils.getString(MyApp.context, "subject_string");
                    try {
                        // The saved "subject_string" JSON holds a "data" array of {name, id}. For
                        // each entry whose name equals the chosen one, the id and name are saved
                        // and the page's changeCourseTitle is called. Example:
                        // [{"name":"Math","id":"5"}] with "Math" saves "5" and runs
                        // changeCourseTitle('Math','5').
                        JSONObject js = new JSONObject(data);
                        String data2 = js.getString("data");
                        JSONArray j2a = new JSONArray(data2);
                        for (int i = 0; i < j2a.length(); i++) {
                            JSONObject j2o = j2a.getJSONObject(i);
                            String name = j2o.getString("name");
                            if (name.equals(ss)) {
                                SPUtils.save(getContext(), "24", j2o.getString("id"));
                                SPUtils.save(getContext(), "", ss);
                                mWebView.loadUrl("javascript: changeCourseTitle('" + j2o.getString("name") + "','" + j2o.getString("id") + "')");
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed or missing saved JSON is only logged, so nothing changes on
                        // screen.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 选择学习模式对应的pop
     */
    private void showStudyPPW() {
        // Gets the popup from StudyMenuPopuWin.getInstance and shows it dropping from the right
        // icon. Its dismiss listener calls exitWindBackgroundAlpha.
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
     * 存储卡权限
     */
    @AfterPermissionGranted(REQUEST_CODE_SD_PERMISSIONS)
    public void requestSDPermissionDoThings() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "需要内存卡权限", REQUEST_CODE_SD_PERMISSIONS, perms);
        } else {
            // 11 runs the screenshot share and 12 (11 + 1) opens the video cache list. Any other
            // value does nothing.
            if (DO_PERMISSION_ACTION == REQUEST_CODE_SD_PERMISSIONS) {
                showSharePop();
            }else if (DO_PERMISSION_ACTION == REQUEST_CODE_SD_PERMISSIONS + 1) {
                showCacheListView(videoListJson);
            }
        }
    }

    public void enterWindBackgroundAlpha() {
    }

    public void exitWindBackgroundAlpha() {
    }

    /**
     * Asks before playing on a non-WIFI network. The texts are set only when the dialog is first
     * built, but the listeners are attached again on every call, so the confirm button always
     * plays the latest requested video.
     */
    private void setDialog(boolean isOpenFullScreen,String video_id, int bitRate, String title, String classid, String grade_id) {
        if (dialogs == null) {
            dialogs = new Dialog(getContext());
            dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.whether_not_dialog, null);
            tv_backs = view.findViewById(R.id.tv_back);
            tv_sures = view.findViewById(R.id.tv_sure);
            tv_content = view.findViewById(R.id.tv_content);
            tv_content.setText("您当前处于非WIFI网络环境，播放视频较耗流量，是否继续播放视频？");
            tv_backs.setText("取消");
            tv_sures.setText("流量播放");
            dialogs.setContentView(view);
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
                // true starts the portrait index player used by playPractice, and false starts the
                // landscape player used by play.
                if(isOpenFullScreen){
                    PolyvPlayerActivityForIndex.intentTo(mContext, PolyvPlayerActivityForIndex.PlayMode.portrait, video_id, PolyvBitRate.ziDong.getNum(), true, false, bitRate, classid, grade_id, 10, false,title);
                }else{
                    PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, video_id, PolyvBitRate.ziDong.getNum(), true, false, bitRate, classid, grade_id, 10, true, title);
                }

                dialogs.dismiss();
            }
        });
    }

    private void showCacheListView(String listStr) {
        Gson gson = new Gson();
        // Parses the page's JSON with Gson. Each list entry is copied into a Parcelable
        // VidCacheModInfo with the same six fields so it can travel in the Intent.
        VidCacheModel model = gson.fromJson(listStr, VidCacheModel.class);
        if (model != null) {
            List<VidCacheModel.ListBean> list = model.list;
            ArrayList<VidCacheModInfo> vids = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (VidCacheModel.ListBean bean : list) {
                    VidCacheModInfo vidbean = new VidCacheModInfo(bean.classid,bean.name,
                            bean.num, bean.vid, bean.grade_id, bean.total_step);
                        vids.add(vidbean);
                }
            }
            // CacheDialogActivity starts only when at least one video was parsed. A null model or
            // an empty list opens nothing.
            if (vids.size() > 0) {
                Bundle mBundle = new Bundle();
                mBundle.putParcelableArrayList("list", vids);
                Intent intent = new Intent(mContext, CacheDialogActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        }
    }

    /**
     * 获取html 返回的课程对应的id
     */
    protected String getSubjectId(String id) {
        // With no stored token it opens the login screen but still returns the joined value.
        // Example: token "abc" and id "7" give "abc/7".
        String token = SPUtils.getString(getContext(), "token");
        if (TextUtils.isEmpty(token) || token.equals("")) {
            mContext.startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        return token + "/" + id;
    }


    public class WBVJSCallAndroid extends JSCallAndroid {
        /**
         * JavascriptInterface
         * 微信分享
         */
        @JavascriptInterface
        public void wechatShare(String url, String content, String imgUrl, String urls) {
            super.wechatShare(url, content, imgUrl, urls);
            // Stores the reward URL first so getCoin can use it when the share completes or when
            // the onStop count reaches 3.
            share_back_urls = urls;
            SharePopView3.getInstance().show(mContext, url, content, imgUrl);
            SharePopView3.getInstance().setShareOverListener(new SharePopView3.shareOverListener() {
                @Override
                public void onstart() {
                    // Sets the count to 1 and arms isShare, starting the onStop-based check in
                    // this fragment.
                    shareCount = 1;
                    isShare = true;
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // A completed share requests the reward at once, independent of the onStop
                    // count.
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

        /**
         * JavascriptInterface
         * 跳转横屏模式
         */
        @JavascriptInterface
        public void goHorizontalUrl(String url) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), WebViewLandscapeActivity.class);
            // The landscape page gets the URL after appendGetParams2WebUrl adds its parameters,
            // and it reuses this fragment's title.
            bundle.putString("h5_url", appendGetParams2WebUrl(url));
            bundle.putString("title", title);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        /**
         * JavascriptInterface
         * 是否能下拉刷新 - 在某些 界面 下拉刷新 和 webview 本身的滚动冲突，因此false不支持下拉刷新
         */
        @JavascriptInterface
        public void isTop(boolean isTop) {
            // The page calls this on the bridge thread; the handler is swapped on the UI thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mPrt.post(() -> isTop(isTop));
                return;
            }
            // Replaces the refresh handler with one that allows refresh only as the page last
            // reported, so pages whose own scrolling clashes with the gesture can turn it off.
            mPrt.setPtrHandler(new PtrHandler() {

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return isTop;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    if (mWebView != null) {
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

        @JavascriptInterface
        public void getTitle(String subject) {
            super.getTitle(subject);
            // Reads back the course id and title saved by saveCourse or the course menu and posts
            // the page's changeCourseTitle call with them.
            final String courseid = SPUtils.getString(getContext(), "24");
            final String courseTitle = SPUtils.getString(getContext(), "");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript: changeCourseTitle('" + courseTitle + "','" + courseid + "')");
                }
            });
        }

        @JavascriptInterface
        public void videolist(String videolist) {
            videoListJson ="";
            // Keeps the list and marks action 12, so the permission check or its re-run after a
            // grant opens the cache list.
            videoListJson = videolist;
            DO_PERMISSION_ACTION = REQUEST_CODE_SD_PERMISSIONS + 1;
            requestSDPermissionDoThings();
        }

        /**
         * 选择学习课程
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

        @JavascriptInterface
        public void jsback() {
            // The reload of the start page is posted twice to mHandler, so it runs after work
            // already queued ahead of it. It repeats the same GET or token POST as the first load.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isPostStyle) {
                                String postData = "token=" + SPUtils.getString(getActivity(), "token");
                                byte[] data = EncodingUtils.getBytes(postData, "BASE64");
                                mWebView.postUrl(mHomeContentUrl, data);
                            } else {
                                mWebView.loadUrl(mHomeContentUrl);
                            }
                        }
                    });
                }
            });
        }

        /**
         * JavascriptInterface
         * 播放课程
         */
        @JavascriptInterface
        public void play(String vid, final int bitRate, String title, String classid) {
            // Four-argument form: always landscape, with no WIFI check and an empty grade id.
            PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, vid, PolyvBitRate.ziDong.getNum(), true, false, bitRate, classid, "", 10, true, title);
        }

        /**
         * JavascriptInterface
         * 播放课程
         */
        @JavascriptInterface
        public void play(String vid, final int bitRate, String title, String classid, String grade_id) {
            // An empty title is replaced by two spaces before it is handed to the player.
            if (TextUtils.isEmpty(title)) {
                title = "  ";
            }
            // On WIFI it plays at once. Otherwise the confirm dialog is built on the UI thread,
            // because this method runs on the bridge thread.
            if(NetworkUtils.isWifiConnected()){
                PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, vid, PolyvBitRate.ziDong.getNum(), true, false, bitRate, classid, grade_id, 10, true, title);
            }else {
                final String playTitle = title;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDialog(false,vid,bitRate,playTitle,classid,grade_id);
                    }
                });
            }
        }

        /**
         * JavascriptInterface
         * 播放练习
         */
        @JavascriptInterface
        public void playPractice(String vid, final int bitRate, String title, String classid, String grade_id) {
            // Same flow as play, but it uses the portrait index player and passes true to
            // setDialog so confirmation starts that player.
            if (TextUtils.isEmpty(title)) {
                title = "  ";
            }
            if(NetworkUtils.isWifiConnected()){
                PolyvPlayerActivityForIndex.intentTo(mContext, PolyvPlayerActivityForIndex.PlayMode.portrait, vid, PolyvBitRate.ziDong.getNum(), true, false, bitRate, classid, grade_id, 10, false,title);
            }else{
                final String playTitle = title;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDialog(true,vid,bitRate,playTitle,classid,grade_id);
                    }
                });
            }

        }

        @JavascriptInterface
        public void play(String vid, final int bitRate, String title, String classid, String grade_id, final int videoFrame) {
            // Passes videoFrame in the slot where the other play overloads pass 10, and skips the
            // WIFI check.
            PolyvPlayerActivity.intentTo(mContext, PolyvPlayerActivity.PlayMode.landScape, vid, PolyvBitRate.ziDong.getNum(), true, false, bitRate, classid, grade_id, videoFrame, true, title);
        }

        /**
         * JavascriptInterface
         * 全屏旋转
         */
        @JavascriptInterface
        public void videofullscr(String fullscr) {

        }

        /**
         * JavascriptInterface
         * 设置返回时是否直接后退的状态
         */
        @JavascriptInterface
        public void setStatus(int status) {
            // Written from the bridge thread and read by the back handlers on the UI thread.
            W_not = status;
        }

        /**
         * JavascriptInterface
         * 刷新当前页面
         */
        @JavascriptInterface
        public void refresh() {
            // Sends a message instead of reloading directly, because the web view must not be
            // driven from the bridge thread.
            handler.sendEmptyMessage(REFRESH);
        }

        /**
         * 跳转订单列表
         */
        @JavascriptInterface
        public void toOrderList() {
            LogUtils.d(TAG +"-->toOrderList");
            // Opens the order list and then finishes the host, so back from the list does not
            // return here.
            startActivity(new Intent(getActivity(), OrderListActivity.class));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        /**
         * 保存课程id
         */
        @JavascriptInterface
        public void saveCourse(String courseId, final String courseTitle) {
            // The toast shows courseTitle, but the new page gets this fragment's own title field.
            // The id and title are saved right after the post, for getTitle and later pages.
            ToastUtils.showShort(courseTitle);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Example: id "7" with token "abc" gives CENTER_BASE_URL +
                    // "index/abc/7.html#offline". It also logs an analytics event before opening
                    // the new WebviewActivity.
                    String url = NetConstant.CENTER_BASE_URL + "index/" + getSubjectId(courseId) + "" + ".html#offline";
                    MobclickAgent.onEvent(mContext, "study_center", "课后辅导");
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    bundle.putString("h5_url", appendGetParams2WebUrl(url));
                    bundle.putString("title", title);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }
            });
            SPUtils.save(getActivity(), "24", courseId);
            SPUtils.save(getActivity(), "", courseTitle);
        }


        /**
         * 需要重测的提示
         */
        @JavascriptInterface
        public void checkRestudyState() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    RetestPop retestPop = new RetestPop(getContext());
                    retestPop.showPopupWindow();
                    retestPop.setOnBtnClickListener(new RetestPop.OnBtnClickListener() {
                        @Override
                        public void onBtnClick(int id) {
                            // Cancel only closes the host. Confirm opens the order list and then
                            // closes the host.
                            switch (id){
                                case R.id.btn_cancel:
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    break;
                                case R.id.btn_confirm:
                                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    break;
                            }
                        }
                    });
                }
            });
        }

        /**
         * 评价
         */
        @JavascriptInterface
        public void openAppraiseDialog(final String replyid) {
            // Builds the rating dialog on the UI thread. Its confirm passes the stars, text, reply
            // id and the dialog itself to confirmAppraise.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppraiseDialog2 dialog = new AppraiseDialog2(getActivity());
                    dialog.show();
                    dialog.setOnClickListener(new AppraiseDialog2.OnClickListener() {
                        @Override
                        public void confirm(int ratingCount, String content) {
                            confirmAppraise(ratingCount, content, replyid, dialog);
                        }
                    });
                }
            });
        }
    }

    /**
     * 确认评价
     */
    private void confirmAppraise(int ratingCount, String content, String replyid, AppraiseDialog2 dialog) {
        // Posts the token, reply id, star count and text. Success closes the dialog and reloads
        // the page to show the rating. Failure only shows a toast and leaves the dialog open for
        // another try.
        String token = SPUtils.getString(getActivity(), "token");
        PostRequest request = OkGo.post(NetConstant.COMMIT_APPRAISE)
                .params("token", token)
                .params("replyid", replyid)
                .params("stars", ratingCount)
                .params("content", content);
        request.execute(new JsonCallback<MyBaseResponse>() {
            @Override
            public void onSuccess(Response<MyBaseResponse> response) {
                ToastUtils.showShort("评价成功！");
                dialog.dismiss();
                mWebView.reload();
            }

            @Override
            public void onError(Response<MyBaseResponse> response) {
                super.onError(response);
                ToastUtils.showShort("评价失败，请重试！");
            }
        });
    }
}
