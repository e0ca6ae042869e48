/*
 * Hosts the home screen: a HomeWBFragment in the content frame, a top-left pop-up with scan and
 * search entries, and a right-side drawer holding a grid of menu items. initData first runs
 * showView, which adds the child page, loads the menu from cached JSON or HOME_MENU_URL, and wires
 * the icons. It then posts the encrypted stored token to CHECK_TOKEN_URL to refresh or reject it.
 * Menu JSON is parsed on a worker thread and reaches the grid through mHandler as message 12. A
 * scan result returns through onActivityResult and becomes a URL for WebviewActivity.
 */
package com.welnefen.kuji.fragment1;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.ScanCodeActivity;
import com.welnefen.kuji.activity.SearchActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.adapter.CommonAdapter1;
import com.welnefen.kuji.adapter.CommonViewHolder1;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.HomeMenuInfo;
import com.welnefen.kuji.bean.respone.TokenResponse1;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.utils.NetStateUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment1 extends BaseFragment1 implements AdapterView.OnItemClickListener {

    private static final String TAG = "HomeFragment1";
    private DrawerLayout mDrawerLayout;
    /**
     * 侧滑条目的父控件
     */
    private LinearLayout mDrawer;
    private FrameLayout contentFL;
    private GridView gv;
    /**
     * Latest parsed menu list; onItemClick indexes it by grid position, so it has to match the
     * list the adapter was built from.
     */
    private List<HomeMenuInfo> items;
    private String mToken;
    private TextView titleTv;
    private ImageView backIv;
    private ImageView rightIv;
    private CustomPopWindow topLeftPopWindow;
    /**
     * Menu JSON read once from storage in showView; a response fetched later is written to storage
     * but not to this field.
     */
    private String result;
    /**
     * Same value as Activity.RESULT_OK; onActivityResult compares the scan screen's result code
     * against it.
     */
    public final int RESULT_OK = -1;
    private boolean loginState;
    private View rootView;

    /**
     * Runs on the Looper of the thread that creates the fragment, so grid updates from the parsing
     * thread in showHomeMenu pass through here; only what 12 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12) {
                items = (List<HomeMenuInfo>) msg.obj;
                gv.setAdapter(new CommonAdapter1<HomeMenuInfo>(getContext(), R.layout.ppw_home_course_gv_item, items) {
                    @Override
                    public void convert(CommonViewHolder1 holder, HomeMenuInfo homeMenuInfo) {
                        holder.getTv(R.id.text).setText(homeMenuInfo.name);
                        // Each image URL goes through NetConstant.formatUrl before Glide loads it,
                        // with disk caching of both original and resized images.
                        Glide.with(HomeFragment1.this).load(NetConstant.formatUrl(homeMenuInfo.pic_url)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getIv(R.id.image));
                    }
                });
                // The listener is set after the adapter, each time a new menu arrives, so clicks
                // index into the list just assigned.
                gv.setOnItemClickListener(HomeFragment1.this);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending message 12 posts, so a late parse cannot touch the grid after the fragment
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_home1;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        mDrawerLayout = rootView.findViewById(R.id.dl);
        backIv = rootView.findViewById(R.id.base_wv_left_iv);
        titleTv = rootView.findViewById(R.id.base_wv_center_title_tv);
        rightIv = rootView.findViewById(R.id.base_wv_right_iv);
        contentFL = rootView.findViewById(R.id.fl_content_home);
        gv = rootView.findViewById(R.id.home_course_gv);
        mDrawer = rootView.findViewById(R.id.lly_drawer);
        // The pop-up is built once here and reused each time the left icon is tapped.
        initTopLeftPopWindow();
    }

    /**
     * 初始化顶部的弹出窗口
     */
    private void initTopLeftPopWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout_home_frg_top, null, false);
        contentView.findViewById(R.id.ll_home_frg_top_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topLeftPopWindow != null) {
                    // Logs a "home_page" analytics event and starts the camera and storage
                    // permission flow; the pop-up closes right away while that flow continues.
                    MobclickAgent.onEvent(mContext, "home_page", "扫描");
                    requestCodeQRCodePermissions();
                    topLeftPopWindow.dissmiss();

                }
            }
        });
        contentView.findViewById(R.id.ll_home_top_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topLeftPopWindow != null) {
                    topLeftPopWindow.dissmiss();
                    mContext.startActivity(new Intent(mContext, SearchActivity.class));
                }
            }
        });
        topLeftPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(contentView).setFocusable(true)
                .setOutsideTouchable(true).create();

    }

    @Override
    protected void initData() {
        // showView runs before the token check, so the child page and menu load start without
        // waiting for the network.
        showView();
        Map map = new HashMap();
        String token = SPUtils.getString(getContext(), "token");
        SafeUtil.getInstance();
        // The stored token is sent encrypted under the key "token"; checkTokenUrl serialises the
        // map as a JSON body.
        map.put("token", SafeUtil.encrypt(token));
        checkTokenUrl(map);
    }

    /**
     * A null or empty token opens LoginActivity and returns true, so callers stop their action; a
     * non-empty token is kept in mToken for building URLs later.
     */
    private boolean checkTokenIsNull() {
        mToken = SPUtils.getString(getContext(), "token");
        if (TextUtils.isEmpty(mToken) || mToken.equals("")) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return true;
        }
        return false;
    }


    private void showView() {
        // The web content page is added to fl_content_home through the hosting activity's fragment
        // manager.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content_home, HomeWBFragment.newInstance());
        transaction.commit();
        result = SPUtils.getString(MyApp.context, "home_menu_data_key");
        // When a cached value exists, this parses the cache instead of calling the network.
        sendHomeMenuRequest();
        //点击左侧的图标，显示顶部的弹出窗口
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkTokenIsNull()){
                    return;
                }
                if (topLeftPopWindow != null) {
                    // Shown below the left icon, shifted 10 pixels left and 40 pixels down.
                    topLeftPopWindow.showAsDropDown(backIv, -10, 40);
                }
            }
        });
        // Drawer handlers are wired only when the layout contains the DrawerLayout; without it,
        // the right icon has no click action.
        if (mDrawerLayout != null) {
            rightIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While no menu is cached and a connection exists, each tap resends the
                    // request, because result stays empty after a fetch.
                    if (TextUtils.isEmpty(result) && NetStateUtil.isConnected(mContext)) {
                        sendHomeMenuRequest();
                    }
                    if (mDrawerLayout.isDrawerOpen(mDrawer)) {
                        mDrawerLayout.closeDrawer(mDrawer);
                    } else {
                        mDrawerLayout.openDrawer(mDrawer);
                    }
                }
            });
            mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    // Opening the drawer by swipe applies the same retry as tapping the right
                    // icon.
                    if (TextUtils.isEmpty(result) && NetStateUtil.isConnected(mContext)) {
                        sendHomeMenuRequest();
                    }
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Closes the drawer when the fragment is hidden, so it is shut when the fragment is
            // shown again.
            isClosedDrawer();
        }
    }


    public void isClosedDrawer() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(mDrawer)) {
                mDrawerLayout.closeDrawer(mDrawer);
            }
        }
    }

    private void showHomeMenu(final String result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Empty input sends no message, so the grid keeps its current content.
                if (!TextUtils.isEmpty(result)) {
                    String data = "";
                    try {
                        JSONObject obj = new JSONObject(result);
                        // If "data" is missing or the JSON fails to parse, data stays empty and
                        // Gson yields null, so message 12 carries a null list.
                        data = obj.getString("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    items = new Gson().fromJson(data, new TypeToken<List<HomeMenuInfo>>() {
                    }.getType());
                    // The list reaches the grid only through mHandler, since this code runs on a
                    // worker thread.
                    Message msg = mHandler.obtainMessage();
                    msg.obj = items;
                    msg.what = 12;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    private void sendHomeMenuRequest() {
        // A cached response short-circuits the request; only an empty cache goes to HOME_MENU_URL.
        if (!TextUtils.isEmpty(result)) {
            showHomeMenu(result);
            return;
        }
        OkHttpUtils.getInstance().get().url(NetConstant.HOME_MENU_URL).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                // The response is shown at once and written to storage on a separate thread, so a
                // later showView can read it without a request.
                showHomeMenu(response);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(response)) {
                            SPUtils.save(MyApp.context, "home_menu_data_key", response);
                        }
                    }
                }).start();
            }

        });
    }

    private void checkTokenUrl(Map map) {
        // Posts the map as a JSON body with a UTF-8 JSON content type.
        OkHttpUtils.getInstance()
                .postString()
                .url(NetConstant.CHECK_TOKEN_URL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(getSingleGson().toJson(map))
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            TokenResponse1 res = getSingleGson().fromJson(response, TokenResponse1.class);
                            // Status 1 means the token is valid, and the returned token replaces
                            // the stored one. Any other status with a non-empty message sends the
                            // user to login, while an empty message does nothing. Parse errors,
                            // including a null body or null data, are only logged.
                            if (res.getStatus() == 1) {
                                String token = res.getData().token;
                                SPUtils.save(getContext(), "token", token);
                            } else if (!TextUtils.isEmpty(res.msg)){
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeMenuInfo menuInfo = items.get(position);
        if (mDrawerLayout != null) {
            // "首页" only closes the drawer with animation. Any other item closes it without
            // animation, so the new page opens over a shut drawer, and passes its url as "h5_url"
            // to HomeTopicActivity.
            if ("首页".equals(menuInfo.name)) {//直接关闭侧边栏就行
                mDrawerLayout.closeDrawer(mDrawer);
            } else {
                mDrawerLayout.closeDrawer(mDrawer, false);
                Intent intent = new Intent(getActivity(), HomeTopicActivity.class);
                intent.putExtra("h5_url", menuInfo.url);
                startActivity(intent);
            }
        }
    }

    private void requestCodeQRCodePermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        //去扫码
        new RhPermissionHelper(mContext, 2001, new PermissionSuccessCallBack() {
            @Override
            public void success(int i) {
                Intent intent = new Intent(mContext, ScanCodeActivity.class);
                startActivityForResult(intent, 0);
            }
        }, new String[][]{
                permissions
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the request code 0 from the scan launch is not
        // compared.
        if (resultCode == RESULT_OK) {
            // A missing token stops here and opens login before any URL is built.
            if (checkTokenIsNull()){
                return;
            }
            Bundle bundle;
            String url;
            bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String resultType = bundle.getString("scanResultType");
            String result = bundle.getString("result");
            if (!TextUtils.isEmpty(resultType) && TextUtils.equals(resultType, "购买课程二维码")) {
                if (result == null) {
                    return;
                }
                String code;
                // A leading slash is stripped; for example, "/abc123" becomes "abc123", giving
                // COURSE_URL + "abc123/" + token + ".html".
                if (result.startsWith("/")) {
                    code = result.substring(1);
                } else {
                    code = result;
                }
                url = NetConstant.COURSE_URL + code + "/" + mToken + ".html";
            } else {
                String longitude = bundle.getString("longitude");
                String latitude = bundle.getString("latitude");
                String locationAddress = bundle.getString("locationAddress");
                String trustedHost = Uri.parse(NetConstant.COURSE_URL).getHost();
                // The token is appended only when the scanned link's host matches COURSE_URL's
                // host, ignoring case; links to any other host get no token.
                if (result != null && trustedHost != null && trustedHost.equalsIgnoreCase(Uri.parse(result).getHost())) {
                    result += "&token=" + mToken;
                }
                // Location values are URL-encoded and appended to every non-course link, whether
                // or not the token was added.
                result += ("&longitude=" + Uri.encode(longitude) + "&latitude=" + Uri.encode(latitude) + "&locationAddress=" + Uri.encode(locationAddress));
                url = result;
            }
            Bundle bundle2 = new Bundle();
            Intent intent1 = new Intent(getActivity(), WebviewActivity.class);
            bundle2.putString("h5_url", url);
            intent1.putExtras(bundle2);
            // Both branches end here, opening WebviewActivity with the built URL under "h5_url".
            mContext.startActivity(intent1);
        }
    }

}
