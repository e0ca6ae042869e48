/*
 * Handles push broadcasts from the push service. Every intent with extras first goes through
 * parseNoitceMsg, which copies the url and title of a custom message's EXTRA JSON into static
 * fields on UserConstant, and is then dispatched by action. Custom messages and notification
 * arrivals set the "isReceiveNotice" preference, and custom messages also post a sticky KickEvent.
 * Opening a notification parses EXTRA into a NotificationDataBean and starts either
 * WebviewActivity or NoticeContentActivity.
 */
package com.welnefen.kuji.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.welnefen.kuji.activity.NoticeContentActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.bean.NotificationDataBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.constant.UserConstant;
import com.welnefen.kuji.utils.AppUtil;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.SPUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "推送广播";
    Bundle bundleNot = new Bundle();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras nothing is handled, not even registration or connection actions.
        if(bundle==null){return;}
        String it = bundle.getString("cn.jpush.android.MESSAGE");
        // Runs before the action dispatch, so the UserConstant fields are already updated when
        // processCustomMessage posts its event for the same intent.
        parseNoitceMsg(bundle, it, intent);

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // Saved for both custom messages and notification arrivals, but not when a
            // notification is opened.
            SPUtils.save(context,"isReceiveNotice",true);
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            SPUtils.save(context,"isReceiveNotice",true);
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //打开自定义的Activity

            if (TextUtils.isEmpty("cn.jpush.android.EXTRA")) {
                return;
            }
            String extraJson = bundle.getString("cn.jpush.android.EXTRA");
            try {
                NotificationDataBean notificationDataBean = JSON.parseObject(extraJson, NotificationDataBean.class);
                // A null bean ends handling without opening any screen.
                if(notificationDataBean==null)return;
                String title = notificationDataBean.getTitle();
                String type = notificationDataBean.getType();
                String subject = notificationDataBean.getSubject();
                // Only type "3" goes to the home page; any other type, including null or empty,
                // opens NoticeContentActivity with the bean's url.
                if(!TextUtils.isEmpty(type)&&type.equals("3")) {
                    //跳到首页
                    String homeUrl = NetConstant.CENTER_BASE_URL+"index/"+ subject +".html#online";
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("h5_url",appendGetParams2WebUrl(homeUrl,context));
                    bundle1.putString("title", title);
                    Intent intent1 = new Intent(context, WebviewActivity.class);
                    intent1.putExtras(bundle1);
                    // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP
                    // reuses an existing instance and removes the activities above it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
                else {
                    //跳转链接webview
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("noticeUrl", notificationDataBean.getUrl());
                    bundle1.putString("noticeTitle", title);
                    Intent intent1 = new Intent(context, NoticeContentActivity.class);
                    intent1.putExtras(bundle1);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            //富推送回调，不做处理

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        }

    }

    /**
     * url must be non-null. Only URLs that contain COURSE_URL or HOME_URL get "?version=" plus the
     * app name from AppUtil; any other URL is returned unchanged.
     */
    public String appendGetParams2WebUrl(String url,Context context) {
        if(url.contains(NetConstant.COURSE_URL)||url.contains(NetConstant.HOME_URL)) {
            url += ("?version=" + AppUtil.getAppName(context));
        }
        return url;
    }

    /**
     * 解析通知栏信息
     */
    private void parseNoitceMsg(Bundle bundle, String it, Intent intent) {
        // TextUtils.equals accepts null, so a missing message text still passes the "logout"
        // check.
        if (("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))
                && (!TextUtils.equals("logout", it))) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            if (TextUtils.isEmpty(extra)) {
                return;
            }
            try {
                Log.e("parseNoitceMsg", extra);
                JSONObject jsonObject = new JSONObject(extra);
                // getString throws when a key is missing, and the catch below absorbs it. If "url"
                // is missing, neither field changes; if only "title" is missing, the url is
                // already stored.
                UserConstant.noticeUrl = jsonObject.getString("url");
                UserConstant.noticeTitle = jsonObject.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return "";
        }
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no lines and only writes a log entry.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    LogUtils.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid EXTRA JSON is logged and the loop carries on with the remaining
                    // keys.
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        LogUtils.e(TAG, "极光踢出--processCustomMessage--");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                // A missing "info" throws JSONException, which is caught below, so no event is
                // posted for that message.
                String info = (String) extraJson.get("info");
                LogUtils.e(TAG, "极光踢出--message--" + message +"---info--"+info);
                // Sticky, so a subscriber that registers after this broadcast still receives the
                // latest KickEvent.
                EventBusUtils.postSticky(new KickEvent(message,info));
                LogUtils.e(TAG, "极光踢出--eventBus发送--");
            } catch (JSONException e) {
                LogUtils.e(TAG, "Get message extra JSON error!");
            }
        }
    }
}
