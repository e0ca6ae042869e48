/*
 * Tests the QR scanner, the user's own QR codes and the window.renhe JavaScript bridge of the H5
 * screens under Robolectric. A scan is simulated by pick: it encodes text as a QR image, stores it
 * as a PNG, has Album answer media-store queries with that file and then answers the scanner's
 * album picker. The scanner's result is handed back to its caller through result, and the screen
 * that follows is checked through opened. Bridge methods are called directly on the object from
 * the WebView shadow, and dialogs, toasts, loaded URLs and the local server's recorded state are
 * checked. Native graphics mode gives zxing real pixels to encode and decode.
 */
package com.welnefen.kuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.MineQRcodeActivity1;
import com.welnefen.kuji.activity.OrderActivity;
import com.welnefen.kuji.activity.OrderListActivity;
import com.welnefen.kuji.activity.ScanCodeActivity;
import com.welnefen.kuji.activity.SuggestActivity;
import com.welnefen.kuji.activity.SweepCodeLandingActivity;
import com.welnefen.kuji.activity.WebViewLandscapeActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.base.WBFragment0;
import com.welnefen.kuji.base.WBFragmentLandscape0;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.fragment1.WebViewFragment1;
import com.welnefen.kuji.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** QR codes, and the H5 pages' JavaScript bridge. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebAndQrJobsTest extends AppTest {

    /**
     * PHONE is the account that logs in; it is also expected as username and in the share reward
     * URL.
     */
    private static final String PHONE = "13800000001";

    /**
     * A location fix and a geocoder answer are simulated before scanning, and the sign-in URL
     * opened afterward must carry the token, the coordinates and the address. A code for another
     * host must not get the token.
     */
    @Test
    public void albumQrWithLocationOpensTheSignInPage() throws Exception {
        MainActivity main = mainLoggedIn();
        Intent toScan = scanFromHome(main);
        ScanCodeActivity scan = start(ScanCodeActivity.class, toScan);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.0602551);
        fix.setLongitude(118.7968771);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "南京市鼓楼区中山路1号");
        // The geocoder sits inside the scanner's private location client, so both are reached by
        // reflection to give it a canned address.
        Object locationClient = ReflectionHelpers.getField(scan, "mlocationClient");
        shadowOf((Geocoder) ReflectionHelpers.getField(locationClient, "geocoder")).setFromLocation(Collections.singletonList(address));

        pick(scan, "http://127.0.0.1/sign?cls=7");
        waitFor(scan::isFinishing);
        // Coordinates are cut to six decimals: 118.7968771 becomes 118.796877 and 32.0602551
        // becomes 32.060255. The address is URI-encoded.
        assertEquals("http://127.0.0.1/sign?cls=7&token=" + token() + "&longitude=118.796877&latitude=32.060255"
                + "&locationAddress=" + Uri.encode("南京市鼓楼区中山路1号"), result(main, toScan, scan, WebviewActivity.class).getStringExtra("h5_url"));

        // The same result intent with its result extra replaced points at another host, so no
        // second scan is needed.
        Intent foreign = new Intent(shadowOf(scan).getResultIntent()).putExtra("result", "http://example.com/sign?cls=7");
        shadowOf(main).receiveResult(scanFromHome(main), Activity.RESULT_OK, foreign);
        assertFalse(opened(main, WebviewActivity.class).getStringExtra("h5_url").contains(token()));
    }

    /**
     * A plain-text code is refused in a dialog. With the token cleared, a guid code sends the user
     * to login first, and a successful login finishes the scanner and opens the landing screen
     * with the scanned guid.
     */
    @Test
    public void unknownCodeIsRefusedAndAScanAfterTheSessionEndedResumesAfterLogin() throws Exception {
        MainActivity main = mainLoggedIn();
        ScanCodeActivity scan = start(ScanCodeActivity.class, scanFromHome(main));
        pick(scan, "hello");
        waitFor(() -> shown("二维码错误，请提供正确的二维码扫描"));

        // An empty token counts as logged out.
        SPUtils.save(app(), "token", "");
        pick(scan, "guid:web-19");
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent toLogin = opened(scan, LoginActivity.class);
        assertTrue(toLogin.getBooleanExtra("isFromScan", false));
        LoginActivity login = start(LoginActivity.class, toLogin);
        ((EditText) login.findViewById(R.id.login_account_et)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("123456");
        login.findViewById(R.id.login_login_bt).performClick();
        waitFor(login::isFinishing);
        assertTrue(scan.isFinishing());
        // The guid extra keeps the scanned guid: prefix.
        assertEquals("guid:web-19", follow(scan, SweepCodeLandingActivity.class).getIntent().getStringExtra("guid"));
    }

    /**
     * Confirming on the landing screen posts one web login to the server, with the guid stripped
     * of its guid: prefix and the user id, then toasts and closes.
     */
    @Test
    public void webLoginCodePostsTheGuidAndSaysLoggedIn() throws Exception {
        MainActivity main = mainLoggedIn();
        ScanCodeActivity scan = start(ScanCodeActivity.class, scanFromHome(main));
        pick(scan, "guid:web-20");
        waitFor(scan::isFinishing);
        SweepCodeLandingActivity sweep = follow(scan, SweepCodeLandingActivity.class);
        JsonArray logins = server.state().getAsJsonArray("qr_logins");
        // The size before the tap gives the index of the new entry.
        int before = logins.size();
        sweep.findViewById(R.id.btn_login).performClick();
        waitForToast("登陆成功");
        assertTrue(sweep.isFinishing());
        assertEquals(before + 1, logins.size());
        assertEquals("web-20", logins.get(before).getAsJsonObject().get("guid").getAsString());
        assertEquals("1001", logins.get(before).getAsJsonObject().get("userid").getAsString());
    }

    /**
     * A guid without the guid: prefix is refused and closed as soon as the screen starts. An
     * expired token is refused by the server after the tap. An empty token leads to the login
     * screen.
     */
    @Test
    public void badCodeMissingOrExpiredLoginIsRefused() throws Exception {
        loginAs(PHONE);
        SweepCodeLandingActivity bad = start(SweepCodeLandingActivity.class, intent(SweepCodeLandingActivity.class).putExtra("guid", "web-20"));
        assertTrue(toasted("请重新进行扫描登陆！"));
        assertTrue(bad.isFinishing());

        Intent scanned = intent(SweepCodeLandingActivity.class).putExtra("guid", "guid:web-20");
        SPUtils.save(app(), "token", "expired");
        SweepCodeLandingActivity expired = start(SweepCodeLandingActivity.class, scanned);
        expired.findViewById(R.id.btn_login).performClick();
        waitForToast("请在APP重新登录后，重新进行扫描登陆！");
        assertTrue(expired.isFinishing());

        SPUtils.save(app(), "token", "");
        SweepCodeLandingActivity loggedOut = start(SweepCodeLandingActivity.class, scanned);
        loggedOut.findViewById(R.id.btn_login).performClick();
        waitForToast("登陆失效，请重新登录！");
        opened(loggedOut, LoginActivity.class);
    }

    /**
     * A homework code opens its URL unchanged as a POST page. A course path opens COURSE_URL with
     * the leading slash dropped and /token.html appended, e.g. /ol/course/detail/all/88 becomes
     * COURSE_URL + ol/course/detail/all/88/<token>.html.
     */
    @Test
    public void homeworkAndCoursePurchaseCodesOpenTheirPages() throws Exception {
        MainActivity main = mainLoggedIn();
        ScanCodeActivity scan = start(ScanCodeActivity.class, scanFromHome(main));
        // A fixed address, not the stand-in's: its port changes per run, and zxing can't read back some of those codes.
        String homework = "http://127.0.0.1/o2o/appclasses/classwork_qrcode/5.html";
        pick(scan, homework);
        waitFor(scan::isFinishing);
        Intent scores = opened(scan, WebviewActivity.class);
        assertEquals(homework, scores.getStringExtra("h5_url"));
        assertTrue(scores.getBooleanExtra("post_style", false));

        Intent toScan = scanFromHome(main);
        ScanCodeActivity again = start(ScanCodeActivity.class, toScan);
        pick(again, "/ol/course/detail/all/88");
        waitFor(again::isFinishing);
        assertEquals(NetConstant.COURSE_URL + "ol/course/detail/all/88/" + token() + ".html",
                result(main, toScan, again, WebviewActivity.class).getStringExtra("h5_url"));
    }

    /**
     * The fourth bottom tab leads to the user's codes. The sign-in code holds the uid and crm id.
     * The second code loads asynchronously and holds the crm id as tk_tracer_id, and the two list
     * buttons open those lists.
     */
    @Test
    public void myQrCodesCarryMyIdsAndTheListsOpenTheirPages() throws Exception {
        MainActivity main = mainLoggedIn();
        ((ViewGroup) main.findViewById(R.id.main_bottom_controls)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_two_card).performClick();
        MineQRcodeActivity1 codes = follow(main, MineQRcodeActivity1.class);
        assertEquals(NetConstant.MY_TWO_CODE_URL + "?uid=1001&crm_stu_id=" + crmId(), decode(codes.findViewById(R.id.iv_sign_in_code)));
        ImageView tuoke = codes.findViewById(R.id.stu_qrcode_iv);
        waitFor(() -> tuoke.getDrawable() != null);
        assertEquals(NetConstant.TUOKE_QRCODE + "&tk_tracer_id=" + crmId(), decode(tuoke));

        codes.findViewById(R.id.bt_stu_info).performClick();
        assertEquals(NetConstant.TUOKE_INFO_LIST + "&tk_tracer_id=" + crmId(), opened(codes, HomeTopicActivity.class).getStringExtra("h5_url"));
        codes.findViewById(R.id.bt_reward).performClick();
        assertEquals(NetConstant.TUOKE_REWARD_LIST + "&tk_tracer_id=" + crmId(), opened(codes, HomeTopicActivity.class).getStringExtra("h5_url"));
    }

    /**
     * A loopback server on a free port records the paths it is asked for. Tapping the share option
     * must request the callback URL once, go back in the page once and toast success. The server
     * is stopped even when an assertion fails.
     */
    @Test
    public void sharingAPageToWeChatRequestsTheRewardCallback() throws Exception {
        loginAs(PHONE);
        List<String> rewards = new CopyOnWriteArrayList<>();
        HttpServer reward = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        reward.createContext("/", ex -> {
            rewards.add(ex.getRequestURI().toString());
            // Status 200 with a length of -1 sends no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        reward.start();
        try {
            WebviewActivity page = page(NetConstant.MY_VIRTUAL_COIN + PHONE);
            WebViewFragment1.WBVJSCallAndroid renhe = renhe(page);
            shadowOf(web(page)).setCanGoBack(true);
            renhe.wechatShare("学习币", "分享领学习币", "http://127.0.0.1/share/7", "http://127.0.0.1:"
                    + reward.getAddress().getPort() + "/coin?stu_phone=" + PHONE);
            shownWith(R.id.ppw_share_weixin).findViewById(R.id.ppw_share_weixin).performClick();
            waitFor(() -> shadowOf(web(page)).getGoBackInvocations() == 1);
            assertEquals(Collections.singletonList("/coin?stu_phone=" + PHONE), rewards);
            assertTrue(toasted("微信分享成功"));
        } finally {
            reward.stop(0);
        }
    }

    /**
     * isLogin with xz refuses and shows an email popup. A malformed address is rejected with a
     * toast. A valid one is saved, a sending dialog is shown, the page's sendEmail() is called,
     * and after 3 s the dialog and the popup are closed.
     */
    @Test
    public void emailPopupChecksTheAddressSavesItAndAsksThePageToSend() throws Exception {
        loginAs(PHONE);
        WebviewActivity page = page(NetConstant.COURSE_URL + "ol/material/3.html");
        assertFalse(this.<WebViewFragment1.WBVJSCallAndroid>renhe(page).isLogin("xz", "ol/material/3/download"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText email = popup.findViewById(R.id.et_email_input);
        email.setText("me@example");
        popup.findViewById(R.id.btn_send_email).performClick();
        waitForToast("输入邮箱格式错误，请重新输入正确的邮箱");
        email.setText("me@example.com");
        popup.findViewById(R.id.btn_send_email).performClick();
        assertEquals("me@example.com", SPUtils.getString(app(), "email"));
        assertTrue(shown("邮件发送中"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:sendEmail()", shadowOf(web(page)).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shown("邮件发送中"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * The main screen's bridge opens the agreement page with the token, and that page loads the
     * same URL. Disagreeing opens feedback with suggest_type 1.
     */
    @Test
    public void netSignAgreeOpensMyAgreementAndDisagreeOpensFeedback() throws Exception {
        MainActivity main = mainLoggedIn();
        WBFragment0.JSCallAndroid renhe = (WBFragment0.JSCallAndroid) shadowOf(web(main)).getJavascriptInterface("renhe");
        renhe.JS_OnNetsignAgree();
        shadowOf(Looper.getMainLooper()).idle();
        Intent agreement = opened(main, WebviewActivity.class);
        assertEquals(NetConstant.MY_PROTOCOL + "?token=" + token(), agreement.getStringExtra("h5_url"));
        assertEquals(NetConstant.MY_PROTOCOL + "?token=" + token(), shadowOf(web(start(WebviewActivity.class, agreement))).getLastLoadedUrl());

        renhe.JS_OnNetsignDisagree();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, opened(main, SuggestActivity.class).getIntExtra("suggest_type", 0));
    }

    /**
     * Checks the bridge's answers (version, user JSON, title) and the screens its calls open.
     * Logged out, isLogin refuses and opens login.
     */
    @Test
    public void bridgeAnswersThePageAndOpensScreens() throws Exception {
        MainActivity main = mainLoggedIn();
        SPUtils.save(app(), "email", "me@example.com");
        // Calls next until it returns null, so intents queued while the main screen started are
        // not taken for the ones checked below.
        while (next(main) != null) {
        }
        WebviewActivity page = page(NetConstant.COURSE_URL + "ol/course/index/3.html");
        WebViewFragment1.WBVJSCallAndroid renhe = renhe(page);
        assertEquals(page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName, renhe.getVersion());
        JsonObject user = JsonParser.parseString(renhe.getUserInfo()).getAsJsonObject();
        assertEquals(PHONE, user.get("username").getAsString());
        assertEquals("me@example.com", user.get("email").getAsString());
        // The title is shown without its tags and surrounding spaces.
        renhe.getTitle("<b> 课程详情 </b>");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("课程详情", ((TextView) page.findViewById(R.id.base_head1_center_title_tv)).getText().toString());
        renhe.showHint("已收藏");
        renhe.advice("10001");
        renhe.goUrl("");
        // Waits for the QQ toast; the other two toasts are checked only after it has appeared.
        waitForToast("您的手机暂未安装QQ客户端");
        assertTrue(toasted("已收藏") && toasted("请稍后重试"));
        assertTrue(renhe.isLogin("st", "127.0.0.1/ol/course/4.html"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/ol/course/4.html", shadowOf(web(page)).getLastLoadedUrl());

        renhe.goUrl("http://127.0.0.1/ol/news/1.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/ol/news/1.html", opened(page, WebviewActivity.class).getStringExtra("h5_url"));
        renhe.goHorizontalUrl(NetConstant.COURSE_URL + "ol/live/2");
        // goHorizontalUrl adds ?version= followed by the app name.
        assertEquals(NetConstant.COURSE_URL + "ol/live/2?version=" + page.getString(R.string.app_name),
                opened(page, WebViewLandscapeActivity.class).getStringExtra("h5_url"));
        renhe.login();
        opened(page, LoginActivity.class);
        renhe.backUserCenter();
        // The intent must reach the MainActivity that already exists, not a new instance.
        assertSame(main, deliver(MainActivity.class, opened(page, MainActivity.class)));
        renhe.closeCurrentPage();
        assertTrue(page.isFinishing());

        SPUtils.save(app(), "token", "");
        WebviewActivity loggedOut = page(NetConstant.COURSE_URL + "ol/course/index/3.html");
        assertFalse(this.<WebViewFragment1.WBVJSCallAndroid>renhe(loggedOut).isLogin("st", "127.0.0.1/ol/course/4.html"));
        opened(loggedOut, LoginActivity.class);
    }

    /**
     * On the exam page, Back shows a confirm dialog instead of going back until setStatus(1).
     * refresh reloads the page and jsback returns to the exam URL. Both the restudy dialog and
     * toOrderList open the order list and close the page.
     */
    @Test
    public void bridgeReloadsGoesBackAndLeadsToTheOrders() throws Exception {
        loginAs(PHONE);
        String exam = NetConstant.NJ_O2O_BASE_URL + "apppractise/exam_show/9.html";
        WebviewActivity page = page(exam);
        WebViewFragment1.WBVJSCallAndroid renhe = renhe(page);
        android.webkit.WebView web = web(page);
        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        assertTrue(shownWith(R.id.tv_sure) != null && shadowOf(web).getGoBackInvocations() == 0);
        renhe.setStatus(1);
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // Each call below posts its work to the main thread, so the looper is idled before each
        // check.
        renhe.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        web.loadUrl("http://127.0.0.1/elsewhere");
        renhe.jsback();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(exam, shadowOf(web).getLastLoadedUrl());

        renhe.checkRestudyState();
        shadowOf(Looper.getMainLooper()).idle();
        shownWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        opened(page, OrderListActivity.class);
        assertTrue(page.isFinishing());
        WebviewActivity other = page(exam);
        this.<WebViewFragment1.WBVJSCallAndroid>renhe(other).toOrderList();
        opened(other, OrderListActivity.class);
        assertTrue(other.isFinishing());
    }

    /**
     * Without the payment apps, Alipay and WeChat only toast, and CMB reports code 200 back to the
     * page without closing it. getAddress turns the JSON into post parameters for the order
     * screen, and the landscape bridge inserts different user fields.
     */
    @Test
    public void paymentsAnswerUnpaidAndTheAddressOpensTheOrderPage() throws Exception {
        loginAs(PHONE);
        WebviewActivity page = page(NetConstant.COURSE_URL + "ol/order/show/5.html");
        WBFragment0.JSCallAndroid renhe = renhe(page);
        renhe.aliPay("{\"orderNumber\":\"A5\",\"cpPrice\":\"100\",\"url\":\"http://127.0.0.1/pay/A5\"}");
        renhe.weixPay("{\"appid\":\"wx1\",\"prepayid\":\"p5\",\"orderNumber\":\"A5\"}");
        renhe.cmbPay("cmbmobilebank://pay?order=A5");
        waitForToast("亲，您未安装支付宝，不能支付哦");
        waitForToast("支付失败>1 未安装微信或微信支付不可用");
        assertEquals("javascript:cmbPayWeb('200')", shadowOf(web(page)).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        renhe.getAddress("{\"oid\":\"5\",\"dist\":\"鼓楼\",\"teac\":\"中山路1号\",\"re_type\":\"1\",\"re_tid\":\"2\",\"re_cid\":\"3\"}",
                NetConstant.COURSE_URL + "ol/order/add", 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent order = opened(page, OrderActivity.class);
        assertEquals(NetConstant.COURSE_URL + "ol/order/add", order.getStringExtra("postUrl"));
        // For type 1 the user id goes in as userid after teac, and the JSON order is kept
        // otherwise.
        assertEquals("oid=5&dist=鼓楼&teac=中山路1号&userid=1001&re_type=1&re_tid=2&re_cid=3", order.getStringExtra("postParms"));

        WebViewLandscapeActivity landscape = start(WebViewLandscapeActivity.class,
                intent(WebViewLandscapeActivity.class).putExtra("h5_url", NetConstant.COURSE_URL + "ol/live/2"));
        WBFragmentLandscape0.JSCallAndroid wide = renhe(landscape);
        // The toast count is taken first so the wait matches only a toast shown after this call.
        int toasts = ShadowToast.shownToastCount();
        wide.weixPay("{\"appid\":\"wx1\",\"prepayid\":\"p6\",\"orderNumber\":\"A6\"}");
        waitFor(() -> ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast().startsWith("支付失败>1"));
        wide.getAddress("{\"standard_id\":\"8\",\"stand_price\":\"100\",\"teacher_id\":\"4\",\"product_type_id\":\"2\","
                + "\"school_id\":\"6\",\"use_points\":\"0\",\"re_type\":\"1\",\"re_tid\":\"2\",\"re_cid\":\"3\"}", NetConstant.COURSE_URL + "ol/order/add", 2);
        shadowOf(Looper.getMainLooper()).idle();
        // For type 2, user_id and crm_stu_id are inserted after school_id.
        assertEquals("standard_id=8&stand_price=100&teacher_id=4&product_type_id=2&school_id=6&user_id=1001&crm_stu_id=" + crmId()
                + "&use_points=0&re_type=1&re_tid=2&re_cid=3", opened(landscape, OrderActivity.class).getStringExtra("postParms"));
    }

    /** The main screen of a logged-in user who granted the permissions the app asks for. */
    private MainActivity mainLoggedIn() {
        pastFirstRun();
        loginAs(PHONE);
        // Granting these up front keeps permission requests out of the scanner, album and location
        // steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return start(MainActivity.class, intent(MainActivity.class));
    }

    /** An H5 page as its starters open it, with the URL in the h5_url extra. */
    private WebviewActivity page(String url) {
        return start(WebviewActivity.class, intent(WebviewActivity.class).putExtra("h5_url", url));
    }

    /** The system WebView inside the screen's X5 WebView (X5 falls back to it here). */
    private static android.webkit.WebView web(Activity screen) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.wb)).getView();
    }

    /** The bridge object the page's JavaScript calls as window.renhe. */
    @SuppressWarnings("unchecked")
    private <T> T renhe(Activity screen) {
        // The cast is unchecked: the type is taken from the caller, and a wrong one fails only
        // where the result is used.
        return (T) shadowOf(web(screen)).getJavascriptInterface("renhe");
    }

    /** Asserts that the next started activity is of this type and answers its intent. */
    private static Intent opened(Activity from, Class<?> type) {
        // If nothing was started, next returns null and getComponent throws.
        Intent started = next(from);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The shown dialog holding a view with this id, or null. */
    private static Dialog shownWith(int id) {
        // Returns the first dialog that is still showing and contains the view; dismissed dialogs
        // are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** Whether a shown dialog holds this text. */
    private static boolean shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String token() {
        return SPUtils.getString(app(), "token");
    }

    private static String crmId() {
        return SPUtils.getString(app(), "crm_stu_id");
    }

    /** Taps 扫一扫 in the home tab's top-left menu; answers the scanner's intent. */
    private static Intent scanFromHome(MainActivity main) {
        // The scan item sits in a popup opened by the top-left icon.
        main.findViewById(R.id.base_wv_left_iv).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_home_frg_top_scan).performClick();
        return opened(main, ScanCodeActivity.class);
    }

    /** Hands the finished scanner's result back to the screen that asked for it, which opens the next screen. */
    private static Intent result(Activity caller, Intent toScan, ScanCodeActivity scan, Class<?> next) {
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The scanner's own result code and intent are delivered, so the caller's onActivityResult
        // sees exactly what the scanner set.
        shadowOf(caller).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        return opened(caller, next);
    }

    /** Taps 相册 and answers the album picker with an image of a QR code holding the text. */
    private static void pick(ScanCodeActivity scan, String text) throws Exception {
        // path is set before the provider is set up because Album's query returns it. The code is
        // 400 px, black, with no logo.
        Album.path = save(QRCodeEncoder.syncEncodeQRCode(text, 400, Color.BLACK, null));
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        scan.findViewById(R.id.study_head_right_course_tv).performClick();
        Intent picker = next(scan);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picked URI is the picker's URI plus /1; Album answers every query the same way,
        // whatever the URI.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(picker.getData(), "1")));
    }

    private static String save(Bitmap bitmap) throws Exception {
        File image = File.createTempFile("qrcode", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image.getPath();
    }

    private static String decode(ImageView view) throws Exception {
        // The drawable must be a BitmapDrawable. Its bitmap goes through a temporary file because
        // the decoder reads from a path.
        return QRCodeDecoder.syncDecodeQRCode(save(((BitmapDrawable) view.getDrawable()).getBitmap()));
    }

    /** The media store, holding the picked image. */
    public static class Album extends QueriedProvider {
        /**
         * Static, so the instance set up by Robolectric sees the value pick stored; each pick
         * replaces it.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row in the DATA column holding the image path, whatever the projection or
            // selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }
    }
}
