/*
 * Builds the account screen: it shows either a logged-out entry or the user's name, avatar,
 * counters, paid and unpaid amounts and subject tags, and routes every tap to a login check or a
 * follow-up screen. setShowHeadView reads the token from preferences and, with network, posts the
 * encrypted token; the decrypted reply becomes a UserModel that is stored in
 * UserConstant.userModel and drives showLoginStatus or dismissLoginStatus. initData counts local
 * downloads and loads the course list into NormalConstant.courseDataList, which goWebview later
 * checks before opening subject-bound pages. Login events from EventBus and becoming unhidden both
 * re-run the refresh, while the static UserConstant.isRequestMine flag decides whether a request
 * is sent. Changing the avatar goes through a permission check, a picker dialog, a cropped preview
 * and a multipart upload.
 */
package com.welnefen.kuji.fragment1;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.google.gson.JsonSyntaxException;
import com.jph.takephoto.app.TakePhoto;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.CardListActivity;
import com.welnefen.kuji.activity.ChoiceSubjectsActivity;
import com.welnefen.kuji.activity.CostListActivity;
import com.welnefen.kuji.activity.LearnConfirmActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MineQRcodeActivity1;
import com.welnefen.kuji.activity.NoticeActivity;
import com.welnefen.kuji.activity.OrderListActivity;
import com.welnefen.kuji.activity.PersonInfoActivity;
import com.welnefen.kuji.activity.SettingActivity;
import com.welnefen.kuji.activity.VideoDownedActivity;
import com.welnefen.kuji.activity.VideoWatchActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.adapter.MineCardListAdapter;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.CourseDataBean;
import com.welnefen.kuji.bean.HeadViewInfo;
import com.welnefen.kuji.bean.LearnConfirmData;
import com.welnefen.kuji.bean.UserModel;
import com.welnefen.kuji.bean.respone.HeadViewRespone;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.NormalConstant;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.dao.VideoPlayHistoryBean;
import com.welnefen.kuji.dao.VideoPlayHistoryBeanDao;
import com.welnefen.kuji.event.LoginOrLogoutEvent;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.test.H5Activity;
import com.welnefen.kuji.ui.PhotoDialogForOne;
import com.welnefen.kuji.utils.ACache;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.GlideEngine;
import com.welnefen.kuji.utils.NetStateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的界面
 */
