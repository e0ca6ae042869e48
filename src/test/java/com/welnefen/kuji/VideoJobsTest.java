/*
 * Exercises the app's video features under Robolectric. The page's window.renhe bridge object is
 * taken from the WebView shadow and called directly. The intents it starts are checked and then
 * followed into the Polyv players, the download and cache screens and the watch-history screen.
 * Results are read from the greenDAO history table, the Polyv download SQLite helper, ACache,
 * downloaded files and the state the local server records. Each test starts from pastFirstRun and
 * usually loginAs, and onWifi makes Wi-Fi the active network; the tests that play or download
 * without it pass through a non-Wi-Fi confirmation dialog first.
 */
package com.welnefen.kuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.activity.PolyvPlayerActivityForIndex;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo1;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.gson.JsonElement;
import com.welnefen.kuji.activity.CacheDialogActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.VideoDownedActivity;
import com.welnefen.kuji.activity.VideoWatchActivity;
import com.welnefen.kuji.activity.WebviewActivity;
import com.welnefen.kuji.bean.VidCacheModInfo;
import com.welnefen.kuji.dao.VideoPlayHistoryBean;
import com.welnefen.kuji.dao.VideoPlayHistoryBeanDao;
import com.welnefen.kuji.fragment1.WebViewFragment1;
import com.welnefen.kuji.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Course and practice videos from the H5 bridge, downloads, offline play, watch history. */
public class VideoJobsTest extends AppTest {
    /**
     * OWNER is the logged-in account, and its name is part of each ACache key and each history row
     * checked here. VID_A and VID_B are the two videos that are played, downloaded and listed
     * throughout.
     */
    private static final String OWNER = "13800000001", VID_A = "a1b2c3d4e5_a", VID_B = "f6e5d4c3b2_b";

