/*
 * Robolectric tests drive MainActivity, SettingActivity and SearchActivity against the shared
 * server from AppTest, checking the update popup, the forced and up-to-date checks, the question
 * and teacher start-up popups, the home page's JavaScript bridge, logout on a refused token, the
 * side menu and search. Tests change what the server serves by editing its live state: the student
 * version object and two lists the app appends to. Each test instance snapshots these in field
 * initializers, and restoreServer puts them back after the test. The private helpers find dialogs,
 * fragments and the home WebView, and install a fake WeChat provider that records mini-program
 * launches.
 */
package com.welnefen.kuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.SearchActivity;
import com.welnefen.kuji.activity.SettingActivity;
import com.welnefen.kuji.common.NetConfig;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.fragment1.HomeWBFragment;
import com.welnefen.kuji.fragment1.LearningFragment;
import com.welnefen.kuji.fragment1.SettingFragment1;
import com.welnefen.kuji.test.H5Activity;
import com.welnefen.kuji.utils.SPUtils;
import com.yanzhenjie.permission.Permission;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Update check, start-up popups, home tab, side menu and search. */
public class HomeJobsTest extends AppTest {

    /**
     * Seed account for the tests; loginAs and pending both look up rows by this mobile number.
     */
    private static final String PHONE = "13800000001";
    private final JsonObject version = server.state().getAsJsonObject("versions").getAsJsonObject("student");
    /**
     * A deep copy, so the edits made through version during a test leave this snapshot unchanged.
     */
    private final JsonObject versionBefore = version.deepCopy();
    /**
     * The app appends rows, so whatever a test adds starts at these indexes; tests read their new
     * rows at closedBefore and confirmedBefore.
     */
    private final int closedBefore = list("closed_questions").size(), confirmedBefore = list("teacher_confirmations").size();

    /** Leaves the shared backend stand-in as the test found it. */
    @After
    public void restoreServer() {
        // Writes each saved property back into the live version object that the server keeps
        // serving.
        versionBefore.entrySet().forEach(e -> version.add(e.getKey(), e.getValue()));
        truncate(list("closed_questions"), closedBefore);
        truncate(list("teacher_confirmations"), confirmedBefore);
    }

