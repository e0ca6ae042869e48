/*
 * Shows the home screen as one grid RecyclerView whose rows are built from a home-data JSON
 * payload, first from a cached copy and then from the network. initData shows the cache, requests
 * fresh data, caches the raw JSON after a successful parse and falls back to the cache, or to a
 * full-page error view, on failure; it also sends the stored token to the server for checking.
 * parseData turns the payload into a flat list of typed HomeFrgListItem rows, and the nested
 * HomeFrgBodyAdapter maps each type to a layout, a holder and click behaviour. The banner view and
 * its Handler are static fields shared between the adapter, which sets and uses them while
 * binding, and the fragment lifecycle, which starts, stops and clears them.
 */
package com.welnefen.kuji.fragment1;

import android.Manifest;
import android.app.Activity;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.activity.Mp3PlayActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.AllAudioActivity;
import com.welnefen.kuji.activity.AllVideosActivity;
import com.welnefen.kuji.activity.AudioListActivity;
import com.welnefen.kuji.activity.HomeInfoListActivity;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.InterestActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.SearchActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.HomeFrgDataBean;
import com.welnefen.kuji.bean.HomeFrgListItem;
import com.welnefen.kuji.bean.TokenInfo1;
import com.welnefen.kuji.bean.respone.FollowMeResponse;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.bean.respone.TokenResponse1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.event.FollowMeDataEvent;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.GlideImageLoader;
import com.welnefen.kuji.utils.NumberUtils;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment1 {

    /*全部音频*/
    private static final String ALLVOICESTR = "全部音频";
    /*全部视频*/
    private static final String ALLVIDEOSTR = "全部视频";
    /*全部课程*/
    private static final String ALLCOURSESTR = "全部课程";

    private String TAG = "TagHomeFragment";

    /**
     * Created in initView; parseData calls setData on it, so it must exist before any cached or
     * network data is parsed.
     */
    private HomeFrgBodyAdapter homeBodyAdapter;

    /**
     * Row list rebuilt from scratch by every parseData call; the adapter is handed this same
     * object, not a copy, so clearing it also empties what the adapter sees.
     */
    private ArrayList<HomeFrgListItem> dataList = new ArrayList<>();
    /**
     * Row type codes stored in each HomeFrgListItem, returned by getItemViewType and switched on
     * in onCreateViewHolder and onBindViewHolder; they only need to be distinct, because the
     * screen order comes from parseData and not from these numbers.
     */
    private static final int TopBannerType = 1;//首页广告栏
    private static final int FiveCourseButtonType = 3;//首页五个按钮栏
    private static final int FollowLearnType = 2;//首页跟着学
    private static final int ExcellentCourseType = 5;//精品课
    private static final int SelectedAudioType = 6;//精选音频
    private static final int HotVideoType = 7;//热门视频
    private static final int InfoListType = 9;//资讯列表
    private static final int InfoListTypeBottom = 10;//资讯列表底部更多按钮
    private static final int HomeBottomType = 11;//首页尾部
    private static final int TitleWithRightType = 4;//左标题右按钮
    private static final int TopTitleNoRightType = 8;//顶部单标题

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Host activity set in onAttach and cleared in onDetach; onButtonPressed forwards to it only
     * while it is set.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Static, so every instance shares it: the adapter assigns it when the banner row binds,
     * onResume and onPause start and stop its autoplay, and onDestroyView resets it to null.
     */
    private static Banner banner;
    /**
     * Static so the static adapter can post to it; each onCreate replaces it with a Handler on the
     * creating thread's looper, and onDestroyView removes anything still queued.
     */
    private static Handler mHandler;
    @BindView(R.id.ll_home_frg_top)
    AutoLinearLayout llHomeFrgTop;
    @BindView(R.id.xrv_home_body)
    XRecyclerView xrvBody;

    /**
     * Shown in place of the list by showError(true), which hides xrvBody.
     */
    @BindView(R.id.error_view_home_info_list)
    View errorView;
    /**
     * Last follow-along response and the id it was fetched for; clickFollow reuses the data only
     * when the clicked id equals this id.
     */
    private FollowMeResponse.DataBean mHomeFollowData;
    private String mHomeFollowId;

    public HomeFragment() {
    }

    /**
     * Stores the two strings as fragment arguments so onCreate can read them back.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created here, so the banner start runnables posted by the adapter run on this thread's
        // looper.
        mHandler = new Handler();
    }

    @Override
    protected void initView(View parentView) {
        homeBodyAdapter = new HomeFrgBodyAdapter(getActivity());
        // The span sizes of this grid come from the lookup the adapter installs in
        // onAttachedToRecyclerView, which runs when setAdapter attaches it below.
        xrvBody.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        xrvBody.setAdapter(homeBodyAdapter);
        xrvBody.setLoadingMoreEnabled(false);
        xrvBody.setPullRefreshEnabled(false);

        /*跟着学按钮点击事件*/
        homeBodyAdapter.SetOnFollowMeClicked(new HomeFrgBodyAdapter.OnFollowMeClicked() {
            @Override
            public void clickFollow(String id) {
                // Both conditions are needed: stored data alone could belong to another
                // follow-along item. On a miss getFollowMeData fetches the data and starts the
                // player itself on success.
                if (mHomeFollowData != null && TextUtils.equals(id, mHomeFollowId)) {
                    /*有数据，则跳转到播放页面*/
                    startActivity(Mp3PlayActivity.newIntent(getActivity(), Mp3PlayActivity.PlayMode.portrait, mHomeFollowData.getAudio_list().get(0).getAudio_url(), mHomeFollowData.getAudio_list().get(0).getTitle(), mHomeFollowData.getInfo()));
                    FollowMeDataEvent followMeDataEvent = new FollowMeDataEvent();
                    followMeDataEvent.setHomeFollowData(mHomeFollowData);
                    followMeDataEvent.setPlayingPosition(0);
                    // Posted as sticky, so a subscriber that registers after this call still
                    // receives the latest event with position 0.
                    EventBus.getDefault().postSticky(followMeDataEvent);
                } else {
                    /*没有数据，就去请求一次数据*/
                    getFollowMeData(id);
                }
            }

        });
    }

    @Override
    public void initData() {
        // Shows cached rows at once; false keeps an empty cache from showing the error view while
        // the request below is still running.
        parseLocalData(false);
        OkGo.<MyBaseResponse<JSONObject>>get(NetConstant.GET_HOME_INFO_URL).execute(new JsonCallback<MyBaseResponse<JSONObject>>() {
            @Override
            public void onSuccess(Response<MyBaseResponse<JSONObject>> response) {
                // Ends the loading indicator opened in onStart.
                cancelLoading();
                try {
                    // Any status other than 200 takes the cache fallback below.
                    if (response.code() == 200) {
                        // The data object is turned back into a JSON string and parsed again into
                        // HomeFrgDataBean.
                        HomeFrgDataBean homeFrgDataBean = JSON.parseObject(response.body().data.toString(), new TypeReference<HomeFrgDataBean>() {
                        });
                        parseData(homeFrgDataBean);

                        /*将数据保存到缓存*/
                        SPUtils.save(getActivity(), "HomeData", response.body().data.toString());
                        showError(false);
                    } else {
                        // With showErrorIfNoData true, an empty cache here switches to the error
                        // view.
                        parseLocalData(true);
                    }
                } catch (Exception e) {
                    // Parse or bind failures of the fresh payload land here and fall back to the
                    // cache the same way as a non-200 status.
                    parseLocalData(true);
                    LogUtils.e("首页数据解析异常：" + e.toString());
                }
            }

            @Override
            public void onError(Response<MyBaseResponse<JSONObject>> response) {
                // A network failure shows a toast and falls back to the cache. The error view
                // appears only if the cache is empty.
                super.onError(response);
                cancelLoading();
                ToastUtils.showShort(response.message());
                parseLocalData(true);
            }

            @Override
            public void onStart(Request<MyBaseResponse<JSONObject>, ? extends Request> request) {
                super.onStart(request);
                // Shows the loading indicator with an empty message until onSuccess or onError
                // cancels it.
                showLoading(getActivity(), "");
            }
        });

        /*首页检测token*/
        Map<String, String> paramsCheck = new HashMap<>();
        // The stored token is encrypted with SafeUtil before checkTokenUrl posts it under the key
        // "token".
        String token1 = SPUtils.getString(getContext(), "token");
        SafeUtil safeUtil = SafeUtil.getInstance();
        paramsCheck.put("token", safeUtil.encrypt(token1));
        checkTokenUrl(paramsCheck);

    }

    /**
     * 设置全页面错误视图
     *
     * @param isShowError
     */
    private void showError(boolean isShowError) {
        // Exactly one of the error view and the list is visible after each call.
        if (isShowError) {
            errorView.setVisibility(View.VISIBLE);
            xrvBody.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            xrvBody.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新加载点击事件
     *
     * @param view
     */
    @OnClick(R.id.retry_connect_net_btn)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.retry_connect_net_btn:
                // Retry reruns the whole of initData, so the cache is shown again, the home data
                // is refetched and the token is checked again.
                initData();
                break;
        }
    }

    /**
     * 解析本地缓存数据
     */
    private void parseLocalData(boolean showErrorIfNoData) {
        // Reads the raw JSON string that initData saved under "HomeData" after its last successful
        // parse.
        String localData = SPUtils.getString(getActivity(), "HomeData");
        if (!TextUtils.isEmpty(localData)) {
            HomeFrgDataBean homeFrgDataBean = JSON.parseObject(localData, new TypeReference<HomeFrgDataBean>() {
            });
            parseData(homeFrgDataBean);
            // A non-empty cache always clears the error view, even when the network request
            // failed.
            showError(false);
        } else {
            if (showErrorIfNoData) {
                showError(true);
            }
        }
    }

    /**
     * 点击跟着学请求接口
     */
    public void getFollowMeData(String id) {
        // Posts the follow-along id and, on success, stores the result for later clicks before
        // opening the player.
        OkGo.<FollowMeResponse>post(NetConstant.GET_HOME_FOLLOW_ME_URL)
                .params("id", id)
                .execute(new JsonCallback<FollowMeResponse>() {
                    @Override
                    public void onSuccess(Response<FollowMeResponse> response) {
                        if (response.code() == 200) {
                            mHomeFollowData = response.body().getData();
                            // The id is kept next to the data so a later click on the same item
                            // takes the cached path in clickFollow.
                            mHomeFollowId = id;
                            startActivity(Mp3PlayActivity.newIntent(getActivity(), Mp3PlayActivity.PlayMode.portrait, mHomeFollowData.getAudio_list().get(0).getAudio_url(), mHomeFollowData.getAudio_list().get(0).getTitle(), mHomeFollowData.getInfo()));
                            FollowMeDataEvent followMeDataEvent = new FollowMeDataEvent();
                            followMeDataEvent.setHomeFollowData(mHomeFollowData);
                            EventBus.getDefault().postSticky(followMeDataEvent);
                        } else {
                            // A non-200 status only shows a toast; the data stored from earlier
                            // calls stays as it was.
                            ToastUtils.showShort("请重试！");
                        }
                    }

                    @Override
                    public void onError(Response<FollowMeResponse> response) {
                        super.onError(response);
                        ToastUtils.showShort("加载失败，请重试！");
                    }
                });
    }

    /**
     * 首页数据解析
     */
    private void parseData(HomeFrgDataBean homeFrgDataBean) {
        // Rows are emitted in a fixed screen order: banner, buttons, follow-along, then courses,
        // audio and videos each headed by a title, then articles with a trailing button, then the
        // footer. For example, two banners, three courses and nothing else give seven rows:
        // banner, buttons, course title, three course rows, footer.
        dataList.clear();
        //顶部广告位数据
        ArrayList<HomeFrgDataBean.BannerBean> banner_list = homeFrgDataBean.banner_list;
        // The banner row is added only for a non-null, non-empty list, so without banners the
        // buttons row comes first.
        if (banner_list != null && banner_list.size() > 0) {
            HomeFrgListItem homeFrgListItemOne = new HomeFrgListItem();
            homeFrgListItemOne.setItemType(TopBannerType);
            homeFrgListItemOne.setBanner_list(banner_list);
            dataList.add(homeFrgListItemOne);
        }
        //五个按钮item
        HomeFrgListItem homeFrgListItemTwo = new HomeFrgListItem();
        homeFrgListItemTwo.setItemType(FiveCourseButtonType);

        dataList.add(homeFrgListItemTwo);
        //今日跟着学item
        HomeFrgDataBean.LearnBean learn_list = homeFrgDataBean.learn_list;
        // The follow-along row needs only a non-null learn_list; it has no size check because it
        // is a single bean.
        if (learn_list != null) {
            HomeFrgListItem homeFrgListItemThree = new HomeFrgListItem();
            homeFrgListItemThree.setItemType(FollowLearnType);
            homeFrgListItemThree.setLearn_list(learn_list);
            dataList.add(homeFrgListItemThree);
        }
        //精品课
        ArrayList<HomeFrgDataBean.CourseBean> course_list = homeFrgDataBean.course_list;
        if (course_list != null && course_list.size() > 0) {
            //精品课标题
            HomeFrgListItem homeFrgListItemFour = new HomeFrgListItem();
            homeFrgListItemFour.setItemType(TitleWithRightType);
            homeFrgListItemFour.setLeftTitle("精品课程");
            // The right-title text is more than a label: the adapter's title click switches on it
            // to choose the screen to open.
            homeFrgListItemFour.setRightTitle(ALLCOURSESTR);
            dataList.add(homeFrgListItemFour);
            //精品课Item
            for (int i = 0; i < course_list.size(); i++) {
                HomeFrgListItem homeFrgListItemFive = new HomeFrgListItem();
                homeFrgListItemFive.setItemType(ExcellentCourseType);
                homeFrgListItemFive.setCourseBean(course_list.get(i));
                dataList.add(homeFrgListItemFive);
            }
        }
        //精选音频
        ArrayList<HomeFrgDataBean.AudioBean> audio_list = homeFrgDataBean.audio_list;
        if (audio_list != null && audio_list.size() > 0) {
            //精选音频标题
            HomeFrgListItem homeFrgListItemFour = new HomeFrgListItem();
            homeFrgListItemFour.setItemType(TitleWithRightType);
            homeFrgListItemFour.setLeftTitle("精选音频");
            homeFrgListItemFour.setRightTitle(ALLVOICESTR);
            dataList.add(homeFrgListItemFour);
            //精选音频item
            for (int i = 0; i < audio_list.size(); i++) {
                HomeFrgListItem homeFrgListItemFive = new HomeFrgListItem();
                homeFrgListItemFive.setItemType(SelectedAudioType);
                homeFrgListItemFive.setAudioBean(audio_list.get(i));
                dataList.add(homeFrgListItemFive);
            }
        }
        //热门视频
        ArrayList<HomeFrgDataBean.VideoBean> video_list = homeFrgDataBean.video_list;
        if (video_list != null && video_list.size() > 0) {
            //热门视频标题
            HomeFrgListItem homeFrgListItemSix = new HomeFrgListItem();
            homeFrgListItemSix.setItemType(TitleWithRightType);
            homeFrgListItemSix.setLeftTitle("热门视频");
            homeFrgListItemSix.setRightTitle(ALLVIDEOSTR);
            dataList.add(homeFrgListItemSix);
            //热门视频item
            for (int i = 0; i < video_list.size(); i++) {
                HomeFrgListItem homeFrgListItemSeven = new HomeFrgListItem();
                homeFrgListItemSeven.setItemType(HotVideoType);
                homeFrgListItemSeven.setVideoBean(video_list.get(i));
                dataList.add(homeFrgListItemSeven);
            }
        }
        //会计资讯
        ArrayList<HomeFrgDataBean.ArticleBean> article_list = homeFrgDataBean.article_list;
        if (article_list != null && article_list.size() > 0) {
            //资讯标题
            HomeFrgListItem homeFrgListItemEight = new HomeFrgListItem();
            // The article header uses the single-title row, so it carries no right title and has
            // no click.
            homeFrgListItemEight.setItemType(TopTitleNoRightType);
            homeFrgListItemEight.setLeftTitle("会计资讯");
            dataList.add(homeFrgListItemEight);
            //资讯列表item
            for (int i = 0; i < article_list.size(); i++) {
                HomeFrgListItem homeFrgListItemNine = new HomeFrgListItem();
                homeFrgListItemNine.setItemType(InfoListType);
                homeFrgListItemNine.setArticleBean(article_list.get(i));
                dataList.add(homeFrgListItemNine);
            }
            //底部查看更多资讯按钮item
            HomeFrgListItem homeFrgListItemTen = new HomeFrgListItem();
            homeFrgListItemTen.setItemType(InfoListTypeBottom);
            dataList.add(homeFrgListItemTen);
        }
        //底部item
        HomeFrgListItem homeFrgListItemEleven = new HomeFrgListItem();
        homeFrgListItemEleven.setItemType(HomeBottomType);
        dataList.add(homeFrgListItemEleven);
        //更新适配器
        homeBodyAdapter.setData(dataList);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            // Forwards the URI to the host while it is attached.
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener makes attaching throw a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers of this fragment to the inflated view;
        // the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Colors the top bar with gl_title_blue_bg each time the view is created.
        llHomeFrgTop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gl_title_blue_bg));
        return view;
    }

    public void goWebView(String title) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views, drops banner start runnables still queued on the shared handler,
        // and forgets the banner of this view.
        unbinder.unbind();
        mHandler.removeCallbacksAndMessages(null);
        banner = null;
    }

    @OnClick({R.id.iv_home_top_listen, R.id.iv_home_top_right_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The listen icon opens WebviewActivity with the service page URL passed under
            // "h5_url".
            case R.id.iv_home_top_listen:
                Bundle bundle = new Bundle();
                Intent intent1 = new Intent(getActivity(), WebviewActivity.class);
                bundle.putString("h5_url", NetConstant.HOME_SERVICE_H5_URL);
                intent1.putExtras(bundle);
                getActivity().startActivity(intent1);
                break;
            case R.id.iv_home_top_right_search:
                // The search icon opens SearchActivity through mContext, a field that the base
                // class provides.
                mContext.startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // banner is null until the banner row binds and again after onDestroyView, so both
        // lifecycle hooks check it.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * 一级级RecycleView Body适配器
     */
    public static class HomeFrgBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Host activity used for inflating, Glide loads, SPUtils reads and writes, and starting
         * every target screen.
         */
        Activity context;
        /**
         * Replaced by reference in setData; both item counts and binding read from whatever list
         * was set last.
         */
        private ArrayList<HomeFrgListItem> dataList = new ArrayList<>();

        /**
         * Set by the fragment through SetOnFollowMeClicked; while null, the follow-along button
         * does nothing.
         */
        private OnFollowMeClicked onFollowMeClicked;

        /**
         * Obtained in updateLocation each time a location read runs.
         */
        private LocationManager locationManager;

        private String TAG = "HomeFragment";

        public HomeFrgBodyAdapter(FragmentActivity context) {
            this.context = context;
        }

        //更新数据
        public void setData(ArrayList<HomeFrgListItem> dataList) {
            this.dataList = dataList;
            // Rebinds every row, which also rebinds the banner and posts a new banner start.
            notifyDataSetChanged();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            // The span lookup is installed only when the attached manager is a GridLayoutManager;
            // other managers keep their own sizing.
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The type is read at position minus one: a course row at list index k
                        // widens grid position k + 1, and at grid position 0 the index -1 makes
                        // getItemViewType return 999, so that position takes all 4 spans.
                        int viewType = getItemViewType(position - 1);
                        if (viewType == ExcellentCourseType) {
                            // Two spans of the grid's four put two course cards side by side;
                            // every other row fills the full width.
                            return 2;
                        }
                        return 4;
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row type gets its own layout and holder; the holders fill their views through
            // ButterKnife in their constructors.
            switch (viewType) {
                case TopBannerType://广告位
                    View itemTopBanner = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_banner, parent, false);
                    return new TopBannerHolder(itemTopBanner);
                case FiveCourseButtonType://五个按钮
                    View itemFiveButton = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_five_button, parent, false);
                    return new SecondFiveButtonHolder(itemFiveButton);
                case FollowLearnType://跟着学
                    View itemFollowMe = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_follow_me, parent, false);
                    return new ThirdFollowMeHolder(itemFollowMe);
                case ExcellentCourseType://精品课程
                    View itemExcellentCourse = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_excellent_course_child, parent, false);
                    return new ExcellentCourseChildHolder(itemExcellentCourse);
                case TitleWithRightType://单标题左右控件布局
                    View itemTitleWithRight = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_title_with_right, parent, false);
                    return new TitleWithRightHolder(itemTitleWithRight);
                case TopTitleNoRightType://单标题无右边控件布局
                    View itemTitleNoRight = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_title_no_right, parent, false);
                    return new TitleNoRightHolder(itemTitleNoRight);
                case SelectedAudioType://精选音频
                    View itemSelectedAudio = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_select_voice_child, parent, false);
                    return new SelectedAudioChildHolder(itemSelectedAudio);
                case HotVideoType://热门视频
                    View itemHotVideo = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_hot_video_child, parent, false);
                    return new HotVideoChildHolder(itemHotVideo);
                case InfoListType://资讯列表
                    View itemInfoList = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_bottom_info_child, parent, false);
                    return new InfoListChildHolder(itemInfoList);
                case InfoListTypeBottom://查看更多资讯按钮
                    View itemInfoListBottom = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_info_bottom, parent, false);
                    return new InfoListBottomHolder(itemInfoListBottom);
                case HomeBottomType://首页尾部item
                    View itemHomeBottom = LayoutInflater.from(context).inflate(R.layout.item_home_xrv_last_bottom, parent, false);
                    return new HomeBottomHolder(itemHomeBottom);

                default:
                    // An unknown type, such as the 999 that getItemViewType returns for an index
                    // outside the list, yields null instead of a holder.
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Any exception during binding, from a wrong cast, a null bean or a non-numeric count,
            // is logged here, and the row keeps only what was set before the throw.
            try {
                HomeFrgListItem homeFrgListItem = dataList.get(position);
                String leftTitle;//标题
                final String rightTitle;//右边标题
                String title;//标题
                switch (homeFrgListItem.getItemType()) {
                    case TopBannerType://广告位
                        final ArrayList<HomeFrgDataBean.BannerBean> bannerList = homeFrgListItem.getBanner_list();
                        TopBannerHolder holderTop = (TopBannerHolder) holder;
                        // Publishes this holder's banner through the static field so the
                        // fragment's onResume and onPause can control it.
                        banner = holderTop.bannerTop;
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The banner library's click position indexes bannerList; an entry
                                // with an empty URL shows a toast instead of opening
                                // HomeTopicActivity.
                                String url = bannerList.get(position).getUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(context, HomeTopicActivity.class);
                                    bundle.putString("h5_url", url);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else {
                                    ToastUtils.showShort("该广告无可跳转链接");
                                }
                            }
                        });
                        // Collects only the image URLs, in list order, for the banner's image
                        // loader.
                        List arlData = new ArrayList();
                        for (int i = 0; i < bannerList.size(); i++) {
                            arlData.add(bannerList.get(i).getImage());
                        }
                        // Deferred to a later turn of the handler's looper; onDestroyView drops
                        // runs still queued, and each run reads the static banner as it is at that
                        // moment.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Loads the images with Glide through GlideImageLoader and
                                // advances slides every 4000 ms.
                                banner.setImages(arlData).setImageLoader(new GlideImageLoader()).setDelayTime(4000).start();
                                banner.startAutoPlay();
                            }
                        });
                        break;
                    case FiveCourseButtonType://五个按钮部分
                        homeFrgListItem.getMenu_list();
                        SecondFiveButtonHolder holderBtn = (SecondFiveButtonHolder) holder;
                        holderBtn.llCourse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a stored token this opens LoginActivity and stops; with
                                // one, the course page URL is built and the location permission is
                                // requested first.
                                if (isNotLogin()) return;
                                // The URL is CHOOSE_COURSE_URL followed by the token, a slash and
                                // the value stored under "24".
                                String webviewUrl = NetConstant.CHOOSE_COURSE_URL + getSubjectId();
                                requestLocationPermissions(webviewUrl);
                            }
                        });
                        holderBtn.llSecret.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The secret and job-test entries only show a toast.
                                ToastUtils.showShort("点击秘籍");
                            }
                        });
                        holderBtn.llJobTest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showShort("点击职业测评");
                            }
                        });
                        holderBtn.llInterest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The interest entry needs no login and opens InterestActivity
                                // directly.
                                Intent intent1 = new Intent(context, InterestActivity.class);
                                context.startActivity(intent1);
                            }
                        });
                        break;
                    case FollowLearnType://跟着学部分
                        final HomeFrgDataBean.LearnBean learnBeans = homeFrgListItem.getLearn_list();
                        ThirdFollowMeHolder holderFollow = (ThirdFollowMeHolder) holder;
                        holderFollow.thirdTvCenterTitle.setText(learnBeans.getTitle());
                        holderFollow.thirdTvTopWeek.setText(learnBeans.getWeekday());
                        holderFollow.thirdTvCenterContent.setText(learnBeans.getInfo());
                        // Shows the raw student count followed by the suffix 人在学.
                        holderFollow.thirdTvCenterPersonCount.setText(learnBeans.getStudent_num() + "人在学");
                        Glide.with(context).load(learnBeans.getImage()).into(holderFollow.thirdIvLeftImg);

                        holderFollow.thirdBtnLearn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onFollowMeClicked != null) {
                                    // Passes this row's learn id to the fragment's clickFollow,
                                    // which plays cached data or fetches it.
                                    onFollowMeClicked.clickFollow(learnBeans.getId());
                                }
                            }
                        });
                        break;
                    case ExcellentCourseType://精品课item
                        final HomeFrgDataBean.CourseBean courseBean = homeFrgListItem.getCourseBean();
                        ExcellentCourseChildHolder holderExcellentCourse = (ExcellentCourseChildHolder) holder;
                        holderExcellentCourse.fourTvTitleOne.setText(courseBean.getName());
                        holderExcellentCourse.fourTvContentOne.setText(courseBean.getInfo());
                        Glide.with(context).load(courseBean.getImage()).into(holderExcellentCourse.fourIvOne);
                        // A non-numeric student_num throws here; the catch below then leaves this
                        // row without count text and without a click listener. A numeric count
                        // goes to NumberUtils.deciMal with 10000, and the result is shown as 共
                        // {class_hour}课时,{result}万+在学.
                        double studentNumCourse = NumberUtils.deciMal(Integer.valueOf(courseBean.getStudent_num()), 10000);
                        StringBuilder stringBuilderCourse = new StringBuilder();
                        stringBuilderCourse.append("共 ").append(courseBean.getClass_hour()).append("课时,").append(studentNumCourse).append("万+在学");
                        holderExcellentCourse.tvShowNum.setText(stringBuilderCourse.toString());
                        holderExcellentCourse.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                Intent intent1 = new Intent(context, WebviewActivity.class);
                                // The course URL goes through appendGetParams2WebUrl, and the
                                // course name becomes the page title.
                                bundle.putString("h5_url", appendGetParams2WebUrl(courseBean.getUrl()));
                                bundle.putString("title", courseBean.getName());
                                intent1.putExtras(bundle);
                                context.startActivity(intent1);
                            }
                        });
                        break;
                    case SelectedAudioType://精选音频item
                        final HomeFrgDataBean.AudioBean audioBean = homeFrgListItem.getAudioBean();
                        SelectedAudioChildHolder holderSelectAudio = (SelectedAudioChildHolder) holder;
                        Glide.with(context).load(audioBean.getImage()).into(holderSelectAudio.fiveLeftImgOne);
                        holderSelectAudio.fiveTvTitleOne.setText(audioBean.getName());
                        holderSelectAudio.fiveTvNameOne.setText(audioBean.getTeacher());
                        holderSelectAudio.fiveTvContentOne.setText(audioBean.getInfo());

                        holderSelectAudio.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent1 = new Intent(context, AudioListActivity.class);
                                // The audio id is the only extra AudioListActivity receives.
                                intent1.putExtra("id", audioBean.getId());
                                context.startActivity(intent1);
                            }
                        });
                        break;
                    case HotVideoType://热门视频item
                        final HomeFrgDataBean.VideoBean videoBean = homeFrgListItem.getVideoBean();
                        HotVideoChildHolder holderHotVideo = (HotVideoChildHolder) holder;
                        Glide.with(context).load(videoBean.getImage()).into(holderHotVideo.sixLeftImgOne);
                        holderHotVideo.sixTvNameOne.setText(videoBean.getTeacher());
                        holderHotVideo.sixTvTitleOne.setText(videoBean.getName());
                        holderHotVideo.sixTvContentOne.setText(videoBean.getInfo());

                        // The play count string is parsed the same way as the course count and
                        // shown with the suffix 万次播放; a non-numeric value leaves the play button
                        // without a listener.
                        Integer playNum = Integer.valueOf(videoBean.getPlay_num());
                        double v = NumberUtils.deciMal(playNum, 10000);
                        holderHotVideo.sixTvPlayCountOne.setText(String.format("%s万次播放", v));

                        holderHotVideo.sixBtnPlayOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A video with an empty URL ignores the click.
                                if (TextUtils.isEmpty(videoBean.getUrl())) return;
                                Bundle bundle = new Bundle();
                                Intent intent1 = new Intent(context, WebviewActivity.class);
                                bundle.putString("h5_url", appendGetParams2WebUrl(videoBean.getUrl()));
                                intent1.putExtras(bundle);
                                context.startActivity(intent1);
                            }
                        });
                        break;
                    case InfoListType://资讯列表
                        final HomeFrgDataBean.ArticleBean info = homeFrgListItem.getArticleBean();
                        InfoListChildHolder holderInfoList = (InfoListChildHolder) holder;
                        holderInfoList.title.setText(info.getName());
                        holderInfoList.date.setText(info.getCreated());
                        int readNumInt = Integer.valueOf(info.getRead_num());
                        double readNumDouble = NumberUtils.deciMal(readNumInt, 10000);
                        holderInfoList.readNum.setText(readNumDouble + "万阅读");
                        Glide.with(context).load(info.getImage()).into(holderInfoList.ivHead);

                        holderInfoList.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                Intent intent1 = new Intent(context, WebviewActivity.class);
                                // Article URLs are opened as they are, without the version
                                // parameter that course and video URLs may get.
                                bundle.putString("h5_url", info.getUrl());
                                intent1.putExtras(bundle);
                                context.startActivity(intent1);
                            }
                        });
                        // The video icon shows only when is_video is exactly "1"; any other value
                        // hides it with INVISIBLE, which keeps its layout space.
                        holderInfoList.ivSmallVideoIcon.setVisibility(
                                (!TextUtils.isEmpty(info.getIs_video()) && info.getIs_video().equals("1")) ? View.VISIBLE : View.INVISIBLE);
                        break;
                    case InfoListTypeBottom://查看更多资讯按钮
                        InfoListBottomHolder holderInfoBottom = (InfoListBottomHolder) holder;
                        holderInfoBottom.btnInfoToMore.setOnClickListener(new View.OnClickListener() {
                            //跳到查看更多资讯列表的页面
                            @Override
                            public void onClick(View v) {
                                Intent intent1 = new Intent(context, HomeInfoListActivity.class);
                                context.startActivity(intent1);
                            }
                        });
                        break;
                    case HomeBottomType://尾部item
                        // The footer row has no data to bind.
                        break;
                    case TitleWithRightType://单标题左右控件布局
                        TitleWithRightHolder holderTitle = (TitleWithRightHolder) holder;
                        // Empty titles become the placeholder 未设置标题; a placeholder right title
                        // matches no case in the click switch, so that row opens nothing.
                        leftTitle = TextUtils.isEmpty(homeFrgListItem.getLeftTitle()) ? "未设置标题" : homeFrgListItem.getLeftTitle();
                        rightTitle = TextUtils.isEmpty(homeFrgListItem.getRightTitle()) ? "未设置标题" : homeFrgListItem.getRightTitle();
                        holderTitle.tvLeftTitle.setText(leftTitle);
                        holderTitle.tvRightTitle.setText(rightTitle);
                        holderTitle.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Routing reads the right-title text at click time, so these
                                // literals must stay equal to ALLVIDEOSTR, ALLVOICESTR and
                                // ALLCOURSESTR that parseData sets.
                                switch (((TitleWithRightHolder) holder).tvRightTitle.getText().toString()) {
                                    case "全部视频":
                                        //点击全部视频跳转全部视频列表页面
                                        Intent intent = new Intent(context, AllVideosActivity.class);
                                        context.startActivity(intent);
                                        break;
                                    case "全部音频":
                                        //点击全部音频跳转全部音频列表页面
                                        Intent intent1 = new Intent(context, AllAudioActivity.class);
                                        context.startActivity(intent1);
                                        break;
                                    case "全部课程":
                                        // Course routing needs a login, like the course button;
                                        // without a token only LoginActivity opens.
                                        if (isNotLogin()) return;
                                        // Logs a study_center analytics event before the course
                                        // page opens.
                                        MobclickAgent.onEvent(context, "study_center", "去选课");

                                        //前往选课界面
                                        String webviewUrl = NetConstant.CHOOSE_COURSE_URL + getSubjectId();
                                        requestLocationPermissions(webviewUrl);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        break;
                    case TopTitleNoRightType://单标题无右边控件布局
                        TitleNoRightHolder holderTitleNoRight = (TitleNoRightHolder) holder;
                        title = !TextUtils.isEmpty(homeFrgListItem.getLeftTitle()) ? homeFrgListItem.getLeftTitle() : "未设置标题";
                        holderTitleNoRight.tvLeftTitle.setText(title);
                        break;
                }
            } catch (Exception e) {
                LogUtils.e("数据解析出错：" + e.toString());
            }
        }

        private void requestLocationPermissions(final String webviewUrl) {
            String[] wifi_permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};//定位权限
            // Request code 2001; only the success callback is handled here, so without the
            // permission nothing opens.
            RhPermissionHelper rhPermissionWifi = new RhPermissionHelper(context, 2001, new PermissionSuccessCallBack() {
                @Override
                public void success(int code) {
                    UiUtil.runOnThread(new Runnable() {
                        @Override
                        public void run() {
                            // Handed to UiUtil.runOnThread, while the course page is opened right
                            // after this call from the callback.
                            updateLocation();
                        }
                    });
                    goWebviewTimetable(webviewUrl);
                }
            }, new String[][]{wifi_permission});
        }

        /*前往选课课程表*/
        public void goWebviewTimetable(String h5url) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, HomeTopicActivity.class);
            // The URL passes through appendGetParams2WebUrl before it is put under "h5_url".
            bundle.putString("h5_url", appendGetParams2WebUrl(h5url));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        private void updateLocation() {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Returns only when both permissions are missing; either fine or coarse location is
            // enough to go on.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Uses the last known fix from the network provider; with none cached it is null and
            // nothing is saved.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                //根据经纬度解析地址
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());

                try {
                    // Asks for at most one address for the fix.
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        String admin_area = address.getAdminArea();
                        String locality = address.getLocality();
                        if (admin_area != null && locality != null) {
                            // The characters 省 and 市 are removed wherever they appear, so an area
                            // ending in 省 and a city ending in 市 are saved without those suffixes.
                            String area = admin_area.replace("省", "");
                            String city = locality.replace("市", "");

                            //将省市信息存到缓存
                            SPUtils.save(context, "admin_area", area);
                            SPUtils.save(context, "locality", city);
                        }
                    }
                } catch (IOException e) {
                    // A geocoder IO failure is printed, and the stored area and city keep their
                    // previous values.
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns true, after opening LoginActivity, when no token is stored; callers return at
         * once on true.
         */
        boolean isNotLogin() {
            String token = SPUtils.getString(context, "token");
            if (!TextUtils.isEmpty(token) && !token.equals("")) {
                return false;
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                return true;
            }
        }

        //获取subject_id
        String getSubjectId() {
            // With no token this opens LoginActivity but still returns a value; for example token
            // "t1" and "5" stored under "24" give "t1/5".
            String token = SPUtils.getString(context, "token");
            if (TextUtils.isEmpty(token) || token.equals("")) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
            return token + "/" + SPUtils.getString(context, "24");
        }

        //给url拼接version参数
        String appendGetParams2WebUrl(String webUrl) {
            // Adds "?version=" and the app name only when the URL contains COURSE_URL or HOME_URL;
            // any other URL is returned unchanged.
            if (webUrl.contains(NetConstant.COURSE_URL) || webUrl.contains(NetConstant.HOME_URL)) {
                return webUrl + "?version=" + AppUtil.getAppName(context);
            } else {
                return webUrl;
            }
        }

        /**
         * Registers the fragment's follow-along handler; the bind code reads it on each click, so
         * setting it after binding still takes effect.
         */
        void SetOnFollowMeClicked(OnFollowMeClicked onFollowMeClicked) {
            this.onFollowMeClicked = onFollowMeClicked;
        }

        @Override
        public int getItemViewType(int position) {
            try {
                // An index outside the list, such as the -1 from the span lookup, returns 999
                // instead of throwing.
                return dataList.get(position).getItemType();
            } catch (Exception e) {
                return 999;
            }
        }

        @Override
        public int getItemCount() {
            // Counts only the rows set through setData.
            return dataList.size();
        }

        /**
         * Implemented by the fragment to receive the learn id of a tapped follow-along button.
         */
        private interface OnFollowMeClicked {
            void clickFollow(String id);
        }

        //布局尾部的适配器
        static class HomeBottomHolder extends RecyclerView.ViewHolder {
            /**
             * Footer holder with no bound views.
             */
            HomeBottomHolder(View itemView) {
                super(itemView);
            }
        }

        //一些资讯列表的底部布局的适配器
        static class InfoListBottomHolder extends RecyclerView.ViewHolder {
            /**
             * Filled through ButterKnife.bind in the constructor; the adapter sets its click to
             * open HomeInfoListActivity.
             */
            @BindView(R.id.btn_to_more_info)
            Button btnInfoToMore;

            InfoListBottomHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //一些资讯列表的适配器
        static class InfoListChildHolder extends RecyclerView.ViewHolder {
            /**
             * Article row views; the adapter fills the name, date, read count, image and video
             * icon.
             */
            @BindView(R.id.seven_tv_title_one)
            TextView title;
            @BindView(R.id.seven_tv_date_one)
            TextView date;
            @BindView(R.id.seven_tv_read_count_one)
            TextView readNum;
            @BindView(R.id.seven_left_img_one)
            ImageView ivHead;
            @BindView(R.id.iv_small_video_icon)
            ImageView ivSmallVideoIcon;

            InfoListChildHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //热门视频的适配器
        static class HotVideoChildHolder extends RecyclerView.ViewHolder {
            /**
             * Hot-video row views; only the play button, not the whole row, takes clicks.
             */
            @BindView(R.id.six_left_img_one)
            ImageView sixLeftImgOne;
            @BindView(R.id.six_tv_title_one)
            TextView sixTvTitleOne;
            @BindView(R.id.six_tv_name_one)
            TextView sixTvNameOne;
            @BindView(R.id.six_tv_content_one)
            TextView sixTvContentOne;
            @BindView(R.id.six_tv_play_count_one)
            TextView sixTvPlayCountOne;
            @BindView(R.id.six_btn_play_one)
            Button sixBtnPlayOne;

            HotVideoChildHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //精选音频的适配器
        static class SelectedAudioChildHolder extends RecyclerView.ViewHolder {
            /**
             * Selected-audio row views; the whole row view opens the audio list.
             */
            @BindView(R.id.five_left_img_one)
            ImageView fiveLeftImgOne;
            @BindView(R.id.five_tv_title_one)
            TextView fiveTvTitleOne;
            @BindView(R.id.five_tv_name_one)
            TextView fiveTvNameOne;
            @BindView(R.id.five_tv_content_one)
            TextView fiveTvContentOne;

            SelectedAudioChildHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //精品课程的适配器
        static class ExcellentCourseChildHolder extends RecyclerView.ViewHolder {
            /**
             * Course card views; these rows take two of the four grid spans.
             */
            @BindView(R.id.four_iv_one)
            ImageView fourIvOne;
            @BindView(R.id.four_tv_title_one)
            TextView fourTvTitleOne;
            @BindView(R.id.four_tv_content_one)
            TextView fourTvContentOne;
            @BindView(R.id.tv_show_num)
            TextView tvShowNum;

            ExcellentCourseChildHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //顶部广告位的适配器
        class TopBannerHolder extends RecyclerView.ViewHolder {
            /**
             * The only view of the banner row; binding copies it into the fragment's static banner
             * field.
             */
            @BindView(R.id.banner_top)
            Banner bannerTop;

            TopBannerHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //五个按钮导航的适配器
        class SecondFiveButtonHolder extends RecyclerView.ViewHolder {
            /**
             * Clickable navigation layouts; the adapter sets all four listeners on every bind.
             */
            @BindView(R.id.ll_course)
            LinearLayout llCourse;
            @BindView(R.id.ll_secret)
            LinearLayout llSecret;
            @BindView(R.id.ll_job_test)
            LinearLayout llJobTest;
            @BindView(R.id.ll_interest)
            LinearLayout llInterest;

            SecondFiveButtonHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //跟着学的适配器
        static class ThirdFollowMeHolder extends RecyclerView.ViewHolder {
            /**
             * Follow-along views; the button passes the learn id to the fragment.
             */
            @BindView(R.id.third_tv_top_week)
            TextView thirdTvTopWeek;
            @BindView(R.id.third_iv_left_img)
            ImageView thirdIvLeftImg;
            @BindView(R.id.third_tv_center_title)
            TextView thirdTvCenterTitle;
            @BindView(R.id.third_tv_center_content)
            TextView thirdTvCenterContent;
            @BindView(R.id.third_tv_center_person_count)
            TextView thirdTvCenterPersonCount;

            @BindView(R.id.third_btn_learn)
            Button thirdBtnLearn;

            ThirdFollowMeHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //左标题右按钮 RecycleView item布局的适配器
        static class TitleWithRightHolder extends RecyclerView.ViewHolder {
            /**
             * The left and right titles of a section header; the right text drives click routing.
             */
            @BindView(R.id.tv_left_title)
            TextView tvLeftTitle;
            @BindView(R.id.tv_right_title)
            TextView tvRightTitle;

            TitleWithRightHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        //单标题无右边控件 RecycleView item布局的适配器
        static class TitleNoRightHolder extends RecyclerView.ViewHolder {
            /**
             * Single title of the article section header; it takes no click.
             */
            @BindView(R.id.tv_title_single_left)
            TextView tvLeftTitle;

            TitleNoRightHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /*请求token是否过期*/
    private void checkTokenUrl(Map regParam) {
        OkHttpUtils.getInstance();
        // Posts the encrypted token map as a JSON body; status 1 stores the returned token under
        // "token", while other statuses with a non-empty msg open LoginActivity with a toast.
        OkHttpUtils
                .postString()
                .url(NetConstant.CHECK_TOKEN_URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(regParam))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the stored token is left as it
                        // was.
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            TokenResponse1 tokenResponse = getSingleGson().fromJson(response, TokenResponse1.class);
                            if (tokenResponse.getStatus() == 1) {
                                // The data field is cast to TokenInfo1; any parse or cast failure
                                // goes to the empty catch, leaving the stored token unchanged and
                                // showing nothing.
                                TokenInfo1 tokenInfo = (TokenInfo1) tokenResponse.getData();

                                String token = tokenInfo.token;
                                SPUtils.save(getContext(), "token", token);
                            } else {
                                if (!TextUtils.isEmpty(tokenResponse.msg)) {
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                    ToastUtils.showShort("请登录！");
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Contract the host activity must implement, enforced in onAttach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
