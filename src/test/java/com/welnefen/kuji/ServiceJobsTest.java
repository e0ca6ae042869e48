/*
 * Drives the app's service screens under Robolectric: notices and their red dot, push broadcasts,
 * real-name upload, bank card, settings, share, feedback and the help entries. Each test reaches a
 * screen through MainActivity's bottom bar or the home tab's JavaScript bridge, logging in first
 * where an account is needed. It then acts on views and checks toasts, started intents, SPUtils
 * preferences or the JSON state the test server keeps. mainAtTab empties the application's
 * started-activity queue before a test's own steps, so nextStarted and next then read only intents
 * those steps started.
 */
package com.welnefen.kuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnefen.kuji.activity.AboutAppActivity;
import com.welnefen.kuji.activity.BankInfoActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.NoticeActivity;
import com.welnefen.kuji.activity.NoticeContentActivity;
import com.welnefen.kuji.activity.RealNameActivity;
import com.welnefen.kuji.activity.SettingActivity;
import com.welnefen.kuji.activity.SuggestActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.base.WBFragment0;
import com.welnefen.kuji.constant.KeyIdConstant;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.fragment1.RealCardFragment;
import com.welnefen.kuji.ui.PhotoDialog;
import com.welnefen.kuji.ui.SharePopView1;
import com.welnefen.kuji.utils.SPUtils;
import com.yanzhenjie.permission.Permission;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** Notices, push, real name, bank card, settings, share, feedback and help. */
public class ServiceJobsTest extends AppTest {
    /**
     * Account most tests log in with; the bank-card test types the same number into its phone
     * field, so the reloaded value must equal it.
     */
    private static final String OWNER = "13800000001";

    /**
     * JUnit calls this before each test, so pastFirstRun applies to every test of this class,
     * including the help test, which never logs in.
     */
    @Before
    public void firstRunDone() {
        pastFirstRun();
    }

    /** MainActivity at this tab, past the start-up permission request. */
    private MainActivity mainAtTab(int tab) {
        // After the start, the bar child at index tab is clicked. The idle runs the main-looper
        // work that the click posted. drainStarted then empties the queue of started activities,
        // including any that the start queued, so callers see only the intents their own steps
        // start.
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        ((LinearLayout) main.findViewById(R.id.main_bottom_controls)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drainStarted();
        return main;
    }

    /** Drops the activities started so far, so the next started one is the one a step starts. */
    private static void drainStarted() {
        // getNextStartedActivity removes and returns the oldest queued intent, so the empty loop
        // body repeats until it returns null and the queue is empty.
        while (nextStarted() != null) {
        }
    }

    /**
     * Reads the application-wide queue; the push test uses it because its starts come from a
     * broadcast, not from an activity the test holds.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds the intent with the cn.jpush.android.intent prefix plus the given suffix and the
     * app's package as category, with notification id fixed at 7. A null extra leaves the EXTRA
     * key out; any other string is sent as is, even text that is not JSON.
     */
    private static void push(String action, String extra) {
        Intent push = new Intent("cn.jpush.android.intent." + action).addCategory(app().getPackageName());
        push.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        if (extra != null) {
            push.putExtra("cn.jpush.android.EXTRA", extra);
        }
        app().sendBroadcast(push);
        // Idling the main looper delivers the broadcast to its receivers before the caller checks
        // the effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * keyValues alternates extra names and expected values, so ("title", "x") checks
     * getStringExtra("title") equals "x"; an odd-length array throws
     * ArrayIndexOutOfBoundsException when the last name has no value.
     */
    private static void assertStarted(Intent intent, Class<?> type, String... keyValues) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < keyValues.length; i += 2) {
            assertEquals(keyValues[i + 1], intent.getStringExtra(keyValues[i]));
        }
    }

