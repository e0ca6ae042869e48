/*
 * Shows the user's messages on two swipeable pages: system messages and class reminders. Each page
 * is a ListView with an empty-state layout, and both sit in a ViewPager. initView builds the pages
 * and keeps the two header buttons in step with the pager. initData posts one JSON request, and
 * its reply fills both lists. Each list's click handler opens either a WebView page or the notice
 * content screen. A single LoadingDialog field is shown before the request, dismissed after it,
 * and cancelled when the fragment is destroyed.
 */
package com.welnefen.kuji.fragment1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.NoticeContentActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.adapter.CommonAdapter;
import com.welnefen.kuji.adapter.CommonViewHoder;
import com.welnefen.kuji.adapter.ViewPagerAdapter;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.NoticeNetModel;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.ui.LoadingDialog;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class NoticeFragment1 extends BaseFragment1 {

    private ViewPager viewPager;
    private Button system_bt, class_bt;
    private ListView systemListView;
    private ListView classListView;
    //暂无数据的layout
    private LinearLayout emptyViewSystem, emptyViewClass;
    //加载loading
    private LoadingDialog loadingDialog;

    @Override
    protected void initView(View rootView) {
        setTitle("我的消息");
        setRightIvVisible(false);

        system_bt = rootView.findViewById(R.id.system_bt);
        class_bt = rootView.findViewById(R.id.class_bt);

        List<View> viewList = new ArrayList<>();

        // The list and empty views found by id inside these inflated layouts are kept in fields,
        // so the network callback can later show or hide them.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.noticesystem, null);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.noticeclass, null);

        systemListView = view1.findViewById(R.id.system_lv);
        emptyViewSystem = view1.findViewById(R.id.emptyView1);

        FrameLayout systemLayout = view1.findViewById(R.id.system_layout);
        // Page order in viewList sets the pager indices: 0 is system messages and 1 is class
        // reminders. The page listener and the button clicks below rely on this order.
        viewList.add(systemLayout);

        emptyViewClass = view2.findViewById(R.id.emptyView2);
        classListView = view2.findViewById(R.id.class_lv);

        FrameLayout classLayout = view2.findViewById(R.id.class_layout);
        viewList.add(classLayout);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewList);
        viewPager = rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(viewPagerAdapter);

        // Only a page change restyles the buttons. The selected side gets the checked drawable and
        // white text, and the other side gets the plain drawable and blue_title text. Any index
        // other than 0 or 1 is ignored, which matches the two pages added above.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        system_bt.setBackgroundResource(R.drawable.noticebuttonstyleft_checked);
                        class_bt.setBackgroundResource(R.drawable.noticebuttonstyright);
                        system_bt.setTextColor(mContext.getResources().getColor(R.color.white));
                        class_bt.setTextColor(mContext.getResources().getColor(R.color.blue_title));
                        break;
                    case 1:
                        system_bt.setBackgroundResource(R.drawable.noticebuttonstyleft);
                        class_bt.setBackgroundResource(R.drawable.noticebuttonstyright_checked);
                        system_bt.setTextColor(mContext.getResources().getColor(R.color.blue_title));
                        class_bt.setTextColor(mContext.getResources().getColor(R.color.white));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Tapping a button only moves the pager. The resulting onPageSelected call does the
        // restyling when the page actually changes, so swipes and taps share one path.
        system_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        class_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

    }

    @Override
    protected void initData() {
        // This is the only call that loads data. The lists stay unbound until its response
        // arrives.
        sendPostJsonNoticeRequest();
    }

    /**
     * Binds the system list and its click handler from the parsed reply. When mContext is null it
     * returns without touching the list.
     */
    private void setSystemListView(final List<NoticeNetModel.DataBean.SystemMessagesBean> noticeInfos) {
        if (mContext == null) {
            return;
        }
        // The adapter is built with the application context from MyApp. Each row shows the title,
        // the content with blanks removed by UiUtil.replaceBlank, the publish date, and an icon
        // loaded from a URL.
        systemListView.setAdapter(new CommonAdapter<NoticeNetModel.DataBean.SystemMessagesBean>(MyApp.context, noticeInfos, R.layout.notice_lv_item) {
            @Override
            public void convert(CommonViewHoder hoder, NoticeNetModel.DataBean.SystemMessagesBean item) {
                String noticeContent = UiUtil.replaceBlank(item.getContent());
                hoder.setText(R.id.notice_title, item.getTitle());
                hoder.setText(R.id.notice_content, noticeContent);
                hoder.setText(R.id.notice_date, item.getPublishDate());
                hoder.setImageByUrl(R.id.notice_logo, item.getIcon());
            }
        });

        systemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list handed to the adapter, since no header rows are
                // added to this ListView.
                NoticeNetModel.DataBean.SystemMessagesBean bean = noticeInfos.get(position);
                String type = bean.getType();
                String subject = bean.getSubject();
                // Type "3" opens a web page built from subject: with subject "abc" the URL is
                // CENTER_BASE_URL followed by "index/abc.html#online". A null or empty type, or
                // any other value, goes to the notice content screen.
                if (!TextUtils.isEmpty(type) && type.equals("3")) {
                    //类型3打开网页
                    String full_url = NetConstant.CENTER_BASE_URL + "index/" + subject + ".html#online";
                    Bundle bundle = new Bundle();
                    // appendGetParams2WebUrl changes this URL only when it contains COURSE_URL or
                    // HOME_URL; otherwise WebviewActivity receives it as built.
                    bundle.putString("h5_url", appendGetParams2WebUrl(full_url, mContext));
                    bundle.putString("title", bean.getTitle());
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtras(bundle);
                    // NEW_TASK lets the intent start from any context. CLEAR_TOP closes any
                    // activities above an existing WebviewActivity in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    //普通通知消息
                    Bundle bundle = new Bundle();
                    // NoticeContentActivity receives the title and URL under the keys noticeTitle
                    // and noticeUrl. Class reminders use the same keys.
                    bundle.putString("noticeTitle", noticeInfos.get(position).getTitle());
                    bundle.putString("noticeUrl", noticeInfos.get(position).getUrl());
                    Intent intent = new Intent(getActivity(), NoticeContentActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Follows the same pattern as setSystemListView for reminder messages, except that every click
     * goes to the notice content screen whatever the message type.
     */
    private void setClassListView(final List<NoticeNetModel.DataBean.RemindMessagesBean> classNoticeInfos) {
        if (mContext == null) {
            return;
        }
        classListView.setAdapter(new CommonAdapter<NoticeNetModel.DataBean.RemindMessagesBean>(MyApp.context, classNoticeInfos, R.layout.notice_lv_item) {
            @Override
            public void convert(CommonViewHoder hoder, NoticeNetModel.DataBean.RemindMessagesBean item) {
                String noticeContent = UiUtil.replaceBlank(item.getContent());
                hoder.setText(R.id.notice_title, item.getTitle());
                hoder.setText(R.id.notice_content, noticeContent);
                hoder.setText(R.id.notice_date, item.getPublishDate());
                hoder.setImageByUrl(R.id.notice_logo, item.getIcon());
            }
        });

        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticeNetModel.DataBean.RemindMessagesBean bean = classNoticeInfos.get(position);
                toNoticeContentActivity(position);
            }

            private void toNoticeContentActivity(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("noticeTitle", classNoticeInfos.get(position).getTitle());
                bundle.putString("noticeUrl", classNoticeInfos.get(position).getUrl());
                Intent intent = new Intent(getActivity(), NoticeContentActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    //拼接get参数到url
    public String appendGetParams2WebUrl(String url, Context context) {
        // Appends a query only when the URL contains COURSE_URL or HOME_URL, joined with "?". For
        // url "u" and an app name "N" from AppUtil.getAppName, the result is "u?version=N".
        if (url.contains(NetConstant.COURSE_URL) || url.contains(NetConstant.HOME_URL)) {
            String join = "?";
            String param = "version=" + AppUtil.getAppName(context);
            return url + join + param;
        } else {
            return url;
        }
    }

    private void sendPostJsonNoticeRequest() {
        // The stored token is sent encrypted by SafeUtil.encrypt together with the app version
        // name, serialized into a JSON body by getSingleGson.
        String token = SPUtils.getString(mContext, "token");
        String versionName = AppUtil.getVersionName(mContext);
        Map params = new HashMap<>();
        params.put("token", SafeUtil.encrypt(token));
        params.put("versionName", versionName);
        OkHttpUtils.getInstance();
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url(NetConstant.NOTICE_URL)
                .content(getSingleGson().toJson(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed call only shows a toast. The lists and empty views keep their
                        // previous state, and onAfter still dismisses the loading dialog.
                        ToastUtils.showShort("网络异常");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            NoticeNetModel noticeNetModel = JSON.parseObject(s, NoticeNetModel.class);
                            int status = noticeNetModel.getStatus();

                            // Status 1 means success. Each list is shown when it has at least one
                            // item, and its empty view otherwise; for example, no system messages
                            // and two reminders shows emptyViewSystem and classListView.
                            if (status == 1) {
                                NoticeNetModel.DataBean data = noticeNetModel.getData();
                                List<NoticeNetModel.DataBean.SystemMessagesBean> systemInfosList = data.getSystemMessages();
                                List<NoticeNetModel.DataBean.RemindMessagesBean> classInfosList = data.getRemindMessages();

                                boolean systemInfosListVisibility = systemInfosList.size() != 0;
                                boolean classInfosListVisibility = classInfosList.size() != 0;

                                systemListView.setVisibility(systemInfosListVisibility ? View.VISIBLE : View.GONE);
                                emptyViewSystem.setVisibility(systemInfosListVisibility ? View.GONE : View.VISIBLE);
                                classListView.setVisibility(classInfosListVisibility ? View.VISIBLE : View.GONE);
                                emptyViewClass.setVisibility(classInfosListVisibility ? View.GONE : View.VISIBLE);

                                // Adapters are bound even for empty lists, which replaces whatever
                                // a previous response set.
                                setSystemListView(systemInfosList);
                                setClassListView(classInfosList);

                            } else {
                                // Any other status hides both lists and shows both empty views.
                                emptyViewSystem.setVisibility(View.VISIBLE);
                                emptyViewClass.setVisibility(View.VISIBLE);

                                systemListView.setVisibility(View.GONE);
                                classListView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // A null reply, data object or list throws before any view is changed,
                            // and the exception is only logged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Dismisses the dialog only while it is still showing. onAfter runs after
                        // both onResponse and onError.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Shows the dialog as the request starts, pairing with the dismissal in
                        // onAfter.
                        createLoadDialog();
                    }
                });
    }

    // 创建loading
    public void createLoadDialog() {
        // Reuses the existing dialog if there is one, so repeated requests do not stack dialogs.
        // Touches outside the dialog do not dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setLoadingText("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the field keeps the dialog from outliving the fragment. A later
        // onAfter then sees null and does nothing.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_notice;
    }
}