    /**
     * With Wi-Fi on, play starts the landscape player at once. A minute of play is then simulated,
     * and the local history row, the ACache entry and the watch record posted to the server must
     * all reflect it.
     */
    @Test
    public void courseVideoRecordsHistoryAndReportsTheWatchAfterAMinute() throws Exception {
        pastFirstRun();
        loginAs(OWNER);
        onWifi();
        start(MainActivity.class, intent(MainActivity.class));
        WebviewActivity web = page();
        // The 2 comes back as the num extra, and c32 and g32 come back as the record's classes_id
        // and grade_id and in the ACache value.
        bridge(web).play(VID_A, 2, "会计要素概述", "c32", "g32");
        Intent toPlayer = next(web);
        assertEquals(PolyvPlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        assertEquals(VID_A, toPlayer.getStringExtra("value"));
        assertEquals(PolyvPlayerActivity.PlayMode.landScape, toPlayer.getSerializableExtra("playMode"));
        assertEquals(2, toPlayer.getIntExtra("num", 0));
        assertEquals(10, toPlayer.getIntExtra("totalStep", 0));
        assertTrue(toPlayer.getBooleanExtra("startNow", false) && toPlayer.getBooleanExtra("isCacheVisible", false));
        assertFalse(toPlayer.getBooleanExtra("isMustFromLocal", true));

        ActivityController<PolyvPlayerActivity> player = Robolectric.buildActivity(PolyvPlayerActivity.class, toPlayer).setup();
        PolyvVideoView video = find(player.get().getWindow().getDecorView(), PolyvVideoView.class);
        waitFor(video::isPlaying);
        // Moving the looper clock 61 s runs the player's scheduled work for that span; the history
        // row's curPer and the record's play_time are both expected to read 61.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // playTime is private, so it is reached by reflection.
        Field started = PolyvPlayerActivity.class.getDeclaredField("playTime");
        started.setAccessible(true);
        // The moved-back value is kept so the record's start_play_time can be compared with it
        // exactly.
        long playTime = started.getLong(player.get()) - 61;
        started.setLong(player.get(), playTime); // that minute on the wall clock it reads, which idleFor does not move
        // The history row and the watch record are expected from this lifecycle teardown, so it
        // must run before the checks below.
        player.pause().stop().destroy();

        VideoPlayHistoryBean row = MyApp.getInstance().getDaoSession().getVideoPlayHistoryBeanDao().queryBuilder()
                .where(VideoPlayHistoryBeanDao.Properties.Vid.eq(VID_A)).unique();
        assertEquals(OWNER, row.getUserName());
        assertEquals("会计要素概述", row.getTitle());
        assertEquals(61, row.getCurPer());
        // The key is owner_vid and the value is classId:gradeId:totalStep, here c32:g32:10.
        assertEquals("c32:g32:10", ACache.get(app()).getAsString(OWNER + "_" + VID_A));
        // The record reaches the server asynchronously, so the server state is polled until it
        // appears.
        waitFor(() -> watchRecord("c32") != null);
        JsonElement record = watchRecord("c32");
        assertEquals(VID_A, record.getAsJsonObject().get("video_id").getAsString());
        assertEquals("61", record.getAsJsonObject().get("play_time").getAsString());
        assertEquals(String.valueOf(playTime), record.getAsJsonObject().get("start_play_time").getAsString());
        assertEquals("0", record.getAsJsonObject().get("is_download").getAsString());
        assertEquals("g32", record.getAsJsonObject().get("grade_id").getAsString());
    }

    /**
     * Without Wi-Fi the practice video needs the tv_sure confirmation. It then opens in portrait
     * on the index player, which has no cache control, and its position follows the looper clock.
     */
    @Test
    public void practiceVideoPlaysInPortraitOnTheIndexPlayer() throws Exception {
        pastFirstRun();
        loginAs(OWNER);
        WebviewActivity web = page();
        bridge(web).playPractice(VID_B, 1, "会计等式", "c33", "g33");
        dialog(Dialog.class).findViewById(R.id.tv_sure).performClick();
        PolyvPlayerActivityForIndex player = follow(web, PolyvPlayerActivityForIndex.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        PolyvVideoView video = player.findViewById(R.id.polyv_video_view);
        waitFor(video::isPlaying);
        View controller = player.findViewById(R.id.polyv_player_media_controller);
        assertTrue(controller.isShown());
        // 150 000 ms is 2:30, the duration the download test stores for VID_B as 00:02:30.
        assertEquals(150_000, video.getDuration());
        assertFalse(texts(controller).contains("缓存"));
        int at = video.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of looper time must advance the position by exactly 5 000 ms, e.g. 12 000
        // to 17 000.
        assertEquals(at + 5_000, video.getCurrentPosition());
    }

    /**
     * A videolist call opens the cache dialog with the offered videos. Both are ticked and queued,
     * then downloaded to files, recorded in the download database and tagged in ACache.
     */
    @Test
    public void tickedVideosAreQueuedAndDownloadedToFiles() throws Exception {
        pastFirstRun();
        loginAs(OWNER);
        onWifi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebviewActivity web = page();
        // Both entries come from listed, so they share classid c34, grade_id g34 and total_step 7.
        bridge(web).videolist("{\"id\":\"9\",\"list\":[" + listed(VID_A, "会计要素概述") + "," + listed(VID_B, "会计等式") + "]}");
        CacheDialogActivity cache = follow(web, CacheDialogActivity.class);
        ListView list = cache.findViewById(R.id.lv_cache);
        assertEquals(Arrays.asList("会计要素概述", "会计等式"), texts(list));
        // With nothing ticked yet, the start button must refuse and keep the dialog open.
        cache.findViewById(R.id.btn_start_cache).performClick();
        waitForToast("至少选择一条视频下载!");
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        cache.findViewById(R.id.btn_start_cache).performClick();
        waitForToast("开始缓存");
        assertTrue(cache.isFinishing());

        // Downloads finish in the background, so this polls until both local files exist; 4096 and
        // 8192 are the sizes the server sends for each.
        waitFor(() -> PolyvDownloader.localFile(VID_A, 1) != null && PolyvDownloader.localFile(VID_B, 1) != null);
        assertEquals(4096, PolyvDownloader.localFile(VID_A, 1).length());
        assertEquals(8192, PolyvDownloader.localFile(VID_B, 1).length());
        PolyvDownloadInfo1 row = PolyvDownloadSQLiteHelper.getInstance(app()).queryInfoByVid(VID_B);
        assertEquals("会计等式", row.getTitle());
        assertEquals(8192, row.getFilesize());
        assertEquals("00:02:30", row.getDuration());
        assertEquals(7, row.getTotalStep());
        assertEquals(2, PolyvDownloadSQLiteHelper.getInstance(app()).getAll().size());
        // c34:g34:7 is built from listed's classid, grade_id and total_step.
        assertEquals("c34:g34:7", ACache.get(app()).getAsString(OWNER + "_" + VID_A));

        // The server's count of VID_A.mp4 fetches before the tap; it must not grow when the
        // finished row is tapped again.
        int fetched = server.state().getAsJsonObject("downloads").get(VID_A + ".mp4").getAsInt();
        // The arguments are block count, free blocks and available blocks for the storage bar on
        // the download screen.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 500_000, 500_000);
        VideoDownedActivity downs = start(VideoDownedActivity.class,
                intent(VideoDownedActivity.class).putExtra("videoCacheOrPlay", "缓存记录"));
        ListView done = downs.findViewById(R.id.video_cache_lv);
        // Row order is not fixed, so the VID_A row is found by its title.
        int a = texts(done.getChildAt(0)).contains("会计要素概述") ? 0 : 1;
        shadowOf(done).performItemClick(a);
        waitFor(() -> "已完成".equals(state(done, a)));
        assertEquals(fetched, server.state().getAsJsonObject("downloads").get(VID_A + ".mp4").getAsInt());
    }

    /**
     * Two paused rows are seeded straight into the download database. Tapping a row starts or
     * pauses it, and a finished row opens offline play. Rows are then deleted, one through the
     * long-press menu and the rest through edit mode with select-all.
     */
    @Test
    public void downloadListStartsPausesDeletesAndPlaysFinishedVideosOffline() throws Exception {
        pastFirstRun();
        loginAs(OWNER);
        onWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 500_000, 500_000);
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(app());
        db.insert(new PolyvDownloadInfo1(VID_A, "00:01:40", 4096, 1, "http://v.polyv.net/uc/video/getImage?vid=" + VID_A, 1, "c35", "g35", 10));
        db.insert(new PolyvDownloadInfo1(VID_B, "00:02:30", 8192, 1, "http://v.polyv.net/uc/video/getImage?vid=" + VID_B, 2, "c35", "g35", 10));
        VideoDownedActivity downs = start(VideoDownedActivity.class,
                intent(VideoDownedActivity.class).putExtra("videoCacheOrPlay", "缓存记录"));
        // With the StatFs shadow's 4096-byte blocks, 2 000 000 blocks are 8 192 000 000 bytes,
        // shown as 7.63G, and 500 000 blocks are 2 048 000 000 bytes, shown as 1.91G. The bar's 75
        // is the used share: 1 500 000 of 2 000 000 blocks.
        assertEquals("总空间7.63G |  剩余1.91G", ((TextView) downs.findViewById(R.id.text_progress)).getText().toString());
        assertEquals(75, ((ProgressBar) downs.findViewById(R.id.rel_progress)).getProgress());
        ListView list = downs.findViewById(R.id.video_cache_lv);
        assertEquals("已暂停", state(list, 0));
        shadowOf(list).performItemClick(0);
        waitForToast("第1个任务下载成功");
        assertEquals(4096, PolyvDownloader.localFile(VID_A, 1).length());
        // After completion the percent column holds the byte count, 4096, not 100.
        assertEquals(4096, db.queryInfoByVid(VID_A).getPercent());
        // A second tap on the finished row no longer downloads; it starts the player with
        // isMustFromLocal set.
        shadowOf(list).performItemClick(0);
        Intent offline = next(downs);
        assertEquals(VID_A, offline.getStringExtra("value"));
        assertTrue(offline.getBooleanExtra("isMustFromLocal", false));
        PolyvVideoView video = find(start(PolyvPlayerActivity.class, offline).getWindow().getDecorView(), PolyvVideoView.class);
        waitFor(video::isPlaying);

        // On a row that is not finished, each tap toggles between downloading and paused.
        shadowOf(list).performItemClick(1);
        assertEquals("正在下载", state(list, 1));
        shadowOf(list).performItemClick(1);
        assertEquals("已暂停", state(list, 1));
        // The delete is made only once the downloader reports it has stopped.
        waitFor(() -> !PolyvDownloaderManager.getPolyvDownloader(VID_B, 1).isDownloading());
        deleteByMenu(list, 1);
        waitFor(() -> db.getAll().size() == 1 && PolyvDownloader.localFile(VID_B, 1) == null);
        // Edit mode, select all, then delete: this removes the last row and its file and leaves
        // the list empty.
        downs.findViewById(R.id.ll_edit).performClick();
        downs.findViewById(R.id.select_all).performClick();
        downs.findViewById(R.id.delete_checkbox).performClick();
        waitFor(() -> db.getAll().isEmpty() && PolyvDownloader.localFile(VID_A, 1) == null);
        assertEquals(0, list.getCount());
        assertTrue(downs.findViewById(R.id.emptyView).isShown());
    }

    /**
     * History is filtered to the logged-in user and grouped into a today section and an earlier
     * section. Rows are deleted first through the long-press menu, then through a checkbox in edit
     * mode.
     */
    @Test
    public void watchHistoryListsTheUsersVideosByDayAndDeletes() throws Exception {
        pastFirstRun();
        loginAs(OWNER);
        VideoPlayHistoryBeanDao dao = MyApp.getInstance().getDaoSession().getVideoPlayHistoryBeanDao();
        long now = System.currentTimeMillis();
        SystemClock.setCurrentTimeMillis(now); // the device's date, which DateUtils.isToday reads, is the app's today
        dao.insert(watched(VID_A, OWNER, "会计要素概述", now, 30));
        // Three days back and 400 days back both fall under the single earlier (更早) header.
        dao.insert(watched(VID_B, OWNER, "会计等式", now - 3 * 86_400_000L, 80));
        dao.insert(watched("c0ffee0000_c", OWNER, "经济法基础", now - 86_400_000L * 400, 5));
        // A row of another user on the same day must not be listed, and it stays in the table,
        // which is why the final count is 2.
        dao.insert(watched(VID_B, "13800000002", "别人的记录", now, 10));
        VideoWatchActivity watch = start(VideoWatchActivity.class, intent(VideoWatchActivity.class).putExtra("videoCacheOrPlay", "视频观看"));
        ListView list = watch.findViewById(R.id.video_cache_lv);
        assertEquals(Arrays.asList("今天", "会计要素概述", "已观看30%", "更早", "会计等式", "已观看80%", "经济法基础", "已观看5%"),
                texts(list));

        // The menu delete at row 2 must remove only 经济法基础.
        deleteByMenu(list, 2);
        assertEquals(Arrays.asList("今天", "会计要素概述", "已观看30%", "更早", "会计等式", "已观看80%"), texts(list));
        watch.findViewById(R.id.edit_tv).performClick();
        idle();
        // Ticking the first shown row and deleting removes today's entry, and its header goes with
        // it.
        list.getChildAt(0).findViewById(R.id.video_checkbox).performClick();
        watch.findViewById(R.id.delete_checkbox).performClick();
        idle();
        assertEquals(Arrays.asList("更早", "会计等式", "已观看80%"), texts(list));
        assertEquals(2, dao.count());
    }

    /**
     * isLogin sends a logged-out user to login, and opens the player for a logged-in one. Playing
     * off Wi-Fi asks first, and backing out starts nothing. An unknown video makes the index
     * player show an error and close once it is acknowledged.
     */
    @Test
    public void playerNeedsLoginAsksOffWifiAndClosesOnAnUnknownVideo() throws Exception {
        pastFirstRun();
        WebviewActivity web = page();
        assertFalse(bridge(web).isLogin("sp", VID_A + "?第一讲"));
        assertEquals(LoginActivity.class.getName(), next(web).getComponent().getClassName());

        loginAs(OWNER);
        web = page();
        // The path is vid?title: the part before '?' becomes the value extra and the part after it
        // becomes the title.
        assertTrue(bridge(web).isLogin("sp", VID_A + "?第一讲"));
        Intent toPlayer = next(web);
        assertEquals(VID_A, toPlayer.getStringExtra("value"));
        assertEquals("第一讲", toPlayer.getStringExtra("title"));
        assertFalse(toPlayer.getBooleanExtra("isCacheVisible", true));

        bridge(web).play(VID_A, 1, "会计要素概述", "c1", "g1");
        Dialog gate = dialog(Dialog.class);
        assertTrue(texts(gate.getWindow().getDecorView()).contains("您当前处于非WIFI网络环境，播放视频较耗流量，是否继续播放视频？"));
        gate.findViewById(R.id.tv_back).performClick();
        assertFalse(gate.isShowing());
        // tv_back only dismisses; next returning null shows that no player was started.
        assertNull(next(web));

        bridge(web).playPractice("0000000000_x", 1, "", "c1", "g1");
        dialog(Dialog.class).findViewById(R.id.tv_sure).performClick();
        PolyvPlayerActivityForIndex player = follow(web, PolyvPlayerActivityForIndex.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("视频信息加载失败，请检查网络(error code 2)", shadowOf(error).getMessage().toString());
        // Acknowledging the load error finishes the player once the looper has run.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(player.isFinishing());
    }

    /**
     * Off Wi-Fi, confirming the mobile-data download of a video already in the database only
     * reports that it is queued and adds no second row.
     */
    @Test
    public void downloadAsksOffWifiAndDoesNotQueueAVideoTwice() throws Exception {
        pastFirstRun();
        loginAs(OWNER);
        PolyvDownloadSQLiteHelper.getInstance(app())
                .insert(new PolyvDownloadInfo1(VID_A, "00:01:40", 4096, 1, null, 1, "c34", "g34", 7));
        ArrayList<VidCacheModInfo> offered = new ArrayList<>();
        offered.add(new VidCacheModInfo("c34", "会计要素概述", 1, VID_A, "g34", "7"));
        CacheDialogActivity cache = start(CacheDialogActivity.class, intent(CacheDialogActivity.class).putParcelableArrayListExtra("list", offered));
        shadowOf((ListView) cache.findViewById(R.id.lv_cache)).performItemClick(0);
        cache.findViewById(R.id.btn_start_cache).performClick();
        Dialog gate = dialog(Dialog.class);
        assertTrue(texts(gate.getWindow().getDecorView()).contains("流量下载"));
        gate.findViewById(R.id.tv_sure).performClick();
        waitForToast("下载任务已经增加到队列");
        assertEquals(1, PolyvDownloadSQLiteHelper.getInstance(app()).getAll().size());
    }

    /**
     * Opens the course page served by the local server at its current port.
     */
    private WebviewActivity page() {
        return start(WebviewActivity.class, intent(WebviewActivity.class)
                .putExtra("h5_url", "http://127.0.0.1:" + server.port() + "/o2o/api/apphome/course.html"));
    }

    /** The object the page calls as window.renhe. */
    private static WebViewFragment1.WBVJSCallAndroid bridge(WebviewActivity web) {
        // The bridge is registered on the system WebView under R.id.wb, so it is read from that
        // view's shadow.
        android.webkit.WebView system = find(web.findViewById(R.id.wb), android.webkit.WebView.class);
        return (WebViewFragment1.WBVJSCallAndroid) shadowOf(system).getJavascriptInterface("renhe");
    }

    /**
     * Reports a connected Wi-Fi network as active, which lets play and download go ahead without
     * the mobile-data dialogs.
     */
    private static void onWifi() {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Builds one entry of the videolist JSON. vid and name are inserted verbatim, so they must not
     * contain quotes or backslashes.
     */
    private static String listed(String vid, String name) {
        return "{\"classid\":\"c34\",\"name\":\"" + name + "\",\"num\":1,\"vid\":\"" + vid
                + "\",\"grade_id\":\"g34\",\"total_step\":\"7\"}";
    }

    /**
     * Only vid, user, title, watch time and percent are set; every other field keeps its default.
     */
    private static VideoPlayHistoryBean watched(String vid, String user, String title, long at, int percent) {
        VideoPlayHistoryBean bean = new VideoPlayHistoryBean();
        bean.setVid(vid);
        bean.setUserName(user);
        bean.setTitle(title);
        bean.setCurrentTime(at);
        bean.setCurPer(percent);
        return bean;
    }

    /**
     * getChildAt counts only laid-out rows, so the row asked for must be on screen.
     */
    private static String state(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.video_state_tv)).getText().toString();
    }

    /** Long-presses the row and taps the first item of its menu (删除). */
    private static void deleteByMenu(ListView list, int row) {
        // The listener is called directly, with the row index as both position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        // The popup shown by the long press is the latest one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        // Runs the posted work so the list reflects the delete before the caller checks it.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the server's watch_records for the first record with this classes_id, or returns null
     * if there is none yet, so it can be polled.
     */
    private static JsonElement watchRecord(String classId) {
        for (JsonElement e : server.state().getAsJsonArray("watch_records")) {
            if (classId.equals(e.getAsJsonObject().get("classes_id").getAsString())) {
                return e;
            }
        }
        return null;
    }

}