    @Test
    public void newerVersionOpensTheUpdatePopupAndConfirmDownloadsTheApk() throws Exception {
        pastFirstRun();
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // The update popup is recognised by its progress bar; the check runs over the network, so
        // the test polls for it.
        waitFor(() -> pop(R.id.number_progress_bar) != null);
        Dialog update = pop(R.id.number_progress_bar);
        // 86_000_000 ms is 23 h 53 min 20 s, so the next automatic check must be pushed roughly a
        // day ahead.
        assertTrue(SPUtils.getLong(main, "update_app_time") > System.currentTimeMillis() + 86_000_000L);
        assertTrue(texts(update.getWindow().getDecorView()).contains(version.get("description").getAsString()));
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_cancel).getVisibility());

        // Granted before the click so the download starts instead of stopping at a permission
        // request.
        shadowOf(main.getApplication()).grantPermissions(Permission.STORAGE);
        int downloads = downloads();
        TextView confirm = update.findViewById(R.id.btn_confirm);
        confirm.performClick();
        List<Intent> installs = new ArrayList<>();
        // Collects every started intent in order, since others may come before the install.
        // ArrayList.add always returns true, so the chain goes on to the action check, and waiting
        // stops at the first ACTION_VIEW intent.
        waitFor(() -> {
            Intent i = next(main);
            return i != null && installs.add(i) && Intent.ACTION_VIEW.equals(i.getAction());
        });
        File apk = new File(main.getExternalCacheDir(), "kjkt.apk");
        // The last collected intent is the ACTION_VIEW one, which carries a file Uri to kjkt.apk
        // in the external cache.
        assertEquals(Uri.fromFile(apk), installs.get(installs.size() - 1).getData());
        assertEquals("update package 1.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals(downloads + 1, downloads());
        // Once the download finishes, the button label is back and the progress bar is hidden
        // again.
        assertEquals("立即更新", confirm.getText().toString());
        assertEquals(View.INVISIBLE, update.findViewById(R.id.number_progress_bar).getVisibility());
    }

    @Test
    public void settingsCheckShowsForcedUpdateWithoutCancelOrSaysLatest() throws Exception {
        loginAs(PHONE);
        // With is_force set on the live version, the server reports a forced update, and the popup
        // must offer no cancel button.
        version.addProperty("is_force", 1);
        SettingActivity settings = start(SettingActivity.class, intent(SettingActivity.class));
        TextView versionName = settings.findViewById(R.id.tv_version_name);
        // The label only changes to the server's version once the check's reply has arrived;
        // clicking before then would race it.
        waitFor(() -> "1.1.0".contentEquals(versionName.getText()));
        settings.findViewById(R.id.setting_update_rly).performClick();
        Dialog update = pop(R.id.number_progress_bar);
        assertEquals(View.GONE, update.findViewById(R.id.btn_cancel).getVisibility());
        // A back press still dismisses the forced popup, and idle runs the posted dismissal.
        update.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(update.isShowing());

        // The assertions below expect the app to treat versionCode 1 as no newer build and to say
        // it is up to date.
        version.addProperty("versionCode", 1);
        SettingActivity again = start(SettingActivity.class, intent(SettingActivity.class));
        SettingFragment1 fragment = fragment(again, SettingFragment1.class);
        // The fragment keeps no visible sign that this check finished; polling its private
        // forceUpdateNo until it is 1 is the signal used before clicking.
        java.lang.reflect.Field force = SettingFragment1.class.getDeclaredField("forceUpdateNo");
        force.setAccessible(true);
        waitFor(() -> force.getInt(fragment) == 1);
        again.findViewById(R.id.setting_update_rly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前版本为最新版本"));
        assertEquals("1.0", ((TextView) again.findViewById(R.id.tv_version_name)).getText().toString());
    }

    @Test
    public void questionPopupEnterOpensTheQuestionPageAndSkipClosesTheRow() throws Exception {
        // Computed before the app starts: the seed account's consultations that have no row in
        // closed_questions yet.
        List<JsonObject> pending = pending("consultations", "stu_phone", "closed_questions", "consulting_id");
        pastFirstRun();
        loginAs(PHONE);
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        waitFor(() -> pop(R.id.rcv_home_question) != null);
        RecyclerView rows = pop(R.id.rcv_home_question).findViewById(R.id.rcv_home_question);
        assertEquals(pending.size(), rows.getAdapter().getItemCount());
        // The first laid-out row is compared with pending.get(0), which assumes the popup keeps
        // the server's order.
        View row = rows.getChildAt(0);
        JsonObject q = pending.get(0);
        assertEquals(q.get("title").getAsString(), ((TextView) row.findViewById(R.id.tv_question_name)).getText().toString());

        row.findViewById(R.id.btn_enter_question).performClick();
        Intent page = next(main);
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // JsonElement.toString gives JSON text, so a numeric satisfaction_id or consulting_id
        // appears bare; tea_id goes through getAsString instead.
        assertEquals(NetConstant.HOME_PAGE_QUESTION_URL + "?satisfactiong_id=" + q.get("satisfaction_id") + "&tea_id="
                + q.get("tea_id").getAsString() + "&consulting_id=" + q.get("consulting_id") + "&stu_phone=" + PHONE,
                page.getStringExtra("h5_url"));

        row.findViewById(R.id.btn_skip).performClick();
        // Skipping posts the close to the server, and the row leaves the adapter only after the
        // reply, so the test polls for one fewer item.
        waitFor(() -> rows.getAdapter().getItemCount() == pending.size() - 1);
        // The new row is the first one past the snapshot size, because the server appends.
        JsonObject closed = list("closed_questions").get(closedBefore).getAsJsonObject();
        assertEquals(q.get("consulting_id").getAsString(), closed.get("consulting_id").getAsString());
        assertEquals(q.get("popup_type").getAsString(), closed.get("popup_type").getAsString());
    }

    @Test
    public void teacherPopupChecksEveryAnswerThenStoresTheConfirmation() throws Exception {
        // The seed account's service teachers that have no confirmation stored yet.
        List<JsonObject> teachers = pending("service_teachers", "stu_mobile", "teacher_confirmations", "service_id");
        pastFirstRun();
        loginAs(PHONE);
        start(MainActivity.class, intent(MainActivity.class));
        waitFor(() -> pop(R.id.rcv_teacher_list) != null);
        Dialog pop = pop(R.id.rcv_teacher_list);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so it equals the previous month's 1-based number: in
        // March, MONTH is 2 and the title reads 2月. January (0) maps to 12.
        assertEquals((month == 0 ? 12 : month) + "月学员服务老师确认", ((TextView) pop.findViewById(R.id.tv_top)).getText().toString());
        RecyclerView rows = pop.findViewById(R.id.rcv_teacher_list);
        // getChildCount counts laid-out rows, so this holds only while every teacher fits in the
        // popup.
        assertEquals(teachers.size(), rows.getChildCount());
        View confirm = pop.findViewById(R.id.btn_confirm);

        // Three confirms in turn: with no answers, with answers but no star on the yes row, and
        // complete. Each of the first two must be refused with its own toast.
        confirm.performClick();
        assertTrue(toasted("请对所有咨询服务老师进行评价"));
        View first = rows.getChildAt(0);
        first.findViewById(R.id.rb_yes).performClick();
        for (int i = 1; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).findViewById(R.id.rb_no).performClick();
        }
        confirm.performClick();
        // Answering yes requires a star rating before the form is sent.
        assertTrue(toasted("星级评价不能为空"));
        ((MaterialRatingBar) first.findViewById(R.id.star_service)).setRating(4);
        confirm.performClick();
        // The third confirm goes over the network, so the test waits for the success toast rather
        // than checking at once.
        waitForToast("提交成功");
        assertFalse(pop.isShowing());
        JsonArray stored = list("teacher_confirmations");
        // One confirmation row is stored per teacher, appended in the popup's order.
        assertEquals(confirmedBefore + teachers.size(), stored.size());
        JsonObject yes = stored.get(confirmedBefore).getAsJsonObject();
        assertEquals(teachers.get(0).get("service_id").getAsString(), yes.get("service_id").getAsString());
        assertEquals("是", yes.get("is_service_tea").getAsString());
        assertEquals(4, yes.get("star").getAsInt());
        // The same literal id that the home URL carries as uc_id for this account.
        assertEquals("1001", yes.get("userid").getAsString());
        // The no answer can only be checked when there is a second teacher.
        if (teachers.size() > 1) {
            assertEquals("否", stored.get(confirmedBefore + 1).getAsJsonObject().get("is_service_tea").getAsString());
        }
    }

    @Test
    public void homePageLoadsWithTheAccountAndItsBridgeOpensPages() throws Exception {
        pastFirstRun();
        loginAs(PHONE);
        String token = SPUtils.getString(app(), "token");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        android.webkit.WebView web = homeWeb(main);
        String versionName = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        // The app builds the home URL in this order: token, then version name, mobile and uc_id.
        assertEquals(NetConstant.HOME_URL + "?token=" + token + "&version=" + versionName + "&mobile=" + PHONE + "&uc_id=1001",
                shadowOf(web).getLastLoadedUrl());
        // The object the page reaches as "renhe"; calling its methods directly does what the
        // page's script would.
        HomeWBFragment.HomeJsInterface renhe = (HomeWBFragment.HomeJsInterface) shadowOf(web).getJavascriptInterface("renhe");

        // While logged in, cep returns true and opens the topic page with that URL.
        assertTrue(renhe.cep("http://127.0.0.1/topic/1"));
        assertTopic(next(main), "http://127.0.0.1/topic/1");
        renhe.goUrl("http://127.0.0.1/topic/2");
        assertTopic(next(main), "http://127.0.0.1/topic/2");

        PtrFrameLayout ptr = fragment(main, HomeWBFragment.class).getView().findViewById(R.id.frag_wb_base_ptr);
        // isTop tells the page's scroll position to the native frame, which allows a
        // pull-to-refresh only at the top.
        renhe.isTop(false);
        assertFalse(canRefresh(ptr));
        renhe.isTop(true);
        assertTrue(canRefresh(ptr));

        // Installed before the call, otherwise the SDK would find no WeChat app to launch.
        List<String[]> launches = fakeWeChat();
        renhe.openMiniProgram("gh_mini", 1, "pages/course");
        assertEquals(1, launches.size());
        assertEquals(NetConfig.WX_APP_ID, launches.get(0)[0]);
        assertEquals("gh_mini", launches.get(0)[1]);
        // The app appends the logged-in phone to the given path as a query.
        assertEquals("pages/course?phone=" + PHONE, launches.get(0)[2]);
        // The type argument passed as 1 reaches WeChat as "2".
        assertEquals("2", launches.get(0)[3]);

        renhe.openStudyCenter();
        // Switching tabs is posted, so the looper must run before the learning tab shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(main, LearningFragment.class).isVisible());
    }

    @Test
    public void anInvalidTokenIsClearedAndLoggedOutPagesAskForLogin() throws Exception {
        pastFirstRun();
        loginAs(PHONE);
        // A token the server will not accept, in place of the one loginAs saved.
        SPUtils.save(app(), "token", "expired");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // The app clears a refused token to an empty string once the server answers.
        waitFor(() -> SPUtils.getString(main, "token").isEmpty());
        // Ends the activities and clears the cached fragments as a new process would, so the next
        // MainActivity starts logged out. The @After pass skips activities that are already
        // destroyed.
        destroyActivities();
        freshProcessStatics();

        MainActivity loggedOut = start(MainActivity.class, intent(MainActivity.class));
        HomeWBFragment.HomeJsInterface renhe = (HomeWBFragment.HomeJsInterface) shadowOf(homeWeb(loggedOut)).getJavascriptInterface("renhe");
        // Logged out, cep refuses and sends the user to the login screen instead of the topic.
        assertFalse(renhe.cep("http://127.0.0.1/topic/1"));
        assertEquals(LoginActivity.class.getName(), next(loggedOut).getComponent().getClassName());
        // The left icon also asks for login first.
        loggedOut.findViewById(R.id.base_wv_left_iv).performClick();
        assertEquals(LoginActivity.class.getName(), next(loggedOut).getComponent().getClassName());
        assertNothingOpened(loggedOut);
    }

    @Test
    public void sideMenuTilesOpenTheirTopic() throws Exception {
        pastFirstRun();
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        DrawerLayout drawer = main.findViewById(R.id.dl);
        View menu = main.findViewById(R.id.lly_drawer);
        // The right icon opens the drawer; its grid fills only after the menu arrives from the
        // server.
        main.findViewById(R.id.base_wv_right_iv).performClick();
        GridView grid = main.findViewById(R.id.home_course_gv);
        waitFor(() -> grid.getAdapter() != null);
        // The drawer slides, so it stays half-open until its frames have run.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(menu));
        JsonArray tiles = list("home_menu");
        assertEquals(tiles.size(), grid.getAdapter().getCount());
        // Builds a fresh tile from the adapter rather than reading a laid-out grid child.
        View tile = grid.getAdapter().getView(1, null, grid);
        assertEquals(tiles.get(1).getAsJsonObject().get("name").getAsString(), ((TextView) tile.findViewById(R.id.text)).getText().toString());
        grid.performItemClick(tile, 1, 1);
        assertTopic(next(main), tiles.get(1).getAsJsonObject().get("url").getAsString());
        // The menu reply is cached in preferences under this key after loading.
        waitFor(() -> !SPUtils.getString(main, "home_menu_data_key").isEmpty());

        main.findViewById(R.id.base_wv_right_iv).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(menu));
        // Tile 0 only closes the drawer; no screen opens.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(menu));
        assertNothingOpened(main);
    }

    @Test
    public void searchByTagOrKeywordOpensTheResultsAndEmptyIsRefused() throws Exception {
        pastFirstRun();
        loginAs(PHONE);
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        main.findViewById(R.id.base_wv_left_iv).performClick();
        // The left icon opens a popup window, whose search entry starts SearchActivity.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_home_top_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        ViewGroup tags = search.findViewById(R.id.id_flowlayout);
        JsonArray keywords = list("search_keywords");
        // Hot keywords arrive from the server, one tag view each, in list order.
        waitFor(() -> tags.getChildCount() == keywords.size());
        String tag = keywords.get(1).getAsJsonObject().get("keyword").getAsString();
        assertEquals(tag, ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();
        Intent byTag = next(search);
        // Uri.encode percent-encodes each UTF-8 byte, so a three-byte character becomes three %XX
        // triples.
        assertTopic(byTag, NetConstant.SEARCH_RESULT_URL + "&sea=" + Uri.encode(tag));
        assertEquals(tag, byTag.getStringExtra("keyword"));

        search.findViewById(R.id.search_iv).performClick();
        // The search is handled after a short delay, so the looper runs 100 ms ahead before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(toasted("非搜索关键字"));
        assertNothingOpened(search);
        ((EditText) search.findViewById(R.id.search_et)).setText("税法");
        search.findViewById(R.id.search_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTopic(next(search), NetConstant.SEARCH_RESULT_URL + "&sea=" + Uri.encode("税法"));

        SearchActivity cancelled = start(SearchActivity.class, intent(SearchActivity.class));
        cancelled.findViewById(R.id.cancel_btn).performClick();
        // Cancel finishes the search screen without opening anything.
        assertTrue(cancelled.isFinishing());
    }

    /** The seed account's rows of the list not yet answered in doneList, as the stand-in lists them. */
    private static List<JsonObject> pending(String name, String owner, String doneList, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            boolean done = false;
            for (JsonElement d : list(doneList)) {
                // Ids are compared as strings, so a number in one list matches the same digits as
                // a string in the other; |= keeps done true after the first match.
                done |= d.getAsJsonObject().get(id).getAsString().equals(e.getAsJsonObject().get(id).getAsString());
            }
            // Keeps only this account's rows; other owners' rows are skipped even when pending.
            if (PHONE.equals(e.getAsJsonObject().get(owner).getAsString()) && !done) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static int downloads() {
        JsonElement n = server.state().getAsJsonObject("downloads").get("kjkt.apk");
        // The server counts downloads per file name; before the first one there is no key, which
        // counts as 0.
        return n == null ? 0 : n.getAsInt();
    }

    /** The shown dialog (a popup's window included) that holds a view with this id, or null. */
    private static Dialog pop(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs dismissed since, so only those still showing
            // count.
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // Looks only at fragments added to the activity's own manager, not at their child
        // fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The system WebView inside the home tab's X5 WebView (X5 falls back to it here). */
    private static android.webkit.WebView homeWeb(MainActivity main) {
        View home = fragment(main, HomeWBFragment.class).getView();
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) home.findViewById(R.id.wb)).getView();
    }

    /** Lets the drawer's slide end, as the frames drawn over a second would. */
    private static void settle(DrawerLayout drawer) {
        // Runs the frames of one second, then computeScroll moves the drawer's scroller to its
        // end, and the last idle runs what that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No screen was opened (a permission request may have been). */
    private static void assertNothingOpened(Activity activity) {
        Intent started = next(activity);
        // Intents without a component, such as a permission request, are not screens, so they
        // pass.
        assertTrue(String.valueOf(started), started == null || started.getComponent() == null);
    }

    /**
     * Topic pages are HomeTopicActivity with the page address in the h5_url extra.
     */
    private static void assertTopic(Intent intent, String url) {
        assertEquals(HomeTopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("h5_url"));
    }

    /** Whether the pull-to-refresh frame would start a refresh on a pull now. */
    private static boolean canRefresh(PtrFrameLayout ptr) throws Exception {
        // Asks the frame's private handler directly instead of simulating a drag gesture.
        java.lang.reflect.Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        return ((PtrHandler) handler.get(ptr)).checkCanDoRefresh(ptr, ptr.getContentView(), ptr.getHeaderView());
    }

    /**
     * Installs a WeChat app that passes the SDK's signature check and records the mini-program launches it gets
     * (app id, user name, path, type, ext data).
     */
    private static List<String[]> fakeWeChat() throws Exception {
        // Reads the SDK class file as ISO-8859-1, so each byte becomes one character; the
        // certificate is the first hex run starting with this prefix.
        String sdk = new Scanner(com.tencent.mm.opensdk.openapi.WXAPIFactory.class.getResourceAsStream("WXApiImplComm.class"),
                "ISO-8859-1").useDelimiter("\\A").next();
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(sdk);
        assertTrue(cert.find());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The installed package carries that certificate as its signature, under WeChat's package
        // name.
        wx.signatures = new Signature[]{new Signature(cert.group())};
        shadowOf(app().getPackageManager()).installPackage(wx);
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.tencent.mm.sdk.comm.provider";
        // launches is static, so it is cleared before each install to hold only this test's
        // launches.
        WeChat.launches.clear();
        Robolectric.buildContentProvider(WeChat.class).create(info);
        return WeChat.launches;
    }

    /**
     * The fake WeChat content provider; the SDK reaches it by querying the authority set in
     * fakeWeChat.
     */
    public static class WeChat extends QueriedProvider {
        static final List<String[]> launches = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only mini-program launches are recorded, as their selection args; every query
            // returns a null cursor.
            if (uri.getPath().equals("/launchWXMiniprogram")) {
                launches.add(args);
            }
            return null;
        }
    }
}
