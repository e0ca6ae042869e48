/*
 * Runs the learning-center screen of the main activity. On first load it shows the cached banner
 * JSON at once, then fetches a fresh banner, the subject list and the grid of center entries. Each
 * grid item, card or title click first re-reads the login token, then builds a URL into the shared
 * WebviewUrl field and opens a web or native screen. A location client is started in initView and
 * released in onDestroy; location results feed the course-choice URL and saved province and city
 * names. Scan results come back through onActivityResult.
 */
package com.welnefen.kuji.fragment1;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.ChoiceSubjectsActivity;
import com.welnefen.kuji.activity.CourseCommentsActivity;
import com.welnefen.kuji.activity.FileCenterFirstActivity;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.LearnConfirmActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.MoningNightClassesActivity;
import com.welnefen.kuji.activity.QuestionForPlanActivity;
import com.welnefen.kuji.activity.ScanCodeActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.adapter.LearningNewAdapter;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.CourseDataBean;
import com.welnefen.kuji.bean.LearnCenterAppBean;
import com.welnefen.kuji.bean.LearnConfirmData;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.common.NetConfig;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.NormalConstant;
import com.welnefen.kuji.event.StatusEvent;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.test.H5Activity;
import com.welnefen.kuji.ui.MarqueeText;
import com.welnefen.kuji.ui.MyGridView;
import com.welnefen.kuji.ui.ObservableScrollView;
import com.welnefen.kuji.ui.ScrollViewListener;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.GlideImageLoader;
import com.welnefen.kuji.utils.NetStateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearningFragment extends BaseFragment1 implements ScrollViewListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.all_tutoring)
    AutoLinearLayout allTutoring;
    @BindView(R.id.al_tutoring)
    AutoLinearLayout alTutoring;
    @BindView(R.id.card_one)
    AutoLinearLayout cardOne;
    @BindView(R.id.card_two)
    AutoLinearLayout cardTwo;
    @BindView(R.id.card_three)
    AutoLinearLayout cardThree;
    @BindView(R.id.tv_title)
    MarqueeText tvTitle;
    @BindView(R.id.mgv)
    MyGridView mgv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.osv)
    ObservableScrollView osv;
    @BindView(R.id.tv_study_subjects)
    MarqueeText tvStudySubjects;
    @BindView(R.id.cdv)
    CardView cdv;

    private int mAlpha = 0;
    /**
     * Preference flag "isClickMorningNinght"; it is given to the adapter in initView and set to
     * true when the tag "107" entry is opened.
     */
    private boolean isShow = false;

    private String SubjectName;
    TextView tvRight;
    /**
     * Same value as Activity.RESULT_OK (-1); onActivityResult compares scanner results against it.
     */
    public final int RESULT_OK = -1;
    private String phone;

    private String mToken;
    /**
     * Banner JSON read from preferences in initBannerData; onHiddenChanged skips refetching while
     * it is non-empty. sendBannerRequest saves new responses to preferences but does not update
     * this field.
     */
    private String result;
    /**
     * Bound to the looper of the thread that constructs the fragment; showBannerView posts its
     * view updates through it.
     */
    private Handler mHandler = new Handler();
    /**
     * Target URL shared by every click path; each path writes it right before launching, and
     * requestLocationPermissions reads it afterwards.
     */
    private String WebviewUrl;
    private final String TAG = "LearningFragment";
    private LocationManager locationManager;
    private LearningNewAdapter adapter;

    /**
     * Created in initView and used again for the last known city in the tag "106" path; onDestroy
     * sets it to null.
     */
    private AMapLocationClient locationClient = null;

    private int[] icResIds = new int[]{R.drawable.icon_gv_one,
            R.drawable.icon_gv_two,
            R.drawable.icon_gv_three,
            R.drawable.icon_gv_four,
            R.drawable.icon_gv_seven,
            R.drawable.icon_gv_eight,
            R.drawable.icon_morning_reading
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_learning;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mContext = (MainActivity) context;
        }
    }

    /**
     * Must run before initData's grid request, because requestLearnCenterApp and the click
     * listener both use the adapter created here. Reads the saved subject name, or the "请选择科目"
     * placeholder when none is saved, then starts periodic location updates.
     */
    @Override
    protected void initView(View baseView) {
        tvRight = baseView.findViewById(R.id.tv_right);
        phone = SPUtils.getString(mContext, "username");
        SubjectName =(String) SPUtils.get(mContext,"","请选择科目");
        osv.setScrollViewListener(this);
        isShow = SPUtils.getBoolean(getContext(), "isClickMorningNinght");
        adapter = new LearningNewAdapter(getContext(),isShow);
        mgv.setAdapter(adapter);
        mgv.setLayoutAnimation(getAnimationController());
        setGvItemClickListener();

        //初始化定位
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //定位间隔一分钟
        mLocationOption.setInterval(1000*60);
        locationClient.setLocationOption(mLocationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Each grid cell grows from zero to full size about its own centre over 500 ms. With a delay
     * factor of 0.1, each cell starts 0.1 × 500 = 50 ms after the previous one, so the third cell
     * starts at 100 ms.
     */
    private LayoutAnimationController getAnimationController() {
        //创造动画,可定义xml或代码,后者省事.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        //再创造动画控制器,第二个参数为每个item出现时间间隔系数，实际间隔还需*持续时间.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(scaleAnimation, 0.1f);
        //按正常顺序依次播放
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return layoutAnimationController;
    }

    /**
     * Re-reads the token and subject on every resume, so changes made in the login or subject
     * screens show up. Any real subject gets a blue "正在学习 — " prefix rendered through
     * Html.fromHtml. The placeholder is shown as plain text.
     */
    @Override
    public void onResume() {
        super.onResume();
        mToken = SPUtils.getString(getContext(), "token");
        SubjectName =(String) SPUtils.get(mContext,"","请选择科目");
        tvTitle.setText(SubjectName);
        String tvSignLesson = SubjectName;
        if (!tvSignLesson.equals("请选择科目")) {
            tvSignLesson = "<font color='#269be8'>正在学习 — </font>" + SubjectName;
        }
        tvStudySubjects.setText(Html.fromHtml(tvSignLesson));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Banner first: it paints the cached copy synchronously before any network call starts.
     */
    @Override
    protected void initData() {
        initBannerData();
        requestLearnCenterApp();
    }

    /**
     * Posts the token as a form parameter. The loading dialog opens in onStart and closes on both
     * success and error. Only code 200 replaces the adapter data; any other code closes the dialog
     * and leaves the grid unchanged without a message.
     */
    private void requestLearnCenterApp() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = SPUtils.getString(getContext(), "token");
        }
        PostRequest<MyBaseResponse<List<LearnCenterAppBean>>> request =
                OkGo.<MyBaseResponse<List<LearnCenterAppBean>>>post(NetConstant.GET_LEARN_CENTER_APP_LIST_URL)
                        .params("token", mToken);
        request.execute(new JsonCallback<MyBaseResponse<List<LearnCenterAppBean>>>() {
            @Override
            public void onStart(Request<MyBaseResponse<List<LearnCenterAppBean>>, ? extends Request> request) {
                super.onStart(request);
                showLoading(getActivity());
            }

            @Override
            public void onSuccess(Response<MyBaseResponse<List<LearnCenterAppBean>>> response) {
                cancelLoading();
                if (response.body().code == 200) {
                    List<LearnCenterAppBean> data = response.body().data;
                    adapter.setData(data);
                }
            }

            @Override
            public void onError(Response<MyBaseResponse<List<LearnCenterAppBean>>> response) {
                super.onError(response);
                cancelLoading();
                ToastUtils.showShort("加载异常，请重试！");
            }
        });
    }

    /**
     * A cached banner, when present, is drawn at once. The fresh banner and subject-list requests
     * are sent either way.
     */
    private void initBannerData() {
        result = SPUtils.getString(mContext, "banner_pic_key");
        if (!TextUtils.isEmpty(result)) {
            showBannerView(result);
        }
        sendBannerRequest();
        saveCoursePpwRequestData();
    }

    /**
     * "data" and "banner" are read with getString and parsed again. This works whether the server
     * nests them as JSON values or sends them as JSON-encoded strings. Any JSONException drops the
     * whole update and leaves the current banner as is.
     */
    private void showBannerView(String bannerUrlJsonStr) {
        try {
            final List arlData = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(bannerUrlJsonStr);
            JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
            JSONArray bannerArray = new JSONArray(dataObject.getString("banner"));
            for (int i = 0; i < bannerArray.length(); i++) {
                String imgurl = (String) bannerArray.getJSONObject(i).get("imgurl");
                arlData.add(imgurl);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Autoplay is stopped right after start, so the 4000 ms delay set here has no
                    // effect until autoplay is started again.
                    banner.setImages(arlData).setImageLoader(new GlideImageLoader()).setDelayTime(4000).start();
                    banner.stopAutoPlay();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network errors are ignored, so the cached banner stays on screen. Any non-empty response is
     * both shown and saved as the next cache, even if it fails to parse.
     */
    private void sendBannerRequest() {
        OkHttpUtils.getInstance();
        OkHttpUtils.get().url(NetConstant.STUDY_BANNER_URL).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    showBannerView(response);
                    SPUtils.save(MyApp.context, "banner_pic_key", response);
                }
            }
        });
    }

    /**
     * Unlike the other requests, this sends the token as a JSON body. The result goes into the
     * static NormalConstant.courseDataList, which goWebview checks to decide whether any subject
     * exists. A missing body or data is caught and logged.
     */
    private void saveCoursePpwRequestData() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = SPUtils.getString(getContext(), "token");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mToken);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<CourseDataBean> postRequest = OkGo.<CourseDataBean>post(NetConstant.GET_SUBJECT_URL_NEW)
                .upJson(jsonObject.toString());
        postRequest.execute(new JsonCallback<CourseDataBean>() {
            @Override
            public void onSuccess(Response<CourseDataBean> response) {
                try {
                    NormalConstant.courseDataList = response.body().getData();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onError(Response<CourseDataBean> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Hiding posts StatusEvent(-1). Showing again refreshes the title. The banner and subject list
     * are fetched again only when no cached banner was loaded and the network is connected.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            EventBusUtils.post(new StatusEvent(-1));
        } else {
            SubjectName = (String) SPUtils.get(mContext, "", "请选择科目");
            tvTitle.setText(SubjectName);
            if (!TextUtils.isEmpty(result) || !NetStateUtil.isConnected(mContext)) {// result不为空，显示缓存数据；不显示加载页
            } else {//为空，请求是否成功。缓存或者请求，二者显示其一。
                sendBannerRequest();
                saveCoursePpwRequestData();
            }
        }
    }

    /**
     * Dispatch is by the server-sent tag string. Every tag, including unknown ones, first needs a
     * stored token; without one, the login screen opens instead.
     */
    private void setGvItemClickListener() {
        adapter.setOnItemClickListener(new LearningNewAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(LearnCenterAppBean item) {
                if (checkTokenIsNull()) {
                    return;
                }
                switch (item.getTag()) {
                    case "101":
                        MobclickAgent.onEvent(mContext, "study_center", "我的课表");
                        //我的课表
                        WebviewUrl = NetConstant.MY_TIMETABLE_URL;
                        goWebViewWithToken(WebviewUrl);
                        break;
                    case "102":
                        //模考测试
                        String subject_id = SPUtils.getString(getContext(), "24");
                        String token = SPUtils.getString(getContext(), "token");
                        WebviewUrl = NetConstant.CENTER_BASE_URL + "simulation/subject_id/" + subject_id + "/" + token + ".html";
                        MobclickAgent.onEvent(mContext, "study_center", "模拟考试");
                        goWebview(WebviewUrl, "模拟考试");
                        break;
                    case "103":
                        //专场真题
                        WebviewUrl = NetConstant.CENTER_BASE_URL + "index/" + getSubjectId() + ".html" + "#home";
                        MobclickAgent.onEvent(mContext, "study_center", "专场真题");
                        goWebview(WebviewUrl, "专场真题");
                        break;
                    case "104":
                        MobclickAgent.onEvent(mContext, "study_center", "直播课程");
                        //直播课程
                        WebviewUrl = NetConstant.CENTER_BASE_URL + "index/" + getSubjectId() + ".html" + "#online";
                        goWebview(WebviewUrl, "直播课程");
                        break;
                    case "105":
                        MobclickAgent.onEvent(mContext, "study_center", "能力数据");
                        //能力数据
                        WebviewUrl = NetConstant.CENTER_BASE_URL + "index/" + getSubjectId() + ".html" + "#ability";
                        goWebview(WebviewUrl, "学习成绩");
                        break;
                    case "106":
                        //去选课
                        String[] permissionArr = {
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION};
                        //调用动态权限封装类,创建对象
                        new RhPermissionHelper(mContext, 2001, new PermissionSuccessCallBack() {
                            @Override
                            public void success(int requestCode) {//权限全部请求成功,则会执行这个方法 requestCode 这个值 就是 创建对象时候的第二个参数
                                if (locationClient == null) {
                                    locationClient = new AMapLocationClient(mContext.getApplicationContext());
                                }
                                // The last cached position, or null when the client has none yet.
                                // In that case the URL is built without a city segment.
                                AMapLocation location = locationClient.getLastKnownLocation();
                                String encodeCityName = null;
                                if (location != null) {
                                    String city = location.getCity();
                                    try {
                                        encodeCityName = URLEncoder.encode(city, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        LogUtils.e("去选课城市转码失败：" + e.toString());
                                    }
                                }
                                MobclickAgent.onEvent(mContext, "study_center", "去选课");
                                // An encoding failure also leaves encodeCityName null, so the URL
                                // falls back to CHOOSE_COURSE_URL + subject id alone.
                                if (!TextUtils.isEmpty(encodeCityName)) {
                                    WebviewUrl = NetConstant.CHOOSE_COURSE_URL + getSubjectId() + "/" + encodeCityName;
                                } else {
                                    WebviewUrl = NetConstant.CHOOSE_COURSE_URL + getSubjectId();
                                }
                                requestLocationPermissions();
                            }
                        }, permissionArr) //自己的请求码,还有请求的权限,多个权限传入一个数组中.
                        ;
                        break;
                    case "107":
                        //晨午晚读
                        startActivity(new Intent(getContext(), MoningNightClassesActivity.class));
                        SPUtils.save(getContext(), "isClickMorningNinght", true);
                        isShow = true;
                        // Saves the flag before refreshing, so later initView calls build the
                        // adapter with it already set.
                        adapter.Refresh(isShow);
                        break;
                    case "108":
                        // Uses the int overload: no subject check, no appendGetParams2WebUrl, and
                        // the page is flagged as an h5 question page with share coin 0.
                        goWebview(NetConstant.CENTER_BASE_URL + "index/" + getSubjectId() + ".html#myfaq", 0);
                        break;
                    case "109":
                        //答疑及反馈
                        MobclickAgent.onEvent(mContext, "mine", "答疑及反馈");
                        Intent intent = new Intent(getActivity(), QuestionForPlanActivity.class);
                        startActivity(intent);
                        break;
                    case "110":
                        Intent intent2 = new Intent(getActivity(), FileCenterFirstActivity.class);
                        startActivity(intent2);
                        break;
                    case "111":
                        MobclickAgent.onEvent(mContext, "study_center", item.getTitle());
                        // Puts mToken into the path directly, and goWebviewNoSubjectId skips the
                        // subject check, so this opens even when no subject is chosen.
                        WebviewUrl = NetConfig.O2O_BASE_URL + "api/study_plan/index/" + mToken + ".html";
                        goWebviewNoSubjectId(WebviewUrl, item.getTitle());
                        break;
                    case "112":
                        Intent intent1 = new Intent(getActivity(), CourseCommentsActivity.class);
                        startActivity(intent1);
                        break;
                    case "113":
                        WebviewUrl = NetConfig.O2O_BASE_URL + "api/bind_record/index/" + mToken + ".html";
                        goWebviewNoSubjectId(WebviewUrl, item.getTitle());
                        break;
                    default:
                        ToastUtils.showShort("暂未开放,请升级版本后重试！");
                        break;
                }
            }
        });
    }

    /**
     * Passes the URL unchanged, unlike the String-title overload, and launches through the
     * fragment rather than mContext.
     */
    public void goWebview(String url, int shareCoin) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        bundle.putString("h5_url", url);
        bundle.putBoolean("is_h5_question", true);
        bundle.putInt("share_coin", shareCoin);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * No-op, required by ScrollViewListener, which initView registers.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
    }


    @OnClick({R.id.all_tutoring, R.id.card_one, R.id.card_two, R.id.card_three, R.id.tv_title, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_tutoring:
                if (checkTokenIsNull()) {
                    return;
                }
                getConfirmStatus2();
                break;
            case R.id.card_one:
                MobclickAgent.onEvent(mContext, "study_center", "签到");
                // No token check here; onActivityResult checks the token once the scan returns.
                requestCodeQRCodePermissions();
                break;
            case R.id.card_two:
                if (checkTokenIsNull()) {
                    return;
                }
                MobclickAgent.onEvent(mContext, "study_center", "我的错题");
                WebviewUrl = NetConstant.CENTER_BASE_URL + "my_mistake/" + getSubjectId();
                goWebview(WebviewUrl, "我的错题");
                break;
            case R.id.card_three:
                if (checkTokenIsNull()) {
                    return;
                }
                MobclickAgent.onEvent(mContext, "study_center", "我的课表");
                // Same destination as grid tag "101".
                WebviewUrl = NetConstant.MY_TIMETABLE_URL;
                goWebViewWithToken(WebviewUrl);
                break;
            case R.id.tv_title:
            case R.id.ll_right:
                if (checkTokenIsNull()) {
                    return;
                }
                startActivity(new Intent(getContext(), ChoiceSubjectsActivity.class));
                break;
        }
    }

    /**
     * Sends the token and the preference "phone", which is separate from the "username" value held
     * in the phone field. A positive unconfirmed count opens the confirmation screen for the
     * returned message; zero or less opens the after-class tutoring page.
     */
    private void getConfirmStatus2() {
        PostRequest<MyBaseResponse<LearnConfirmData>> postRequest = OkGo.<MyBaseResponse<LearnConfirmData>>post(NetConstant.GET_CONFIRM_STATUS_NEW)
                .params("token", mToken)
                .params("phone", SPUtils.getString(MyApp.context, "phone"));
        postRequest.execute(new JsonCallback<MyBaseResponse<LearnConfirmData>>() {
            @Override
            public void onSuccess(Response<MyBaseResponse<LearnConfirmData>> response) {
                try {
                    // Runs first, so the dialog closes even when a null data or message later
                    // throws into the catch below.
                    cancelLoading();
                    if (response.body().code == 200) {
                        LearnConfirmData data = response.body().getData();
                        int count = data.getCount();
                        if (count > 0) {
                            LearnConfirmData.MessageBean message = data.getMessage();
                            Intent intent = new Intent(getActivity(), LearnConfirmActivity.class);
                            intent.putExtra("id", message.getId());
                            intent.putExtra("title", message.getTitle());
                            intent.putExtra("content", message.getContent());
                            intent.putExtra("url", message.getUrl());
                            intent.putExtra("unConfirmCount", count);
                            startActivity(intent);
                        } else {
                            //课后辅导
                            WebviewUrl = NetConstant.CENTER_BASE_URL + "index/" + getSubjectId() + ".html" + "#offline";
                            MobclickAgent.onEvent(mContext, "study_center", "课后辅导");
                            goWebview(WebviewUrl, "课后辅导");
                        }
                    } else {
                        ToastUtils.showShort("数据异常，请重试！");
                    }
                } catch (Exception e) {
                    LogUtils.e("LearningFragment：数据解析异常！");
                }
            }

            @Override
            public void onStart(Request<MyBaseResponse<LearnConfirmData>, ? extends Request> request) {
                super.onStart(request);
                showLoading(getActivity());
            }

            @Override
            public void onError(Response<MyBaseResponse<LearnConfirmData>> response) {
                super.onError(response);
                cancelLoading();
                ToastUtils.showShort("请重试！");
            }
        });
    }

    /**
     * Side effect: refreshes mToken from preferences. Click paths that build URLs from mToken
     * depend on this call coming first.
     */
    public boolean checkTokenIsNull() {
        mToken = SPUtils.getString(getContext(), "token");
        if (TextUtils.isEmpty(mToken) || mToken.equals("")) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Opens HomeTopicActivity rather than WebviewActivity, with the URL passed through
     * appendGetParams2WebUrl.
     */
    public void goWebviewTimetable(String url) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), HomeTopicActivity.class);
        bundle.putString("h5_url", appendGetParams2WebUrl(url));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * With no subject saved, the URL is dropped. If the cached subject list is null or empty, a
     * toast shows and nothing opens. Otherwise the subject chooser opens instead of the page.
     */
    public void goWebview(String url, String title) {
        if (TextUtils.isEmpty(SPUtils.getString(getContext(), "24"))) {
            if (NormalConstant.courseDataList == null || NormalConstant.courseDataList.size()<1) {
                ToastUtils.showShort("暂无科目可选，请先联系校区报班！");
                return;
            }
            mContext.startActivity(new Intent(mContext, ChoiceSubjectsActivity.class));
        } else {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            bundle.putString("h5_url",appendGetParams2WebUrl(url));
            bundle.putString("title", title);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    public void goWebviewNoSubjectId(String url, String title) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        bundle.putString("h5_url",appendGetParams2WebUrl(url));
        bundle.putString("title", title);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * mToken is appended as-is to the end of the URL, so callers pass a base URL that ends right
     * where the token belongs.
     */
    private void goWebViewWithToken(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", url + mToken);
        Intent intent = new Intent(getActivity(), H5Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the login screen when the token is empty but still returns a value. With an empty
     * token and subject "3", the result is "/3".
     */
    protected String getSubjectId() {
        String token = SPUtils.getString(getContext(), "token");
        if (TextUtils.isEmpty(token) || token.equals("")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            mContext.startActivity(intent);
        }
        String sub_id = SPUtils.getString(getContext(), "24");
        return token + "/" + sub_id;
    }

    /**
     * Does not request permissions itself. It hands updateLocation to UiUtil.runOnThread and opens
     * WebviewUrl right away without waiting, so values saved by that run are not part of this
     * launch.
     */
    private void requestLocationPermissions() {
        UiUtil.runOnThread(new Runnable() {
            @Override
            public void run() {
                updateLocation();
            }
        });
        goWebviewTimetable(WebviewUrl);
    }


    /**
     * Returns without saving anything unless at least one of fine or coarse location is granted.
     * Uses the platform network provider's cached fix, which is separate from the location
     * client's fix.
     */
    private void updateLocation() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // 如果没有位置权限，则不进行位置更新
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // 利用Geocoder获取当前区（地址）信息
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // getFromLocation blocks and throws IOException when the geocoding service is
                // unreachable. On failure, the previously saved admin_area and locality stay.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    String provinceName = address.getAdminArea();
                    String cityName = address.getLocality();
                    if (provinceName != null) {
                        // replace removes every "省" in the name, not only a trailing one; "广东省"
                        // becomes "广东". Cities get the same treatment with "市".
                        provinceName = provinceName.replace("省", "");
                        SPUtils.save(mContext, "admin_area", provinceName);
                    }
                    if (cityName != null) {
                        cityName = cityName.replace("市", "");
                        SPUtils.save(mContext, "locality", cityName);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestCodeQRCodePermissions() {
        String[] permissionArr = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        //调用动态权限封装类,创建对象
        new RhPermissionHelper(mContext, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int requestCode) {//权限全部请求成功,则会执行这个方法 requestCode 这个值 就是 创建对象时候的第二个参数
                // Request code 0. onActivityResult does not check the request code, so any
                // RESULT_OK result reaching it is treated as a scan.
                startActivityForResult(new Intent(mContext, ScanCodeActivity.class), 0);
            }
        }, permissionArr) //自己的请求码,还有请求的权限,多个权限传入一个数组中.
        ;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // From here on, the local result shadows the banner field of the same name.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (checkTokenIsNull()) {
                return;
            }
            String scanResultType = bundle.getString("scanResultType");
            String result = bundle.getString("result");
            // A course-purchase code becomes a path. Scanned "/123" loses one leading slash,
            // giving COURSE_URL + "123/" + token + ".html".
            if (!TextUtils.isEmpty(scanResultType) && TextUtils.equals(scanResultType, "购买课程二维码")) {
                if (result == null) {
                    return;
                }
                if (result.startsWith("/")) {
                    result = result.substring(1);
                }
                WebviewUrl = NetConstant.COURSE_URL + result + "/" + mToken + ".html";
            } else {
                String longitude = bundle.getString("longitude");
                String latitude = bundle.getString("latitude");
                String locationAddress = bundle.getString("locationAddress");
                String trustedHost = Uri.parse(NetConstant.COURSE_URL).getHost();
                // The token is added only when the scanned URL's host equals COURSE_URL's host,
                // ignoring case. Other hosts get only the location parameters.
                boolean trusted = result != null && trustedHost != null && trustedHost.equalsIgnoreCase(Uri.parse(result).getHost());
                WebviewUrl = result + (result != null && result.contains("?") ? "&" : "?") + (trusted ? "token=" + encodeParam(SPUtils.getString(getContext(), "token")) + "&" : "")
                        + "longitude=" + encodeParam(longitude) + "&latitude=" + encodeParam(latitude) + "&locationAddress=" + encodeParam(locationAddress);
            }
            Bundle bundle2 = new Bundle();
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            bundle2.putString("h5_url", WebviewUrl);
            intent.putExtras(bundle2);
            mContext.startActivity(intent);
        }
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. UTF-8 is a charset every
     * Java platform must support, so the fallback is not expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the client to null lets the tag "106" path create a new one if it runs after
        // this point.
        if(null != locationClient){
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