    /**
     * Setting isReceiveNotice first lets the test see the notice entry clear it and hide iv_red.
     * The first page from the server must give 5 system rows and 1 campus row. Dragging at the end
     * of the system list loads more, reaching 6. The first system row opens NoticeContentActivity
     * on the local server's port. The campus row opens WebviewActivity on a course URL under
     * CENTER_BASE_URL.
     */
    @Test
    public void noticesListByTypePageOnAndOpenTheNoticeOrCoursePage() throws Exception {
        loginAs(OWNER);
        SPUtils.save(app(), "isReceiveNotice", true);
        MainActivity main = mainAtTab(3);
        tap(main.findViewById(R.id.al_notice));
        assertFalse(SPUtils.getBoolean(app(), "isReceiveNotice"));
        assertEquals(View.GONE, main.findViewById(R.id.iv_red).getVisibility());
        NoticeActivity notice = follow(main, NoticeActivity.class);
        RecyclerView system = noticeList(notice, "system"), campus = noticeList(notice, "xqCourse");
        waitFor(() -> system.getAdapter().getItemCount() == 5 && campus.getAdapter().getItemCount() == 1);
        system.scrollToPosition(4);
        // idleFor runs the main-looper tasks due within 100 ms, so the scroll and its layout
        // settle before the drag that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The touch goes to the list's parent rather than the list itself.
        dragUp((View) system.getParent());
        waitFor(() -> system.getAdapter().getItemCount() == 6);
        system.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition returns null for rows not laid out, which is why the
        // scroll back to 0 and the idle come first.
        tap(system.findViewHolderForAdapterPosition(0).itemView);
        assertStarted(next(notice), NoticeContentActivity.class, "noticeTitle", "系统通知1：春节放假安排",
                "noticeUrl", "http://127.0.0.1:" + server.port() + "/o2o/appcenter/notice.html?id=1");
        ((ViewPager) notice.findViewById(R.id.vp_2)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(campus.findViewHolderForAdapterPosition(0).itemView);
        assertStarted(next(notice), WebviewActivity.class, "title", "校区课表提醒：会计要素",
                "h5_url", NetConstant.CENTER_BASE_URL + "index/24.html#online");
    }

    /** The list of the notice tab of this type. */
    private static RecyclerView noticeList(NoticeActivity notice, String type) {
        // Tabs are the child fragments of the fragment in fragment_host, told apart by their
        // tabType argument, so the lookup does not depend on tab order; no match throws an
        // AssertionError naming the type.
        for (Fragment f : notice.getSupportFragmentManager().findFragmentById(R.id.fragment_host).getChildFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("tabType"))) {
                return f.getView().findViewById(R.id.rcv_notice_child);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** A finger dragged 300 px up the view and released. */
    private static void dragUp(View view) {
        // Both events share down time t, and the up event is stamped 100 ms later. Moving from y
        // 400 to y 100 at x 50 gives the 300 px upward drag. No ACTION_MOVE is sent, so the view
        // sees only the down and up positions.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /**
     * A received notification sets isReceiveNotice, which shows iv_red on tab 3. An opened
     * notification with type 3 in its JSON starts WebviewActivity on the course page for its
     * subject: 24 gives index/24.html#online. Type 1 starts NoticeContentActivity with its url and
     * title. An extra that is not valid JSON starts nothing.
     */
    @Test
    public void pushSetsTheRedDotAndItsNotificationOpensThePage() throws Exception {
        loginAs(OWNER);
        push("NOTIFICATION_RECEIVED", null);
        assertTrue(SPUtils.getBoolean(app(), "isReceiveNotice"));
        MainActivity main = mainAtTab(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_red).getVisibility());
        push("NOTIFICATION_OPENED", "{\"type\":\"3\",\"subject\":\"24\",\"title\":\"直播提醒\"}");
        assertStarted(nextStarted(), WebviewActivity.class,
                "h5_url", NetConstant.CENTER_BASE_URL + "index/24.html#online", "title", "直播提醒");
        push("NOTIFICATION_OPENED", "{\"type\":\"1\",\"title\":\"放假通知\",\"url\":\"127.0.0.1/notice\"}");
        Intent opened = nextStarted();
        assertStarted(opened, NoticeContentActivity.class, "noticeUrl", "127.0.0.1/notice", "noticeTitle", "放假通知");
        // Starting the queued intent checks that NoticeContentActivity shows the title it was
        // handed.
        assertTrue(texts(start(NoticeContentActivity.class, opened).getWindow().getDecorView()).contains("放假通知"));
        push("NOTIFICATION_OPENED", "{not json");
        // This holds only because the two earlier nextStarted reads left the queue empty.
        assertNull(nextStarted());
    }

    /**
     * Grants camera and storage and writes a few bytes to card.jpg, the file every photo slot
     * receives. The form rejects submit in order: missing name, missing ID number, missing head
     * photo. Each slot gets the file through PhotoDialog's gallery option, and its matching static
     * field becomes non-empty. A final submit then succeeds and finishes the activity. The server
     * stores the name, the front card value and the head image kept in preferences.
     */
    @Test
    public void realNameChecksUploadsThePhotosAndStoresNameAndId() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app().getFilesDir(), "card.jpg");
        Files.write(photo.toPath(), "jpeg".getBytes());
        // The three photo fields are static, so they outlive activities and would carry values
        // from an earlier test without this reset.
        RealCardFragment.headimg = RealCardFragment.card_one = RealCardFragment.card_two = null;
        loginAs(OWNER);
        MainActivity main = mainAtTab(0);
        homeJs(main).callUserIdInfo();
        RealNameActivity real = follow(main, RealNameActivity.class);
        // The head-photo toast below still appears after this wait, so headimg can be empty here;
        // only non-null is awaited.
        waitFor(() -> RealCardFragment.headimg != null);
        EditText name = real.findViewById(R.id.et_name), number = real.findViewById(R.id.et_number);
        View submit = real.findViewById(R.id.btn);
        // btn_next moves to the page holding the name field, where submit is checked.
        tap(real.findViewById(R.id.btn_next));
        assertTrue(name.isShown());
        tap(submit);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        tap(submit);
        assertEquals("请填写身份证号码", ShadowToast.getTextOfLatestToast());
        number.setText("420102199001011234");
        tap(submit);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        assertTrue(real.findViewById(R.id.iv).isShown());

        // Slot order matches the array read in the wait: iv with headimg, iv_card_one with
        // card_one, iv_card_two with card_two.
        int[] slots = {R.id.iv, R.id.iv_card_one, R.id.iv_card_two};
        for (int i = 0; i < slots.length; i++) {
            tap(real.findViewById(slots[i]));
            tap(dialog(PhotoDialog.class).findViewById(R.id.tv_photo_gallery));
            // Answers the intent the gallery option started with RESULT_OK and the photo's file
            // URI as data, as a gallery app would.
            shadowOf(real).receiveResult(next(real), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // slot copies i into an effectively final local, which the lambda needs.
            int slot = i;
            waitFor(() -> !TextUtils.isEmpty(new String[]{RealCardFragment.headimg, RealCardFragment.card_one, RealCardFragment.card_two}[slot]));
        }
        tap(real.findViewById(R.id.btn_next));
        tap(submit);
        waitForToast("提交成功");
        assertTrue(real.isFinishing());
        // Index 0 is read, so the server state must hold no earlier real-name record.
        JsonObject stored = server.state().getAsJsonArray("realnames").get(0).getAsJsonObject();
        assertEquals("张三", stored.get("STU_NAME").getAsString());
        assertEquals(RealCardFragment.card_one, stored.get("id_card_front").getAsString());
        assertEquals(SPUtils.getString(app(), "headimg"), stored.get("headimg").getAsString());

        // A fresh RealNameActivity reloads the saved record, so the number field fills with the
        // submitted ID number.
        RealNameActivity again = start(RealNameActivity.class, intent(RealNameActivity.class));
        waitFor(() -> "420102199001011234".equals(((EditText) again.findViewById(R.id.et_number)).getText().toString()));
    }

    /**
     * Every field is filled except the card number, and submit gets the failure toast. Filling it
     * and submitting again succeeds and finishes the activity. A new BankInfoActivity then shows
     * all five saved values in field order.
     */
    @Test
    public void bankCardDetailsAreSavedAndShownAgain() throws Exception {
        loginAs(OWNER);
        MainActivity main = mainAtTab(0);
        homeJs(main).setCardInfo();
        BankInfoActivity bank = follow(main, BankInfoActivity.class);
        int[] fields = {R.id.name_edit, R.id.user_id_edit, R.id.bank_name_edit, R.id.bank_num_edit, R.id.phone_edit};
        String[] values = {"张三", "420102199001011234", "招商银行", "6225880212345678", "13800000001"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) bank.findViewById(fields[i])).setText(i == 3 ? "" : values[i]);
        }
        tap(bank.findViewById(R.id.bank_info_sumbit_btn));
        waitForToast("提交失败，请稍后重试");
        ((EditText) bank.findViewById(R.id.bank_num_edit)).setText(values[3]);
        tap(bank.findViewById(R.id.bank_info_sumbit_btn));
        waitForToast("提交成功");
        assertTrue(bank.isFinishing());

