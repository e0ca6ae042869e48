// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
// A full-screen player; on pause it records the watch history (greenDAO, ACache) and, after a minute of watching, posts AddRecordEvent,
// as PolyvPlayerActivityForIndex does.
package com.easefun.polyvsdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.player.PolyvPlayerMediaControllerForIndex;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.dao.VideoPlayHistoryBean;
import com.welnefen.kuji.dao.VideoPlayHistoryBeanDao;
import com.welnefen.kuji.event.AddRecordEvent;
import com.welnefen.kuji.utils.ACache;
import com.welnefen.kuji.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class PolyvPlayerActivity extends Activity {
    public enum PlayMode { landScape, portrait }

    private PolyvVideoView videoView;
    private String vid, classId, gradeId, title;
    private int num, totalStep;
    private boolean isMustFromLocal, isCacheVisible;
    /** Seconds since the epoch at the first play, 0 before it. */
    private long playTime;

    public static void intentTo(Context context, PlayMode playMode, String vid, boolean isCacheVisible, String title) {
        intentTo(context, playMode, vid, PolyvBitRate.ziDong.getNum(), true, false, 10, "", "", 10, isCacheVisible, title);
    }

    /**
     * startNow is put into the intent, but onCreate in this stub never reads it, so whether
     * playback begins at once is left to PolyvVideoView.
     */
    public static void intentTo(Context context, PlayMode playMode, String vid, int bitrate, boolean startNow, boolean isMustFromLocal,
            int num, String classId, String gradeId, int totalStep, boolean isCacheVisible, String title) {
        context.startActivity(new Intent(context, PolyvPlayerActivity.class).putExtra("playMode", playMode).putExtra("value", vid)
                .putExtra("bitrate", bitrate).putExtra("startNow", startNow).putExtra("isMustFromLocal", isMustFromLocal)
                .putExtra("num", num).putExtra("classId", classId).putExtra("gradeId", gradeId).putExtra("totalStep", totalStep)
                .putExtra("isCacheVisible", isCacheVisible).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setRequestedOrientation(intent.getSerializableExtra("playMode") == PlayMode.portrait
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        vid = intent.getStringExtra("value");
        classId = intent.getStringExtra("classId");
        gradeId = intent.getStringExtra("gradeId");
        title = intent.getStringExtra("title");
        num = intent.getIntExtra("num", 0);
        totalStep = intent.getIntExtra("totalStep", 10);
        isMustFromLocal = intent.getBooleanExtra("isMustFromLocal", false);
        isCacheVisible = intent.getBooleanExtra("isCacheVisible", false);

        FrameLayout root = new FrameLayout(this);
        videoView = new PolyvVideoView(this, null);
        PolyvPlayerMediaControllerForIndex controller = new PolyvPlayerMediaControllerForIndex(this, null);
        controller.hideCacheView();
        root.addView(videoView);
        root.addView(controller);
        setContentView(root);
        videoView.setMediaController(controller);
        videoView.setNeedGestureDetector(true);
        videoView.setOnPreparedListener(controller::show);
        videoView.setOnGestureClickListener((isSuccess, isOrientationChange) -> {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        });
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPlay() {
                if (playTime == 0) {
                    playTime = System.currentTimeMillis() / 1000;
                }
            }

            // Pausing and completing do nothing in this stub; only the first onPlay sets playTime,
            // which addRecord compares against the 60-second threshold.
            @Override
            public void onPause() {
            }

            @Override
            public void onCompletion() {
            }
        });
        videoView.setOnVideoPlayErrorListener(errorReason -> {
            new AlertDialog.Builder(this).setTitle("错误")
                    .setMessage(PolyvErrorMessageUtils.getPlayErrorMessage(errorReason) + "(error code " + errorReason + ")")
                    .setPositiveButton("确定", (dialog, which) -> finish()).show();
            return true;
        });
        videoView.setVid(vid, intent.getIntExtra("bitrate", PolyvBitRate.ziDong.getNum()), isMustFromLocal);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
        if (isCacheVisible) {
            addRecord();
        }
    }

    /** Saves the history row of this vid and, after more than 60 s since the first play, reports the watch. */
    private void addRecord() {
        String userName = SPUtils.getString(this, "username");
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(userName)) {
            return;
        }
        VideoPlayHistoryBeanDao dao = MyApp.getInstance().getDaoSession().getVideoPlayHistoryBeanDao();
        VideoPlayHistoryBean bean = dao.queryBuilder().where(VideoPlayHistoryBeanDao.Properties.Vid.eq(vid)).unique();
        if (bean == null) {
            bean = new VideoPlayHistoryBean();
        }
        int current = videoView.getCurrentPosition(), duration = videoView.getDuration();
        bean.setVid(vid);
        bean.setUserName(userName);
        bean.setTitle(title);
        bean.setNum(num);
        bean.setClassId(classId);
        bean.setGrade_id(gradeId);
        bean.setThumbnail("http://v.polyv.net/uc/video/getImage?vid=" + vid);
        bean.setCurrentTime(System.currentTimeMillis());
        bean.setTime(System.currentTimeMillis());
        if (duration > 0) {
            bean.setCurPer((int) (current * 100L / duration));
        }
        dao.insertOrReplace(bean);
        ACache.get(this).put(userName + "_" + vid, classId + ":" + gradeId + ":" + totalStep);
        if (System.currentTimeMillis() / 1000 - playTime > 60 && current / 1000 != 0 && duration > 0
                && !TextUtils.isEmpty(classId) && !TextUtils.isEmpty(gradeId)) {
            AddRecordEvent event = new AddRecordEvent();
            event.setUser_name(userName);
            event.setVid(vid);
            event.setPlayTime(String.valueOf(playTime));
            event.setProgress(String.valueOf(current / 1000));
            event.setTotal(String.valueOf(duration));
            event.setIs_download(isMustFromLocal ? "1" : "0");
            event.setClassId(classId);
            event.setGrade_id(gradeId);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.destroy();
    }
}