public class MyFragment extends BaseFragment1 {
    private static String TAG = "MyFragment";
    /**
     * Fixed file name sent with the multipart upload in uploadFile, whatever the local path of the
     * picked image.
     */
    private static final String PHOTO_FILE_NAME = "rhkj_head.jpg";
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 11;
    private static final int REQUEST_QRCODE_PERMISSIONS = 15;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_two_card)
    ImageView ivTwoCard;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.subject_layout)
    TagFlowLayout subjectLayout;
    @BindView(R.id.mine_cost_tv)
    TextView mineCostTv;
    @BindView(R.id.al_one)
    AutoLinearLayout alOne;
    @BindView(R.id.al_two)
    AutoLinearLayout alTwo;
    @BindView(R.id.al_three)
    AutoLinearLayout alThree;
    @BindView(R.id.al_close)
    AutoRelativeLayout alClose;
    @BindView(R.id.al_open)
    AutoLinearLayout alOpen;
    @BindView(R.id.al_parent_general)
    AutoLinearLayout alParentGeneral;
    @BindView(R.id.al_parent_learning)
    AutoLinearLayout alParentLearning;
    @BindView(R.id.al_set)
    AutoLinearLayout alSet;
    @BindView(R.id.al_learning)
    AutoLinearLayout alLearning;
    @BindView(R.id.al_records)
    AutoLinearLayout alRecords;
    @BindView(R.id.al_agreement)
    AutoLinearLayout alAgreement;
    @BindView(R.id.al_jobs)
    AutoLinearLayout alJobs;
    @BindView(R.id.al_edit)
    AutoLinearLayout alEdit;
    @BindView(R.id.al_login)
    AutoLinearLayout alLogin;
    @BindView(R.id.al_to_login)
    AutoLinearLayout alToLogin;
    @BindView(R.id.costed)
    LinearLayout costed;
    @BindView(R.id.costed_lly)
    LinearLayout costedLly;
    @BindView(R.id.costed_tv1)
    TextView costedTv1;
    @BindView(R.id.costed_tv2)
    TextView costedTv2;
    @BindView(R.id.al_parent_order)
    AutoLinearLayout alParentOrder;
    @BindView(R.id.al_order)
    AutoLinearLayout alOrder;
    @BindView(R.id.al_fee_bill)
    AutoLinearLayout alFeeBill;
    /**
     * Forwarded as the "is_h5_question" extra by both two-argument webview launchers; no code in
     * this class assigns it.
     */
    private boolean is_h5_question = false;
    /**
     * Gate read by goWebview(String, int): while true and no "24" preference is stored, the user
     * is sent to subject choice instead of the page. onStop resets it to true, and several click
     * cases set it before navigating.
     */
    private boolean isNeedCoursePpw = true;
    /**
     * Cached copy of the "token" preference, refreshed in onStart and setShowHeadView; checkToken,
     * goLoginAct and the request parameters all use this copy, not the live preference.
     */
    private String mToken;
    private String mUserId;
    private MineCardListAdapter mineCardListAdapter;
    private UserModel userModel;
    private TakePhoto takePhoto;
    private String mUserName = "";
    /**
     * Kept in a field so onPause can cancel the dialog if it is still showing.
     */
    private PhotoDialogForOne cameraDialog;
    @BindView(R.id.need_pay_lly)
    LinearLayout needPayLly;
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    @BindView(R.id.tv_need_pay1)
    TextView tvNeedPay1;
    @BindView(R.id.tv_need_pay_content)
    TextView tvNeedPayContent;
    @BindView(R.id.white_bg)
    RelativeLayout whiteBg;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Holds the binding from initView; it is released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Filled from the "username" preference (the same key as mUserName) and sent as the phone
     * parameter of the job page URL.
     */
    private String phone;
    /**
     * greenDAO access to the play history table, queried by setVideoPlayNum to count this user's
     * watched videos.
     */
    private VideoPlayHistoryBeanDao videoPlayHistoryBeanDao;
    private ACache mCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so the empty-token check in onResume sees the credentials
        // as they are now.
        mToken = SPUtils.getString(getContext(), "token");
        mUserId = SPUtils.getString(getContext(), "userid");
        mUserName = SPUtils.getString(getActivity(), "username");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the avatar source dialog when the fragment pauses, so it is not left open across
        // the pause.
        if (cameraDialog != null && cameraDialog.isShowing()) {
            cameraDialog.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_my;
    }


    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    protected void initView(View view) {
        // Fetched before any refresh, because both onResume and showLoginStatus query play history
        // through it.
        videoPlayHistoryBeanDao = MyApp.getInstance().getDaoSession().getVideoPlayHistoryBeanDao();
        phone = SPUtils.getString(MyApp.context, "username");
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        // This flag makes the first setShowHeadView request user data even though the logged-in
        // layout is not visible yet. onStop and onHiddenChanged clear it, so later refreshes only
        // request when the logged-in layout is showing or after a login event sets it again.
        UserConstant.isRequestMine = true;
        mCache = ACache.get(getContext());
        // With the flag just set, this first refresh sends the user request even though the
        // logged-in layout is still hidden.
        setShowHeadView();
    }


    @Override
    protected void initData() {
        // Two independent loads: the download count is read from a local database, and the subject
        // list comes from the network and arrives later.
        initDownloadVideoNum();
        requestSubject();
    }

    private void initDownloadVideoNum() {
        try {
            // Only the size of the raw list is used; each stored download entry counts once.
            LinkedList downloadEntityList = PolyvDownloadSQLiteHelper.getInstance(getActivity()).getAll();
            // The int is turned into a String because TextView.setText(int) would treat the number
            // as a string resource id.
            tvThree.setText(downloadEntityList.size() + "");
        } catch (Exception e) {
            ToastUtils.showShort("创建数据库错误");
        }
    }

    /**
     * TextUtils.isEmpty returns true for both null and "", so either one counts as logged out.
     */
    private boolean isHaveToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }

    private void setShowHeadView() {
        // Preferences are read again instead of using the onStart values, because this also runs
        // right after a login event has changed them.
        mToken = SPUtils.getString(getContext(), "token");
        mUserId = SPUtils.getString(getContext(), "userid");
        mUserName = SPUtils.getString(getActivity(), "username");
        // A token alone is not enough: with a stored token but no connection, the else branch
        // shows the logged-out layout and zeroed counters, and the stored token is left in place.
        if (isHaveToken(mToken) && NetStateUtil.isConnected(getContext())) {
            // With the flag cleared, a fragment still in the logged-out layout is not refreshed
            // here. Only a fresh initView or a login event sets the flag again.
            if (alLogin.getVisibility() == View.VISIBLE || UserConstant.isRequestMine) {
                getUserData();
            }
        } else {
            ivHead.setImageResource(R.drawable.icon_my_default);
            // The avatar stays clickable while logged out, so a tap reaches checkToken, which
            // opens the login screen.
            ivHead.setClickable(true);
            dismissLoginStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot is re-evaluated on every resume; the al_notice click clears this preference,
        // so the dot stays hidden after the notices have been opened.
        boolean isReceiveNotice = SPUtils.getBoolean(mContext, "isReceiveNotice");
        if (isReceiveNotice){
            ivRed.setVisibility(View.VISIBLE);
        }else {
            ivRed.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mToken)) {
            tvOne.setText("0");
        } else {
            // mToken was refreshed in onStart just before, so a user who has just logged out sees
            // "0" and no database query runs.
            setVideoPlayNum();
        }
    }

    private void setVideoPlayNum() {
        QueryBuilder<VideoPlayHistoryBean> queryBuilder = videoPlayHistoryBeanDao.queryBuilder();
        // Rows are filtered by the stored user name, so each account on the device counts only its
        // own history; the descending time order does not affect the count.
        queryBuilder.where(VideoPlayHistoryBeanDao.Properties.UserName.eq(mUserName));
        List<VideoPlayHistoryBean> userList = queryBuilder.orderDesc(VideoPlayHistoryBeanDao.Properties.CurrentTime).list();
        // Guard so that a null result counts as zero rows instead of throwing.
        if (null == userList) {
            userList = new ArrayList<>();
        }
        tvOne.setText(userList.size() + "");
    }

    private void getUserData() {
        // The token is encrypted with SafeUtil before the map is serialized to a JSON body; the
        // app version name is sent alongside it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SafeUtil.getInstance().encrypt(mToken));
        params.put("version", AppUtil.getVersionName(mContext));
        sendGetUserDataRequest(params);
    }

    private void sendGetUserDataRequest(final Map<String, String> params) {
        // JSON POST with 15-second connect, read and write timeouts. On error the exception is
        // only logged, so the layout keeps whatever it showed before.
        OkHttpUtils.postString().url(NetConstant.MYINFO_ORDER_URL).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(params)).build().connTimeOut(15000).readTimeOut(15000).writeTimeOut(15000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LogUtils.e(TAG, e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The response body is encrypted and is decrypted first; an empty result is
                    // ignored, and any exception while decrypting or parsing is swallowed, leaving
                    // the view unchanged.
                    String responseJson = SafeUtil.decrypt(response);
                    if (!TextUtils.isEmpty(responseJson)) {
                        showHeadView(responseJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showHeadView(String responseJson) {
        // The parsed model is also written to the static UserConstant.userModel, so it stays
        // reachable beyond this fragment.
        userModel = getSingleGson().fromJson(responseJson, UserModel.class);
        UserConstant.userModel = userModel;
        // Status 1 shows the logged-in layout. Any other status shows the logged-out layout, and
        // only when msg is non-empty is the stored token also cleared and the message, passed
        // through UiUtil.decodeUnicode, shown as a toast.
        if (userModel.status == 1) {
            showLoginStatus();
        } else {
            dismissLoginStatus();
            if (!TextUtils.isEmpty(userModel.msg)) {
                String msg = UiUtil.decodeUnicode(userModel.msg);
                SPUtils.save(getContext(), "token", "");
                ToastUtils.showShort(msg);
            }
        }
    }

    private void showLoginStatus() {
        if (userModel != null) {
            // Total is optional; when it is null, tvTwo keeps its previous text.
            if (userModel.data.getTotal() != null) {
                UserModel.DataEntity.Total total = userModel.data.getTotal();
                tvTwo.setText(total.getCollect());
            }
            alToLogin.setVisibility(View.GONE);
            alLogin.setVisibility(View.VISIBLE);
            SPUtils.getString(getContext(), "username");
            // The displayed name comes from the "name" preference, not from the server response.
            final String name = SPUtils.getString(getContext(), "name");
            tvName.setText(name);
            // The "0.00" pattern always keeps two decimals and adds no grouping, e.g. 1234.5
            // becomes "1234.50" and 0 becomes "0.00".
            DecimalFormat df = new DecimalFormat("0.00");
            double sumMoney = userModel.data.crm_info.sum_money;
            String amountMoney = df.format(sumMoney);
            mineCostTv.setText(amountMoney);
            double notPayMoney = userModel.data.crm_info.not_pay_money;//待付款,=0.00，则没有代付缴费单
            String needPay = df.format(notPayMoney);
            tvNeedPayContent.setText(needPay);
            setVideoPlayNum();
            if (ivHead != null) {
                // The avatar URL is read from the "headimg" preference and saved back unchanged;
                // Glide is given the application context, shows the default icon as a placeholder
                // and crops the image to a circle.
                String headimg = SPUtils.getString(getContext(), "headimg");
                SPUtils.save(MyApp.context, "headimg", headimg);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_my_default)
                        .circleCrop();
                Glide.with(mContext.getApplicationContext())
                        .load(headimg)
                        .apply(options)
                        .into(ivHead);
            }
            List<String> subjectList = userModel.data.crm_info.fs_name;
            // With no subjects, both panels are hidden and the tag layout keeps whatever adapter
            // it had before.
            if (subjectList == null || subjectList.isEmpty()) {
                alOpen.setVisibility(View.GONE);
                alClose.setVisibility(View.GONE);
            } else {
                // Removes in place every subject containing "《", e.g. ["A", "《B》"] becomes ["A"].
                // This changes the list inside the model that is also held in
                // UserConstant.userModel.
                Iterator<String> iterator = subjectList.iterator();
                while (iterator.hasNext()) {
                    String subject = iterator.next();
                    if (subject.contains("《")) {
                        iterator.remove();
                    }
                }
                // A new adapter is set on each refresh; each tag is inflated with attachToRoot
                // false, so the FlowLayout adds the view itself.
                subjectLayout.setAdapter(new TagAdapter<String>(subjectList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.mine_subject_tv, subjectLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                // In every branch both panels end up GONE; only tvContent changes. A not_pay_money
                // of 150.0 shows the pending-fee notice, and 0.0 shows the order hint.
                alOpen.setVisibility(View.GONE);
                alClose.setVisibility(View.GONE);
                if (userModel.data != null && userModel.data.crm_info.not_pay_money > 0.00) {
                    alClose.setVisibility(View.GONE);
                    tvContent.setText("学员，你有一笔学费待缴哦！");
                } else {
                    alClose.setVisibility(View.GONE);
                    tvContent.setText("点击可查看订单信息");
                }
            }
        }
    }

    /**
     * Resets all counters to "0".
     */
    private void dismissLoginStatus() {
        // Also swaps the two account layouts and clears the name, but it leaves the money texts,
        // the subject tags and the stored token as they are.
        ivHead.setImageResource(R.drawable.icon_my_default);
        alToLogin.setVisibility(View.VISIBLE);
        alLogin.setVisibility(View.GONE);
        alOpen.setVisibility(View.GONE);
        alClose.setVisibility(View.GONE);
        tvOne.setText("0");
        tvTwo.setText("0");
        tvThree.setText("0");
        tvName.setText("");
    }

    private void uploadFile(String headImgPath) {
        File file = new File(headImgPath);
        // A missing file stops the upload with a toast, and the local preview already loaded into
        // ivHead stays.
        if (!file.exists()) {
            ToastUtils.showShort("图片不存在哦");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The upload sends the raw token as a form field together with the image under the
        // multipart field "userfile".
        params.put("token", mToken);
        OkHttpUtils.post().addFile("userfile", PHOTO_FILE_NAME, file).url(NetConstant.UPDATE_HEAD_URL).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the local preview stays on screen.
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            HeadViewRespone headRespone = getSingleGson().fromJson(response, HeadViewRespone.class);
                            // Status 1 stores the returned URL under "headimg", so the next
                            // showLoginStatus loads it, and replaces the local preview with the
                            // server copy. Any other status shows msg when present. Only JSON
                            // syntax errors are caught here.
                            if (headRespone.getStatus() == 1) {
                                HeadViewInfo userContent = headRespone.getData();
                                String headimgUrl = userContent.imageurl;
                                SPUtils.save(MyApp.context, "headimg", headimgUrl);
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.icon_my_default)
                                        .circleCrop();
                                Glide.with(mContext)
                                        .load(headimgUrl)
                                        .apply(options)
                                        .into(ivHead);
                                ToastUtils.showShort("头像上传成功");
                            } else {
                                if (!TextUtils.isEmpty(headRespone.msg)) {
                                    ToastUtils.showShort(UiUtil.decodeUnicode(headRespone.msg));
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting the gate means the next subject-bound page opened after the user returns
        // checks the subject again, unless a click case clears it first.
        isNeedCoursePpw = true;
        UserConstant.isRequestMine = false;
    }

    public void goWebview(String url, int shouldCost) {
        // The gate applies only while no "24" preference exists and isNeedCoursePpw is true. An
        // empty or not-yet-loaded course list (requestSubject fills it asynchronously) gives a
        // toast; otherwise ChoiceSubjectsActivity opens. In both cases the requested URL is not
        // opened.
        if (TextUtils.isEmpty(SPUtils.getString(getContext(), "24")) && isNeedCoursePpw) {
            if (NormalConstant.courseDataList == null || NormalConstant.courseDataList.size() < 1) {
                ToastUtils.showShort("暂无科目可选，请先联系校区报班！");
                return;
            }
            startActivity(new Intent(getContext(), ChoiceSubjectsActivity.class));
            return;
        }
        // The page opens in WebviewActivity with the URL, the is_h5_question flag and shouldCost
        // under "share_coin".
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", url);
        bundle.putBoolean("is_h5_question", is_h5_question);
        bundle.putInt("share_coin", shouldCost);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Same extras as goWebview(String, int) but without the subject gate; the fee bill click uses
     * it.
     */
    public void goWebViewNoSubjects(String url, int shouldCost) {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", url);
        bundle.putBoolean("is_h5_question", is_h5_question);
        bundle.putInt("share_coin", shouldCost);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    private String getSubjectId() {
        final String token = SPUtils.getString(getContext(), "token");
        // Without a token the login screen is started, but the method still returns, with an empty
        // or null token prefix.
        if (TextUtils.isEmpty(token)) {
            getContext().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        // Falls back to "24" when the preference is missing; with token "t1" and a stored "8" the
        // result is "t1/8", which callers append as path segments.
        String subId = (String) SPUtils.get(getContext(), "24", "24");
        return token + "/" + subId;
    }

    private void requestSubject() {
        // Falls back to the stored token when mToken has not been filled yet, so the request
        // carries the current login.
        if (TextUtils.isEmpty(mToken)) {
            mToken = SPUtils.getString(getContext(), "token");
        }
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("token", mToken);
        JSONObject params2JsonObj2 = new JSONObject(params2);
        // Posts {"token": ...} as JSON; JsonCallback parses the reply into CourseDataBean.
        OkGo.<CourseDataBean>post(NetConstant.GET_SUBJECT_URL_NEW).upJson(params2JsonObj2.toString()).execute(new JsonCallback<CourseDataBean>() {
            @Override
            public void onSuccess(Response<CourseDataBean> response) {
                try {
                    CourseDataBean respone = response.body();
                    List<CourseDataBean.DataBean> courseDataList = respone.getData();
                    // The list is published statically for goWebview's gate; until this succeeds,
                    // that gate sees the previous value or null.
                    NormalConstant.courseDataList = courseDataList;
                } catch (Exception e) {
                    // A null body or missing data is logged and leaves the shared list unchanged.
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
     * Both camera and storage write access are needed before the picker dialog opens; the
     * annotation lets EasyPermissions re-run this method under request code 11 once they are
     * granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestPhotoPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "上传头像需要拍照、读取内存权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        } else {
            showCameraDialog(ivHead);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with the unregister in onDestroyView, so login events reach
        // this fragment only while its views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Views are unbound after unregistering, so no event handler touches released views.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginState(LoginOrLogoutEvent loginOrLogoutEvent) {
        // Only events whose isCheck() is true trigger a refresh; the flag is set first so the
        // request is sent even though the logged-out layout is the one showing.
        if (loginOrLogoutEvent.isCheck()) {
            sv.fullScroll(ScrollView.FOCUS_UP);//sv上的所有内容移到最上面
            UserConstant.isRequestMine = true;
            setShowHeadView();
        }
    }

    /**
     * The parameter shadows the field; the preview is loaded through MyFragment.this.ivHead. The
     * dialog's callback opens a single-image picker with a circular 100 by 100 crop, compression
     * and rotation turned off.
     */
    private void showCameraDialog(ImageView ivHead) {
        cameraDialog = new PhotoDialogForOne(mContext);
        cameraDialog.setOnClickListener(new PhotoDialogForOne.OnClickListener() {
            @Override
            public void openCamera() {
                PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isEnableCrop(true)
                        .circleDimmedLayer(true)
                        .isCompress(true)
                        .rotateEnabled(false)
                        .showCropGrid(false)
                        .cropImageWideHigh(100, 100)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                String localPath;
                                // Single selection mode, so only the first item is read.
                                LocalMedia media = result.get(0);
                                // Path priority is cropped, then compressed, then original: a
                                // cropped image uses its crop path even if it was also compressed.
                                if (media.isCut()) {
                                    localPath = media.getCutPath();
                                } else if (media.isCompressed()) {
                                    localPath = media.getCompressPath();
                                } else {
                                    localPath = media.getPath();
                                }

                                // The local file is shown at once as a circular preview;
                                // uploadFile then sends it and, on success, replaces it with the
                                // server URL.
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.icon_my_default)
                                        .circleCrop();
                                Glide.with(mContext)
                                        .load(localPath)
                                        .apply(options)
                                        .into(MyFragment.this.ivHead);
                                uploadFile(localPath);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        cameraDialog.show();
    }


    @AfterPermissionGranted(REQUEST_QRCODE_PERMISSIONS)
    private void requestQRcodePermissions() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Fine location must be granted before MineQRcodeActivity1 opens; after the grant,
        // EasyPermissions re-enters this method under request code 15.
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "生成我的二维码需要定位权限", REQUEST_QRCODE_PERMISSIONS, perms);
        } else {
            startActivity(new Intent(getActivity(), MineQRcodeActivity1.class));
        }

    }

    @OnClick({R.id.iv_head, R.id.al_open, R.id.al_close, R.id.ll_card_container, R.id.iv_two_card, R.id.al_one, R.id.al_agreement, R.id.al_jobs, R.id.al_two, R.id.al_set, R.id.al_order, R.id.al_agreement_not_class, R.id.al_records, R.id.al_learning, R.id.al_to_login, R.id.al_login, R.id.al_my_course, R.id.al_notice, R.id.al_three, R.id.al_fee_bill, R.id.al_attendance_record})
    public void onViewClicked(View view) {
        SPUtils.getString(getContext(), "crm_stu_id");
        switch (view.getId()) {
            case R.id.iv_head:
                if (!checkToken()) {
                    break;
                }
                MobclickAgent.onEvent(mContext, "mine", "头像");
                // The avatar flow needs a connection because the picked image is uploaded right
                // away.
                if (NetStateUtil.isConnected(mContext)) {
                    requestPhotoPermissions();
                } else {
                    ToastUtils.showShort("无网络");
                }
                break;
            case R.id.al_open:
                // Both panel cases only hide the tapped panel; al_open also shows a hint toast.
                alOpen.setVisibility(View.GONE);
                ToastUtils.showLong("点击卡片即可收起订单详情！");
                break;
            case R.id.al_close:
                alClose.setVisibility(View.GONE);
                break;
            case R.id.ll_card_container:
                if (!checkToken()) {
                    break;
                }
                startActivity(new Intent(getActivity(), CardListActivity.class));
                break;
            case R.id.iv_two_card:
                if (!checkToken()) {
                    break;
                }
                MobclickAgent.onEvent(mContext, "mine", "我的二维码");
                requestQRcodePermissions();
                break;
            case R.id.al_two:
                if (!checkToken()) {
                    break;
                }
                // Setting the gate just before goWebview makes the favorites page go through the
                // subject check; its URL is CENTER_BASE_URL + "my_favorite/" + token + "/" +
                // subject.
                isNeedCoursePpw = true;
                MobclickAgent.onEvent(mContext, "mine", "我的收藏");
                goWebview(NetConstant.CENTER_BASE_URL + "my_favorite/" + getSubjectId(), 0);
                break;
            case R.id.al_one:
                if (!checkToken()) {
                    break;
                }
                MobclickAgent.onEvent(mContext, "mine", "观看记录");
                getActivity().startActivity(new Intent(getActivity(), VideoWatchActivity.class).putExtra("videoCacheOrPlay", "视频观看"));
                break;
            case R.id.al_my_course:
                if (!checkToken()) {
                    break;
                }
                getConfirmStatus2();
                break;
            case R.id.al_three:
                if (!checkToken()) {
                    break;
                }
                // The cleared flag lasts until onStop or until another click sets it again.
                isNeedCoursePpw = false;
                MobclickAgent.onEvent(mContext, "study_center", "缓存记录");
                Intent intent = new Intent(getActivity(), VideoDownedActivity.class);
                intent.putExtra("videoCacheOrPlay", "缓存记录");
                startActivity(intent);
                break;
            case R.id.al_learning:
                if (!checkToken()) {
                    break;
                }
                MobclickAgent.onEvent(mContext, "mine", "我的学习记录");
                isNeedCoursePpw = true;
                // Builds CENTER_BASE_URL + "index/" + token + "/" + subject + ".html#history",
                // behind the subject gate.
                goWebview(NetConstant.CENTER_BASE_URL + "index/" + getSubjectId() + ".html#history", 0);
                break;
            case R.id.al_records:
                if (!checkToken()) {
                    break;
                }
                isNeedCoursePpw = false;
                MobclickAgent.onEvent(mContext, "mine", "消费记录");
                startActivity(new Intent(getActivity(), CostListActivity.class));
                break;
            case R.id.al_agreement:
                if (!checkToken()) {
                    break;
                }
                // Storage read and write access are requested under code 2001; only when they are
                // granted does the callback open the learning agreement page, with token and uid
                // as query parameters.
                new RhPermissionHelper(getActivity(), 2001, new PermissionSuccessCallBack() {
                    @Override
                    public void success(int requestCode) {
                        MobclickAgent.onEvent(mContext, "mine", "学习服务协议");
                        isNeedCoursePpw = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "学习服务协议");
                        bundle.putString("h5_url", NetConstant.MY_PROTOCOL + "?token=" + mToken + "&uid=" + mUserId);
                        Intent protocolIntent = new Intent(getActivity(), H5Activity.class);
                        protocolIntent.putExtras(bundle);
                        startActivity(protocolIntent);
                    }
                }, new String[][]{perms});
                break;
            case R.id.al_agreement_not_class:
                if (!checkToken()) {
                    break;
                }
                // Same flow as the learning agreement, but with a different URL and no title
                // extra.
                new RhPermissionHelper(getActivity(), 2001, new PermissionSuccessCallBack() {
                    @Override
                    public void success(int requestCode) {
                        MobclickAgent.onEvent(mContext, "mine", "非课程服务协议");
                        isNeedCoursePpw = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("h5_url", NetConstant.MY_PROTOCOL_NOT_CLASS + "?token=" + mToken + "&uid=" + mUserId);
                        Intent protocolIntent = new Intent(getActivity(), H5Activity.class);
                        protocolIntent.putExtras(bundle);
                        startActivity(protocolIntent);
                    }
                }, new String[][]{perms});
                break;
            case R.id.al_jobs:
                if (!checkToken()) {
                    break;
                }
                MobclickAgent.onEvent(mContext, "mine", "求职申请");
                // Clearing the flag just before goWebview lets the job page open without the
                // subject check.
                isNeedCoursePpw = false;
                goWebview(NetConstant.JOB_HUNTING + "?phone=" + phone + "&token=" + mToken, 0);
                break;
            case R.id.al_set:
                MobclickAgent.onEvent(mContext, "mine", "设置");
                // Settings needs a token; otherwise login opens with isBackBtnVisual set to false.
                if (isHaveToken(mToken)) {
                    getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    Intent setIntent = new Intent(getActivity(), LoginActivity.class);
                    setIntent.putExtra("isBackBtnVisual", false);
                    getActivity().startActivity(setIntent);
                }
                break;
            case R.id.al_login:
                if (!checkToken()) {
                    break;
                }
                MobclickAgent.onEvent(mContext, "mine", "个人资料");
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.al_to_login:
                goLoginAct();
                break;
            case R.id.al_notice:
                if (!checkToken()) {
                    break;
                }
                MobclickAgent.onEvent(mContext, "mine", "通知");
                // Clearing the preference as well as the dot keeps the dot hidden on the next
                // onResume.
                SPUtils.save(mContext, "isReceiveNotice", false);
                ivRed.setVisibility(View.GONE);
                getActivity().startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.al_fee_bill:
                if (!checkToken()) {
                    break;
                }
                MobclickAgent.onEvent(mContext, "mine", "我的缴费单");
                // Fee bill URL with token and uid, opened through the launcher that has no subject
                // gate.
                String feeBillUrl = NetConstant.CENTER_BASE_URL + "my_bill_statement?token=" + mToken + "&uid=" + mUserId;
                goWebViewNoSubjects(feeBillUrl, 0);
                break;
            case R.id.al_order:
                if (!checkToken()) {
                    break;
                }
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.al_attendance_record:
                // No token check here; the attendance page gets the stored user name as its phone
                // parameter.
                isNeedCoursePpw = false;
                Bundle bundle = new Bundle();
                bundle.putString("title", "考勤记录");
                bundle.putString("h5_url", NetConstant.MY_ATTENDANCE_RECORD + "?phone=" + mUserName);
                Intent attenIntent = new Intent(getActivity(), H5Activity.class);
                attenIntent.putExtras(bundle);
                startActivity(attenIntent);
                break;

        }
    }

    private void getConfirmStatus2() {
        // Reads the "phone" preference, a different key from the "username" value held in the
        // field of the same name.
        String phone = SPUtils.getString(MyApp.context, "phone");
        OkGo.<MyBaseResponse<LearnConfirmData>>post(NetConstant.GET_CONFIRM_STATUS_NEW)
                .params("token", mToken)
                .params("phone", phone)
                .execute(new JsonCallback<MyBaseResponse<LearnConfirmData>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<LearnConfirmData>> response) {
                        try {
                            cancelLoading();
                            MyBaseResponse<LearnConfirmData> respone = response.body();
                            // Code 200 with count > 0 opens LearnConfirmActivity with the returned
                            // message and the unconfirmed count; count 0 opens the course page
                            // without the subject gate. Any other code shows a retry toast, and a
                            // parse failure such as null data is only logged.
                            if (respone.code == 200) {
                                LearnConfirmData data = respone.getData();
                                int count = data.getCount();
                                if (count > 0) {//未确认学习的情况
                                    LearnConfirmData.MessageBean message = data.getMessage();
                                    Intent confirmIntent = new Intent(getActivity(), LearnConfirmActivity.class);
                                    confirmIntent.putExtra("id", message.getId());
                                    confirmIntent.putExtra("title", message.getTitle());
                                    confirmIntent.putExtra("content", message.getContent());
                                    confirmIntent.putExtra("url", message.getUrl());
                                    confirmIntent.putExtra("unConfirmCount", count);
                                    startActivity(confirmIntent);
                                } else {
                                    String userCenterUrl = NetConstant.MINE_TAB_MY_COURSE + "?token=" + mToken + "&uid=" + mUserId;
                                    MobclickAgent.onEvent(mContext, "tab_mine", "我的课程");
                                    goWebview(userCenterUrl, "我的课程");
                                }

                            } else {
                                ToastUtils.showShort("数据异常，请重试！");
                            }

                        } catch (Exception e) {
                            LogUtils.e(TAG + "：数据解析异常！");
                        }
                    }

                    @Override
                    public void onStart(Request<MyBaseResponse<LearnConfirmData>, ? extends Request> request) {
                        super.onStart(request);
                        // The loading indicator shown here is cancelled in both onSuccess and
                        // onError.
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
     * Unlike the int overload, this one has no subject gate, sends a title instead of
     * is_h5_question and share_coin, and starts the page through mContext.
     */
    public void goWebview(String url, String title) {
        Bundle webViewBundle = new Bundle();
        final Intent intent = new Intent(getActivity(), WebviewActivity.class);
        webViewBundle.putString("h5_url", url);
        webViewBundle.putString("title", title);
        intent.putExtras(webViewBundle);
        mContext.startActivity(intent);
    }

    public boolean checkToken() {
        // Checks the cached mToken, not the preference, and opens login when it is empty.
        if (TextUtils.isEmpty(mToken)) {
            goLoginAct();
            return false;
        }
        return true;
    }

    public void goLoginAct() {
        // Does nothing when mToken is set, so al_to_login has no effect while a token is cached.
        if (TextUtils.isEmpty(mToken)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible refreshes the screen; becoming hidden clears the flag, so later
        // refreshes request data only while the logged-in layout is showing.
        if (!hidden) {
            setShowHeadView();
        } else {
            UserConstant.isRequestMine = false;
        }
    }

    /**
     * 是否使用 eventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Storage read and write pair that both agreement cases pass to RhPermissionHelper; the field
     * initializer runs at construction, so it is set before any click.
     */
    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