        BankInfoActivity again = start(BankInfoActivity.class, intent(BankInfoActivity.class));
        // phone_edit is the last field; its having text is taken as the load being done before
        // every field is compared.
        waitFor(() -> ((EditText) again.findViewById(R.id.phone_edit)).length() > 0);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], ((EditText) again.findViewById(fields[i])).getText().toString());
        }
    }

    /**
     * A 3000-byte cache file makes the size label end in KB before clearing. The version label
     * must match the student version in the server state. Confirming the clear dialog deletes the
     * file and shows 0B, while the video-cache row only toasts. The protocol and privacy rows
     * start WebviewActivity with the NetConstant URLs, and the about row shows V1.0.
     */
    @Test
    public void settingsShowVersionAndCacheClearTheCacheAndOpenTheLegalPages() throws Exception {
        File junk = new File(app().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[3000]);
        SettingActivity settings = settings();
        TextView cache = settings.findViewById(R.id.setting_cache_size_tv);
        // 3000 bytes lies between 1 KB and 1 MB, which is why a KB suffix is expected.
        assertTrue(cache.getText().toString().endsWith("KB"));
        // The expected version comes from the server state rather than a literal, so the test
        // follows whatever version the server is given.
        String latest = server.state().getAsJsonObject("versions").getAsJsonObject("student").get("version").getAsString();
        waitFor(() -> latest.equals(((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString()));
        tap(settings.findViewById(R.id.setting_clean_cache_rly));
        // The cache is deleted only after the confirm dialog's positive button, not on the row
        // tap.
        tap(dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(junk.exists());
        assertEquals("0B", cache.getText().toString());
        tap(settings.findViewById(R.id.setting_vedio_clean_cache_rly));
        assertTrue(toasted("在开发中"));

        tap(settings.findViewById(R.id.tv_service_protocol));
        assertStarted(next(settings), WebviewActivity.class, "title", "服务协议", "h5_url", NetConstant.SERVICE_PROTOCOL);
        tap(settings.findViewById(R.id.privacy_policy));
        assertStarted(next(settings), WebviewActivity.class, "title", "隐私政策", "h5_url", NetConstant.PRIVACY_POLICY);
        tap(settings.findViewById(R.id.setting_about_app_rly));
        AboutAppActivity about = follow(settings, AboutAppActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("版本号：V1.0"));
    }

    /**
     * With storage granted, tapping share writes logo_in_sd.png under KeyIdConstant.DIR_NAME
     * before the share dialog shows. The dialog's title, content and download URL come from the
     * server and are read from the SharePopView1 instance through reflection. The URL carries the
     * test server's port. Tapping the weixin row gives a success toast.
     */
    @Test
    public void shareTheAppWithTheServersTexts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.STORAGE);
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.setting_share_rly));
        assertTrue(new File(KeyIdConstant.DIR_NAME, "logo_in_sd.png").length() > 0);
        // The dialog shows only after the server texts arrive, so the wait needs both a latest
        // dialog and the ppw_share_qq_lly row in it, which marks it as the share dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ppw_share_qq_lly) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        SharePopView1 pop = SharePopView1.getInstance();
        assertEquals(Arrays.asList("会计课堂", "随时随地学会计", "http://127.0.0.1:" + server.port() + "/home/index.php/Home/App/download"),
                Arrays.asList(field(pop, "mTitle"), field(pop, "mContent"), field(pop, "mUrl")));
        tap(share.findViewById(R.id.ppw_share_weixin_lly));
        assertTrue(toasted("微信分享成功"));
    }

    /**
     * Nine characters are rejected with a toast. Two files in rhkj_suggest_add_photo, a 300 KB jpg
     * and a 3-byte png, are picked through BGAPhotoPickerActivity. A 12-character text then
     * submits and the activity finishes. The server's last feedback entry holds the text and two
     * image ids.
     */
    @Test
    public void feedbackNeedsTenCharactersAndIsStoredWithItsPhotosIds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photos = new File(Environment.getExternalStorageDirectory(), "rhkj_suggest_add_photo");
        photos.mkdirs();
        Files.write(new File(photos, "a.jpg").toPath(), new byte[300 * 1024]);
        Files.write(new File(photos, "b.png").toPath(), "png".getBytes());
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.setting_suggest_rly));
        SuggestActivity suggest = follow(settings, SuggestActivity.class);
        EditText text = suggest.findViewById(R.id.suggest_suggest_et);
        text.setText("课程很好，希望更多");
        tap(suggest.findViewById(R.id.suggest_submit_btn));
        assertTrue(toasted("亲，意见不少10字哦！"));

        RecyclerView grid = suggest.findViewById(R.id.snpl_moment_add_photos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Cell 0 of the add-photo grid starts the picker; the idle before lets the grid lay it
        // out.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent pick = next(suggest);
        BGAPhotoPickerActivity picker = start(BGAPhotoPickerActivity.class, pick);
        ListView list = first(picker.getWindow().getDecorView(), ListView.class);
        // performItemClick with a null view calls the list's item click listener for positions 0
        // and 1, choosing both files.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        // The first Button under the picker's window confirms the choice and sets its result
        // intent.
        tap(first(picker.getWindow().getDecorView(), Button.class));
        // The picker was started by hand from the queued intent, so its result must be handed back
        // to SuggestActivity explicitly.
        shadowOf(suggest).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        text.setText("课程很好，希望更多直播课");
        tap(suggest.findViewById(R.id.suggest_submit_btn));
        waitForToast("谢谢您宝贵的意见，我们会做的更好！");
        assertTrue(suggest.isFinishing());
        JsonArray feedback = server.state().getAsJsonArray("feedback");
        // The last entry is read, so feedback already in the server state does not affect the
        // check.
        JsonObject mine = feedback.get(feedback.size() - 1).getAsJsonObject();
        assertEquals("课程很好，希望更多直播课", mine.get("content").getAsString());
        assertEquals(2, mine.getAsJsonArray("images").size());
    }

    /** The first view of this type under root, depth first. */
    private static <T extends View> T first(View root, Class<T> type) {
        // root itself is checked before its children, and the loop condition stops at once for
        // views that are not ViewGroups; null comes back when nothing under root matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Logs in as OWNER, opens tab 3 and taps al_set, so every test that calls this starts logged
     * in.
     */
    private SettingActivity settings() {
        loginAs(OWNER);
        MainActivity main = mainAtTab(3);
        tap(main.findViewById(R.id.al_set));
        return follow(main, SettingActivity.class);
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses, so an
     * inherited field throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The object the home tab's H5 page reaches as window.renhe. */
    private static WBFragment0.JSCallAndroid homeJs(MainActivity main) {
        // The wb view is the com.tencent.smtt.sdk WebView; its getView() is cast to the platform
        // WebView so the Robolectric shadow can return the object registered as renhe.
        com.tencent.smtt.sdk.WebView x5 = main.findViewById(R.id.wb);
        return (WBFragment0.JSCallAndroid) shadowOf((android.webkit.WebView) x5.getView()).getJavascriptInterface("renhe");
    }

    /**
     * Tab 2 holds three help entries; entry i opens WebviewActivity with titles[i] and a help URL
     * whose label parameter is i, so 0, 1 and 2 in order.
     */
    @Test
    public void helpEntriesOpenTheHelpPagesWithTheirTitles() {
        MainActivity main = mainAtTab(2);
        int[] entries = {R.id.ll_practice_home, R.id.ll_practice_learn, R.id.ll_practice_mine};
        String[] titles = {"首页", "学习中心", "我的"};
        for (int i = 0; i < 3; i++) {
            tap(main.findViewById(entries[i]));
            assertStarted(next(main), WebviewActivity.class,
                    "title", titles[i], "h5_url", "http://portal.example/help/app.html?label=" + i);
        }
    }
}
