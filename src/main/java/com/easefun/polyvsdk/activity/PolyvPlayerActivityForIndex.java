/*
 * Hosts a lesson video player. It reads launch options from the intent Bundle, binds the Polyv
 * video view to its controller, danmaku fragment and overlay views, and then starts or stages
 * playback. onCreate runs parseIntent, addFragment, findIdAndNew, initView and play in that order,
 * because each step reads fields or views an earlier one set. When isCacheVisible is true it also
 * keeps learning-step data in ACache under "username_vid" keys, tries to save a play-history row
 * on each activity pause, may post an AddRecordEvent on EventBus, and lets the user queue a
 * download at a chosen bitrate. Download callbacks reach the screen only through a weak reference.
 */
package com.easefun.polyvsdk.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo1;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.fragment.PolyvPlayerDanmuFragment;
import com.easefun.polyvsdk.player.PolyvPlayerAuditionView;
import com.easefun.polyvsdk.player.PolyvPlayerAuxiliaryView;
import com.easefun.polyvsdk.player.PolyvPlayerLightView;
import com.easefun.polyvsdk.player.PolyvPlayerMediaControllerForIndex;
import com.easefun.polyvsdk.player.PolyvPlayerPreviewView;
import com.easefun.polyvsdk.player.PolyvPlayerProgressView;
import com.easefun.polyvsdk.player.PolyvPlayerQuestionView;
import com.easefun.polyvsdk.player.PolyvPlayerVolumeView;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.rhkj.rhkt_lib.utils.DecimalUtils;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.VidFileSizeInfo;
import com.welnefen.kuji.dao.VideoPlayHistoryBean;
import com.welnefen.kuji.dao.VideoPlayHistoryBeanDao;
import com.welnefen.kuji.event.AddRecordEvent;
import com.welnefen.kuji.pay.utils.SafeUtil;
import com.welnefen.kuji.utils.ACache;
import com.welnefen.kuji.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Most state is filled in during onCreate. initPlayedPoint, called from play, can later replace
 * classId, gradeId and totalStep with cached values, so code that runs after play sees the cached
 * ones.
 */
public class PolyvPlayerActivityForIndex extends FragmentActivity {

    /**
     * Per-user list of request-parameter maps. initPlayedPoint loads it from ACache as JSON under
     * the user name, and onPause writes it back 2 s later. It stays null until initPlayedPoint
     * runs, which is why the delayed writer tests for null.
     */
    LinkedList<Map<String, String>> failedVidPointsParams;
    private static final String TAG = PolyvPlayerActivityForIndex.class.getSimpleName();
    private int currentPosition;
    /**
     * Video length in ms. The player pause listener reads it only on the first pause of a cached
     * session and uses it to derive interval.
     */
    private int duration;
    private Set<Integer> finishedPoints;

    /**
     * Static so that the static MyDownloadListener can still update download rows after the
     * activity is gone. Each onCreate reassigns it from the helper's getInstance.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * History table access. parseIntent looks up the single row for the current vid, and AddRecord
     * inserts or replaces it.
     */
    private VideoPlayHistoryBeanDao playHistoryBeanDao;

    /**
     * The codes 3 and 4 are what newIntent stores in the Bundle and what parseIntent maps back
     * through getPlayMode.
     */
    public static enum PlayMode {
        landScape(3), portrait(4);

        private final int code;

        PlayMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Reverse lookup of getCode. 3 gives landScape and 4 gives portrait; any other value, such
         * as 7, gives null, which parseIntent replaces with portrait.
         */
        public static PlayMode getPlayMode(int c) {
            switch (c) {
            case 3:
                return landScape;
            case 4:
                return portrait;
            default:
                return null; // 未知的播放模式
            }
        }
    }

    // 播放模式:分横竖屏显示
    private PlayMode playMode;
    //视频id
    private String vid = "";
    //段落
    private int num = 0;
    // 清晰度
    private int bitrate;
    // 是否马上开始播放
    private boolean startNow;
    // 是否必须从本地读取视频
    private boolean isMustFromLocal;

    /**
     * Defaults to true when the extra is absent. It gates the download button, the learning-step
     * bookkeeping in play and in the player pause listener, and all history saving in onPause.
     */
    private boolean isCacheVisible;//是否能下载显示
    private boolean isVisibleCacheBtn;

    /**
     * Set once interval has been computed on a player pause. The activity's onPause resets it, so
     * the next player pause recomputes interval and rewrites the cached step record.
     */
    private boolean isInitIntervalList = false;
    private boolean isPause = false;
    /**
     * 参数以字符串的方式传递
     */
    private static final String INTENT_VALUE = "value";
    // 播放模式字符串的常量
    private static final String PLAY_MODE = "playMode";
    /**
     * Bundle keys shared by newIntent, which writes them, and parseIntent, which reads them. A key
     * changed on only one side silently falls back to the reader's default.
     */
    private static final String BIT_RATE = "bitrate";
    private static final String START_NOW = "startNow";
    private static final String IS_MUST_FROM_LOCAL = "isMustFromLocal";
    private static final String INTENT_CLASS_ID = "classId";
    private static final String INTENT_GRADE_ID = "gradeId";
    private static final String TOTAL_STEP = "totalStep";
    private static final String IS_CACHE_VISIBLE = "isCacheVisible";
    private static final String INTENT_NUM = "num";
    private static final String INTENT_TITLE = "title";
    //播放器
    private PolyvVideoView videoView = null;
    //UI控制器
    private PolyvPlayerMediaControllerForIndex mediaController = null;
    //弹幕
    private PolyvPlayerDanmuFragment danmuFragment;

    // 外层的layout
    private RelativeLayout viewLayout = null;

    //srt字幕的文本显示
    private TextView srtTextView = null;
    //问答的处理view
    private PolyvPlayerQuestionView questionView = null;
    //试卷的处理view
    private PolyvPlayerAuditionView auditionView = null;
    //辅助播放的视频
    private PolyvAuxiliaryVideoView auxiliaryVideoView = null;
    //辅助播放的视频的缓冲loading
    private ProgressBar auxiliaryLoadingProgress = null;
    //辅助播放的文字
    private PolyvPlayerAuxiliaryView auxiliaryView = null;
    //广告倒计时
    private TextView advertCountDown = null;
    //暂停页图片的显示
    private PolyvPlayerPreviewView firstStartView = null;
    //屏幕亮度
    private PolyvPlayerLightView lightView = null;
    //音量显示
    private PolyvPlayerVolumeView volumeView = null;
    //进度条显示
    private PolyvPlayerProgressView progressView = null;
    //视频缓冲loading
    private ProgressBar loadingProgress = null;

    /**
     * Pending seek target in ms, built up across swipe callbacks. 0 means no swipe is in progress,
     * so the first callback seeds it from the current position. -1 marks a rewind that went past
     * the start and is clamped to 0 when the swipe is committed.
     */
    private int fastForwardPos = 0;
    /**
     * Holds the result of videoView.onActivityStop from the last onStop. onResume resumes the
     * video and danmaku only when it is true, so the first resume after onCreate skips that step.
     */
    private boolean isPlay = false;
    //handler
    private Handler handler = new Handler();

    /**
     * thumbnail is built from vid in parseIntent. title is taken as passed and can be null when
     * the extra is missing.
     */
    private String classId = "", gradeId = "", thumbnail = "", title = "";
    /**
     * Number of learning steps the video is divided into. parseIntent reads it from the intent
     * with a default of 10, and initPlayedPoint can overwrite it from the cached
     * "classId:gradeId:totalStep" record.
     */
    private int totalStep = 10;

    //缓存
    private Map<String, String> mRequestFinishStepsParams;
    /**
     * Bitrate picker for downloads, kept as a field so that onPause can cancel it while it is
     * showing.
     */
    private AlertDialog selectDialog;
    private ACache mACache;

    private String mToken = "";
    private ImageView iv_vlms_cover;
    /**
     * Milliseconds per learning step, computed on the first player pause as duration / totalStep;
     * for example, 600000 / 10 gives 60000. It starts at 1.
     */
    private int interval = 1;
    /**
     * Reread from SPUtils "username" in several places. It prefixes every ACache key this screen
     * uses.
     */
    private String mUserName = "";

    /**
     * 以传递字符串的方式跳转播放界面
     *
     * @param activity 从哪个activity跳转到播放界面
     * @param value    视频vid
     */
    public static void intentTo(Context activity, PlayMode playMode, String value, String title) {
        // Each intentTo overload ends in one of the two overloads that call startActivity with the
        // Intent built by newIntent. This one asks for the automatic bitrate.
        intentTo(activity, playMode, value, PolyvBitRate.ziDong.getNum(), title);
    }

    public static void intentTo(Context activity, PlayMode playMode, String value, boolean isCacheVisible, String title) {
        // The caller controls only the cache option. The other values are fixed: automatic
        // bitrate, no immediate start, not forced local, num 10, empty classId and gradeId,
        // totalStep 10.
        intentTo(activity, playMode, value, PolyvBitRate.ziDong.getNum(), false, false, 10, "", "", 10, isCacheVisible, title);
    }

    /**
     * 以传递字符串的方式跳转播放界面
     *
     * @param activity  从哪个activity跳转到播放界面
     * @param value     视频vid
     * @param bitrate   期望的码率
     */
    public static void intentTo(Context activity, PlayMode playMode, String value, int bitrate, String title) {
        intentTo(activity, playMode, value, bitrate, false, title);
    }

    /**
     * 以传递字符串的方式跳转播放界面
     *
     * @param activity  从哪个activity跳转到播放界面
     * @param value     视频vid
     * @param bitrate   期望的码率
     * @param startNow  是否立即开始播放
     */
    public static void intentTo(Context activity, PlayMode playMode, String value, int bitrate, boolean startNow, String title) {
        intentTo(activity, playMode, value, bitrate, startNow, false, title);
    }

    /**
     * 以传递字符串的方式跳转播放界面
     *
     * @param activity        从哪个activity跳转到播放界面
     * @param value           视频vid
     * @param bitrate         期望的码率
     * @param startNow        是否立即开始播放
     * @param isMustFromLocal 是否必须读取本地文件播放
     */
    public static void intentTo(Context activity, PlayMode playMode, String value, int bitrate, boolean startNow, boolean isMustFromLocal, String title) {
        // Starts the activity from whatever Context is passed, using the Intent from the matching
        // newIntent overload.
        activity.startActivity(newIntent(activity, playMode, value, bitrate, startNow, isMustFromLocal, title));
    }

    /**
     * 以传递字符串的方式跳转播放界面
     *
     * @param activity        从哪个activity跳转到播放界面
     * @param value           视频vid
     * @param bitrate         期望的码率
     * @param startNow        是否立即开始播放
     * @param isMustFromLocal 是否必须读取本地文件播放
     * @param classId
     * @param totalStep       学习步骤
     */
    public static void intentTo(Context activity, PlayMode playMode, String value, int bitrate, boolean startNow, boolean isMustFromLocal, int num,
            String classId, String gradeId, int totalStep, boolean isCacheVisible, String title) {
        activity.startActivity(newIntent(activity, playMode, value, bitrate, startNow, isMustFromLocal, num, classId, gradeId, totalStep, isCacheVisible, title));
    }

    /**
     * 新建以传递字符串的方式跳转播放界面的Intent
     *
     * @param context 从哪个activity跳转到播放界面
     * @param value   视频vid
     */
    public static Intent newIntent(Context context, PlayMode playMode, String value, String title) {
        return newIntent(context, playMode, value, PolyvBitRate.ziDong.getNum(), title);
    }

    /**
     * 新建以传递字符串的方式跳转播放界面的Intent
     *
     * @param context 从哪个activity跳转到播放界面
     * @param value   视频vid
     * @param bitrate 期望的码率
     */
    public static Intent newIntent(Context context, PlayMode playMode, String value, int bitrate, String title) {
        return newIntent(context, playMode, value, bitrate, false, title);
    }

    /**
     * 新建以传递字符串的方式跳转播放界面的Intent
     *
     * @param context   从哪个activity跳转到播放界面
     * @param value     视频vid
     * @param bitrate   期望的码率
     * @param startNow  是否立即开始播放
     */
    public static Intent newIntent(Context context, PlayMode playMode, String value, int bitrate, boolean startNow, String title) {
        return newIntent(context, playMode, value, bitrate, startNow, false, title);
    }

    /**
     * 新建以传递字符串的方式跳转播放界面的Intent
     *
     * @param context         从哪个activity跳转到播放界面
     * @param value           视频vid
     * @param bitrate         期望的码率
     * @param startNow        是否立即开始播放
     * @param isMustFromLocal 是否必须读取本地文件播放
     */
    public static Intent newIntent(Context context, PlayMode playMode, String value, int bitrate, boolean startNow, boolean isMustFromLocal, String title) {
        // Fills the remaining options with num 100, empty classId and gradeId, totalStep 10 and
        // the download entry hidden.
        return newIntent(context, playMode, value, bitrate, startNow, isMustFromLocal, 100, "", "", 10, false, title);
    }

    /**
     * 新建以传递字符串的方式跳转播放界面的Intent
     *
     * @param context         从哪个activity跳转到播放界面
     * @param value           视频vid
     * @param bitrate         期望的码率
     * @param startNow        是否立即开始播放
     * @param isMustFromLocal 是否必须读取本地文件播放
     * @param classId
     * @param totalStep       学习步骤
     */
    public static Intent newIntent(Context context, PlayMode playMode, String value, int bitrate, boolean startNow, boolean isMustFromLocal, int num, String classId, String gradeId, int totalStep, boolean isCacheVisible, String title) {
        // Packs every option into one Bundle under the key constants. playMode must be non-null
        // because its code is read here.
        Intent i = new Intent(context, PolyvPlayerActivityForIndex.class);
        Bundle b = new Bundle();
        b.putInt(PLAY_MODE, playMode.getCode());
        b.putString(INTENT_VALUE, value);
        b.putInt(BIT_RATE, bitrate);
        b.putInt(INTENT_NUM, num);
        b.putString(INTENT_CLASS_ID, classId);
        b.putString(INTENT_GRADE_ID, gradeId);
        b.putBoolean(START_NOW, startNow);
        b.putBoolean(IS_MUST_FROM_LOCAL, isMustFromLocal);
        b.putInt(TOTAL_STEP, totalStep);
        b.putBoolean(IS_CACHE_VISIBLE, isCacheVisible);
        b.putString(INTENT_TITLE, title);
        i.putExtras(b);
        return i;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Clears the saved fragment state under this key before super.onCreate reads it. After a
        // recreation, the old danmaku fragment is then not restored next to the new one that
        // addFragment adds.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.polyv_activity_player_for_index);
        setStatusBar(ContextCompat.getColor(this, R.color.black));
        // 初始化主要数据
        playHistoryBeanDao = MyApp.getInstance().getDaoSession().getVideoPlayHistoryBeanDao();
        // The history DAO and this helper are set before parseIntent, which queries the DAO, and
        // before findIdAndNew, which reads the download row for vid.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        mACache = ACache.get(this);
        // parseIntent must run first because findIdAndNew uses vid and isCacheVisible. addFragment
        // must precede findIdAndNew because the controller receives danmuFragment there.
        parseIntent();
        addFragment();
        findIdAndNew();
        initView();
        // 设置播放模式，更新UI
        switch (playMode) {
        case landScape:
            mediaController.changeToLandscape();
            break;
        case portrait:
            mediaController.changeToPortrait();
            break;
        default:
            break;
        }
        // 开始播放视频
        play(vid, bitrate, startNow, isMustFromLocal);
    }

    /**
     * Acts only on API 23 and above: paints the status bar with the given color and picks dark
     * icons for light colors. onCreate passes black, whose luminance is 0, so
     * SYSTEM_UI_FLAG_VISIBLE keeps the light icons. Below API 23 nothing changes.
     */
    public void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {// 浅色状态栏字体只有 >= API level 23 才可以使用
            Window window = getWindow();
            // The system-bar-background flag is required for setStatusBarColor to take effect. The
            // translucent-status flag is cleared because it would override the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    private boolean isLightColor(int color) {
        // calculateLuminance returns 0 for black and 1 for white, so 0.5 splits dark backgrounds
        // from light ones.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * Without extras nothing is read, and every field keeps its initializer.
     */
    private void parseIntent() {
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return;
        }
        int playModeCode = b.getInt(PLAY_MODE, PlayMode.portrait.getCode());
        playMode = PlayMode.getPlayMode(playModeCode);
        if (playMode == null) {// 要求播放模式不能为null
            playMode = PlayMode.portrait;
        }
        // May be null when the extra is missing; play then returns without doing anything.
        vid = b.getString(INTENT_VALUE);
        // 清晰度
        bitrate = b.getInt(BIT_RATE, PolyvBitRate.ziDong.getNum());
        startNow = b.getBoolean(START_NOW, false);
        isMustFromLocal = b.getBoolean(IS_MUST_FROM_LOCAL, false);
        // Defaults to 1 here, whereas the shorter factory overloads always supply 10 or 100.
        num = b.getInt(INTENT_NUM, 1);
        totalStep = b.getInt(TOTAL_STEP, 10);
        classId = b.getString(INTENT_CLASS_ID, "");
        gradeId = b.getString(INTENT_GRADE_ID, "");
        isCacheVisible = b.getBoolean(IS_CACHE_VISIBLE, true);
        title = b.getString(INTENT_TITLE);
        thumbnail = "http://v.polyv.net/uc/video/getImage?vid=" + vid;

        // Resetting these makes the first onPlay after launch record a fresh start time, which
        // AddRecord measures against.
        space = false;
        playTime = 0;

        // unique() yields the one row for this vid, or null. With null, AddRecord creates a new
        // bean on the first save.
        videoPlayHistoryBean = playHistoryBeanDao.queryBuilder().where(VideoPlayHistoryBeanDao.Properties.Vid.eq(vid)).unique();
    }

    /**
     * 以全屏的方式显示
     */
    public void setFullscreen() {
        // requestWindowFeature only works before content is set, so this must be called before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void addFragment() {
        danmuFragment = new PolyvPlayerDanmuFragment();
        // Added under the tag "danmuFragment" into the fl_danmu container. The same instance is
        // later handed to the controller and the auxiliary view.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_danmu, danmuFragment, "danmuFragment").commit();
    }

    /**
     * 查找相关UI控件的id并新建部分控件
     */
    private void findIdAndNew() {
        viewLayout = (RelativeLayout) this.findViewById(R.id.view_layout);
        videoView = (PolyvVideoView) findViewById(R.id.polyv_video_view);
        mediaController = (PolyvPlayerMediaControllerForIndex) findViewById(R.id.polyv_player_media_controller);
        srtTextView = (TextView) findViewById(R.id.srt);
        questionView = (PolyvPlayerQuestionView) findViewById(R.id.polyv_player_question_view);
        auditionView = (PolyvPlayerAuditionView) findViewById(R.id.polyv_player_audition_view);
        auxiliaryVideoView = (PolyvAuxiliaryVideoView) findViewById(R.id.polyv_auxiliary_video_view);
        auxiliaryLoadingProgress = (ProgressBar) findViewById(R.id.auxiliary_loading_progress);
        auxiliaryView = (PolyvPlayerAuxiliaryView) findViewById(R.id.polyv_player_auxiliary_view);
        advertCountDown = (TextView) findViewById(R.id.count_down);
        firstStartView = (PolyvPlayerPreviewView) findViewById(R.id.polyv_player_first_start_view);
        lightView = (PolyvPlayerLightView) findViewById(R.id.polyv_player_light_view);
        volumeView = (PolyvPlayerVolumeView) findViewById(R.id.polyv_player_volume_view);
        progressView = (PolyvPlayerProgressView) findViewById(R.id.polyv_player_progress_view);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        // The controller gets the outer layout before any mode change; onCreate later calls
        // changeToLandscape or changeToPortrait on it.
        mediaController.initConfig(viewLayout);
        mediaController.setDanmuFragment(danmuFragment);

        if (isCacheVisible) {
            // Maps stored download progress to the controller's label state as percent * 100 /
            // total. For example, 512 of 1024 gives 50 and state 1 (downloading), and 1024 of 1024
            // gives 100 and state 2 (done). No row, a total of 0 or 0% leaves state 0.
            PolyvDownloadInfo1 downloadInfo = downloadSQLiteHelper.queryInfoByVid(vid);
            int state = 0;
            if (downloadInfo != null) {
                long percent = downloadInfo.getPercent();
                long total = downloadInfo.getTotal();
                if (total != 0) {
                    int stepLen = (int) (percent * 100 / total);
                    //下载状态
                    if (stepLen > 0 && stepLen < 100) {
                        state = 1;
                    } else if (stepLen == 100) {
                        state = 2;
                    }
                }

            }
            mediaController.setVideoDownStateText(state);
            // Whatever downState the controller reports, this callback starts the file-size
            // request and the bitrate dialog in startDownVideo.
            mediaController.setVideoDownStatedCallback(new PolyvPlayerMediaControllerForIndex.VideoDownStatedCallback() {
                @Override public void setDownedState(int downState, View v) {
                    startDownVideo(v);
                }
            });
        }
        // Each overlay view is bound to the same video view before any listener is registered in
        // initView.
        questionView.setPolyvVideoView(videoView);
        auditionView.setPolyvVideoView(videoView);
        // 辅助播放的视频进行缓冲时的进度条提示
        auxiliaryVideoView.setPlayerBufferingIndicator(auxiliaryLoadingProgress);
        auxiliaryView.setPolyvVideoView(videoView);
        auxiliaryView.setDanmakuFragment(danmuFragment);
        videoView.setMediaController(mediaController);
        videoView.setAuxiliaryVideoView(auxiliaryVideoView);
        videoView.setPlayerBufferingIndicator(loadingProgress);
    }

    /**
     * 设置界面的初始状态：监听器等
     */
    private void initView() {
        // 设置播放器的配置
        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true); //试看模块的开关
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true); //打开对应的开关,否则不会下载和解析字幕数据
        videoView.setOpenPreload(true, 2); //开启预加载
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);
        // 视频准备完成的监听器
        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            // play hides the controller, and it is laid out and shown again only once the new
            // video is prepared.
            @Override public void onPrepared() {
                mediaController.preparedView();
                mediaController.show(); // 初始化完成，显示ui控制器
            }
        });
        // 预加载后开始播放时触发的监听器
        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            // Danmaku starts only when preloaded playback actually begins.
            @Override public void onPlay() {
                danmuFragment.start();
            }
        });
        // 视频播放暂停、继续播放、播放完成时触发的监听器
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override public void onCompletion() {
                // interval is 0 when the duration was smaller than totalStep in the pause
                // listener, for example 5 / 10. It is replaced with 10 so the division below
                // cannot throw.
                int currentPosition = videoView.getCurrentPosition();
                if (interval == 0) {
                    interval = 10;
                }
                int mInter = currentPosition / interval;
            }

            // Records the first play's start time in seconds, once per launch. The space flag
            // stops later onPlay calls from moving it, and AddRecord compares against it.
            @Override public void onPlay() {
                try {
                    if (!space) {
                        space = true;
                        playTime = System.currentTimeMillis() / 1000;
                    }
                } catch (Exception e) {
                }
            }

            @Override public void onPause() {
                try {
                    isPause = true;
                    if (isCacheVisible) {
                        // On the first pause of a cached session, interval becomes duration /
                        // totalStep and "classId:gradeId:totalStep" is stored under
                        // "username_vid". For example, ids c1 and g2 with 10 steps give
                        // "c1:g2:10", which initPlayedPoint splits back. A duration of exactly 1
                        // skips this and leaves the flag clear, so a later pause retries.
                        if (!isInitIntervalList) {
                            duration = videoView.getDuration();
                            if (duration != 1) {
                                interval = duration / totalStep;// 按学习步骤数划分的时间间隔
                                isInitIntervalList = true;
                                //记录班级、年级和步骤数，供继续播放时读取
                                mUserName = SPUtils.getString(PolyvPlayerActivityForIndex.this, "username");
                                mACache.put(mUserName + "_" + vid, classId + ":" + gradeId + ":" + totalStep);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // 视频缓冲监听器
        ((PolyvVideoViewListenerEvent) videoView).setOnInfoListener(new IPolyvOnInfoListener2() {

            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                case 701: // 开始缓冲
                    danmuFragment.pause(false);
                    break;
                case 702: // 缓冲结束
                    danmuFragment.resume(false);
                }
                return true;
            }
        });
        // 视频播放状态监听器
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            // Any status below 60 is shown as a short toast with the raw code; higher values pass
            // silently.
            @Override public void onStatus(int status) {
                if (status < 60) {
                    ToastUtils.showShort("状态错误 " + status);
                }
            }
        });
        // 视频播放错误监听器
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorStatus) {
                // The message is the SDK's text for the code with the code appended. The dialog's
                // confirm button closes this screen, so a play error ends the session.
                String msg = PolyvErrorMessageUtils.getPlayErrorMessage(errorStatus) + "(error code " + errorStatus + ")";
                // 视频播放出错提示
                AlertDialog.Builder builder = new AlertDialog.Builder(PolyvPlayerActivityForIndex.this);
                builder.setTitle("错误");
                builder.setMessage(msg);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.show();
                return true;
            }
        });
        // 视频播放错误监听器
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override public boolean onError() {
                // Unlike the play-error listener above, this only shows a toast and leaves the
                // screen open.
                ToastUtils.showShort("当前视频无法播放，请向管理员反馈(error code 20001)");
                return true;
            }
        });
        // 播放广告开始的监听器
        videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {
            @Override public void onOut(PolyvADMatterVO adMatter) {
                // 图片广告
                auxiliaryView.show(adMatter);
            }
        });
        // 广告倒计时的监听器
        videoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {
            @Override public void onCountDown(int second) {
                // Each countdown tick rewrites the label and makes sure it is visible.
                advertCountDown.setText("广告也精彩：" + second + "秒");
                advertCountDown.setVisibility(View.VISIBLE);
            }

            @Override public void onEnd() {
                // Ends the advert overlay by hiding both the countdown label and the image shown
                // by onOut.
                advertCountDown.setVisibility(View.GONE);
                auxiliaryView.hide();
            }
        });
        // 广告监听器
        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override public void onShow(PolyvADMatterVO adMatter) {
            }

            @Override public void onClick(PolyvADMatterVO adMatter) {
                // Opens the ad link in an external viewer only when it is non-empty and parses as
                // a java.net.URL. A malformed link is logged and ignored.
                if (!TextUtils.isEmpty(adMatter.getAddrUrl())) {
                    try {
                        new URL(adMatter.getAddrUrl());
                    } catch (MalformedURLException e) {
                        Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(adMatter.getAddrUrl()));
                    startActivity(intent);
                }
            }
        });
        // 问题出现的监听器
        videoView.setOnQuestionOutListener(new IPolyvOnQuestionOutListener2() {
            @Override public void onOut(PolyvQuestionVO question) {
                // Type 0 goes to the question view and type 1 to the audition view; any other type
                // is dropped.
                switch (question.getType()) {
                case 0:
                    questionView.show(question);
                    break;
                case 1:
                    auditionView.show(question);
                    break;
                default:
                    break;
                }
            }
        });
        // 片头开始的监听器
        videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {
            @Override public void onOut(String image) {
                // The teaser image reuses the auxiliary view, and the teaser countdown's onEnd
                // below hides it.
                auxiliaryView.show(image);
            }
        });
        videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {
            @Override public void onEnd() {
                auxiliaryView.hide();
            }
        });
        // 问题答错提示的监听器
        videoView.setOnQuestionAnswerTipsListener(new IPolyvOnQuestionAnswerTipsListener() {
            @Override public void onTips(String tips) {
                // Only the one-argument tips reach the question view.
                questionView.showAnswerTips(tips);
            }

            @Override public void onTips(String tips, int type) {

            }
        });
        // 视频播放完成的监听器
        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override public void onCompletion() {
                // Danmaku is paused at the end; a swipe that seeks after completion restarts both
                // video and danmaku.
                danmuFragment.pause();
            }
        });
        // 视频字幕文字改变的监听器
        videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {
            @Override public void onVideoSRT(PolyvSRTItemVO polyvSRTItemVO) {
                // A null item clears the text but keeps the view visible; only play sets it back
                // to GONE.
                if (polyvSRTItemVO == null) {
                    srtTextView.setText("");
                } else {
                    srtTextView.setText(polyvSRTItemVO.getSubTitle());
                }
                srtTextView.setVisibility(View.VISIBLE);
            }
        });
        // 左侧向上滑动时触发的监听器：增加亮度
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override public void callback(boolean isSuccess, boolean isOrientationChange) {
                // Steps brightness up by 5 and caps it at 100, so 97 becomes 100. The light view
                // shows the same value the player was given.
                int systemBrightness = videoView.getBrightness(PolyvPlayerActivityForIndex.this);
                int brightness = systemBrightness + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(PolyvPlayerActivityForIndex.this, brightness);
                lightView.setViewLightValue(brightness, isOrientationChange);
            }
        });
        // 左侧向下滑动时触发的监听器：降低亮度
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override public void callback(boolean isSuccess, boolean isOrientationChange) {
                // Steps brightness down by 5 and floors it at 0, so 3 becomes 0.
                int systemBrightness = videoView.getBrightness(PolyvPlayerActivityForIndex.this);
                int brightness = systemBrightness - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(PolyvPlayerActivityForIndex.this, brightness);
                lightView.setViewLightValue(brightness, isOrientationChange);
            }
        });
        // 右侧向上滑动时触发的监听器：增加音量
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override public void callback(boolean isSuccess, boolean isOrientationChange) {
                // Steps volume up by 10 and caps it at 100, so 95 becomes 100.
                int systemVolume = videoView.getVolume();
                int volume = systemVolume + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isOrientationChange);
            }
        });
        // 右侧向下滑动时触发的监听器：降低音量
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override public void callback(boolean isSuccess, boolean isOrientationChange) {
                // Steps volume down by 10 and floors it at 0, so 4 becomes 0.
                int systemVolume = videoView.getVolume();
                int volume = systemVolume - 10;
                if (volume < 0) {
                    volume = 0;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isOrientationChange);
            }
        });
        // 向左滑动时触发的监听器：快退
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override public void callback(boolean isSuccess, boolean isOrientationChange) {
                // While the finger moves (isSuccess false), each call steps back 10 s. On release
                // the target is clamped, seeked to and reset to 0. The -1 marker stops a target at
                // the start from reading as 0 and being reseeded: from 15000, calls give 5000,
                // then -1, then -1 again, and release seeks to 0.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isSuccess) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    danmuFragment.seekTo();
                    // When the video had already completed, playback and danmaku are restarted
                    // after the seek.
                    if (videoView.isCompletedState()) {
                        videoView.start();
                        danmuFragment.resume();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = fastForwardPos - 10000;
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isOrientationChange, false);
            }
        });
        // 向右滑动时触发的监听器：快进
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override public void callback(boolean isSuccess, boolean isOrientationChange) {
                // Mirror of the rewind gesture. Each moving call adds 10 s capped at the duration,
                // so 55000 in a 60000 video becomes 60000. Release clamps again, seeks and resets
                // the target to 0.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isSuccess) {
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    videoView.seekTo(fastForwardPos);
                    danmuFragment.seekTo();
                    if (videoView.isCompletedState()) {
                        videoView.start();
                        danmuFragment.resume();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = fastForwardPos + 10000;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isOrientationChange, true);
            }
        });
        // 点击时触发的监听器
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override public void callback(boolean isSuccess, boolean isOrientationChange) {
                // Taps toggle the controller only while the video is in a playback state; taps
                // during loading or on the preview do nothing here.
                if (videoView.isInPlaybackState()) {
                    if (mediaController != null) {
                        if (mediaController.isShowing()) {
                            mediaController.hide();
                        } else {
                            mediaController.show(); // 显示ui控制器
                        }
                    }
                }
            }
        });
    }

    /**
     * 播放视频
     *
     * @param vid             视频vid
     * @param bitrate         期望的码率
     * @param startNow        是否立即开始播放
     * @param isMustFromLocal 是否必须读取本地文件播放
     */
    public void play(String vid, int bitrate, boolean startNow, boolean isMustFromLocal) {
        // Resets the screen for a new vid: releases the old playback, hides the overlays and
        // rebinds danmaku. It then either prepares the video at once or waits for the preview's
        // start button. An empty or null vid leaves everything untouched.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        //隐藏封面
        if (iv_vlms_cover != null) {
            if (iv_vlms_cover.getVisibility() == View.VISIBLE) {
                iv_vlms_cover.setVisibility(View.GONE);
            }
        }
        videoView.release();
        srtTextView.setVisibility(View.GONE);
        mediaController.hide();
        if (isCacheVisible) {
            // initPlayedPoint can replace classId, gradeId and totalStep with the cached record
            // for this user and vid, so later saves and events use those values.
            initPlayedPoint();
        } else {
            mediaController.hideCacheView();
        }

        loadingProgress.setVisibility(View.GONE);
        questionView.hide();
        auditionView.hide();
        auxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        auxiliaryView.hide();
        advertCountDown.setVisibility(View.GONE);
        firstStartView.hide();
        // Danmaku is bound to the vid before the video is prepared, in both branches below.
        danmuFragment.setVid(vid, videoView);
        if (startNow) {
            // 马上开始播放
            videoView.setVid(vid, bitrate, isMustFromLocal);
        } else {
            // 先显示准备图片，点击开始后再调用 setVid() 准备视频
            firstStartView.setCallback(new PolyvPlayerPreviewView.Callback() {

                // Uses the vid, bitrate and local flag captured from play's parameters when the
                // callback was created, not the fields.
                @Override public void onClickStart() {
                    videoView.setVid(vid, bitrate, isMustFromLocal);
                }
            });
            firstStartView.show(vid);
        }
    }

    /**
     * Resets gesture tracking in the player and hides the three gesture overlays, so none of them
     * stays on screen after the activity pauses.
     */
    private void clearGestureInfo() {
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }

    @Override protected void onResume() {
        super.onResume();
        // 设置界面进入前台
        if (isPlay) {
            // Only a video reported as playing at onStop is resumed, together with its danmaku. A
            // pause-time advert is hidden on the way back.
            videoView.onActivityResume();
            danmuFragment.resume();
            if (auxiliaryView.isPauseAdvert()) {
                auxiliaryView.hide();
            }
        }
        mediaController.resume();

        // User name and token are reread on every resume. AddRecord in onPause returns early when
        // the name is empty.
        mUserName = SPUtils.getString(this, "username");
        mToken = SPUtils.getString(this, "token");
    }

    @Override protected void onPause() {
        super.onPause();
        clearGestureInfo();
        // Gesture overlays and the controller are paused first, on both cached and uncached
        // screens.
        mediaController.pause();

        //关闭正在显示的码率选择弹窗
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.cancel();
        }
        //仅在可缓存时保存记录并添加播放历史
        if (!isCacheVisible) {
            // Uncached screens stop here, so the history save, the cache write and the danmaku
            // pause below apply only when caching is visible.
            return;
        }
        // Lets the next player pause recompute interval and rewrite the step record in ACache.
        isInitIntervalList = false;
        // With the cache enabled, every pause saves history through AddRecord.
        AddRecord();
        // Posted after AddRecord, whose queue clearing removes only earlier posts. This write of
        // the request list, as JSON under the user name (the key initPlayedPoint reads), survives
        // unless another AddRecord runs within 2 s.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                if (failedVidPointsParams != null) {
                    String failedVidPointsJsonStr = new Gson().toJson(failedVidPointsParams);
                    mACache.put(mUserName, failedVidPointsJsonStr);
                }
            }
        }, 2000);

        danmuFragment.pause();
    }

    /**
     * The boolean returned by onActivityStop is kept in isPlay so that onResume can decide whether
     * to resume the video and danmaku.
     */
    @Override protected void onStop() {
        super.onStop();
        // 释放资源
        isPlay = videoView.onActivityStop();
    }

    /**
     * Row for this vid, loaded in parseIntent. AddRecord creates it when null and reuses it on
     * later saves.
     */
    private VideoPlayHistoryBean videoPlayHistoryBean;
    /**
     * Seconds since the epoch when playback first started; 0 until onPlay fires.
     */
    private long playTime;
    /**
     * True once playTime has been set for this launch.
     */
    private boolean space = false;
    /**
     * Besides saving history, this hides the question, audition, auxiliary and preview views.
     */
    private void AddRecord() {
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        if (TextUtils.isEmpty(mUserName)) {
            return;
        }
        // The emptiness check above uses the name read in onResume; the saved row and event use a
        // fresh read.
        mUserName = SPUtils.getString(this, "username");

        if (videoPlayHistoryBean == null) {
            videoPlayHistoryBean = new VideoPlayHistoryBean();
        }
        videoPlayHistoryBean.setVid(vid);
        videoPlayHistoryBean.setUserName(mUserName);
        videoPlayHistoryBean.setTitle(title);
        videoPlayHistoryBean.setNum(num);
        videoPlayHistoryBean.setClassId(classId);
        videoPlayHistoryBean.setGrade_id(gradeId);
        videoPlayHistoryBean.setThumbnail(thumbnail);
        // Both timestamps are the save time in ms.
        videoPlayHistoryBean.setCurrentTime(System.currentTimeMillis());
        videoPlayHistoryBean.setTime(System.currentTimeMillis());
        try {
            // curPer is the quotient from DecimalUtils.divide, scaled by 100 and truncated; a
            // quotient of 0.75, as for 45000 of 60000 ms, gives 75. Without a positive duration,
            // curPer keeps its previous value.
            if (videoView != null && videoView.getDuration() > 0) {
                int duration = videoView.getDuration();
                int current = videoView.getCurrentPosition();
                double value = DecimalUtils.divide(current, duration, 2);
                double per = value * 100;
                int curper = (int) per;
                int total = current / duration;
                videoPlayHistoryBean.setCurPer(curper);

            }
        } catch (Exception e) {
            LogUtils.e("PolyvPlayerActivity 添加观看进度失败！");
        }

        // insertOrReplace updates the existing row for this bean's key or adds a new one.
        playHistoryBeanDao.insertOrReplace(videoPlayHistoryBean);

        try {
            if (videoView != null) {
                // The event goes out only when more than 60 s have passed since playTime. If
                // onPlay never ran, playTime is 0 and this test passes, so only the progress
                // checks below filter the event.
                if (System.currentTimeMillis() / 1000 - playTime > 60) {
                    AddRecordEvent addRecordEvent = new AddRecordEvent();
                    addRecordEvent.setUser_name(SPUtils.getString(MyApp.context, "username"));
                    addRecordEvent.setVid(vid);
                    addRecordEvent.setPlayTime(String.valueOf(playTime));
                    // progress is whole seconds (ms / 1000), and total is the duration exactly as
                    // getDuration returns it. The event is posted only with non-zero progress, a
                    // positive total and both ids set.
                    int progress = videoView.getCurrentPosition() / 1000;
                    int total = videoView.getDuration();
                    addRecordEvent.setProgress(String.valueOf(progress));
                    addRecordEvent.setTotal(String.valueOf(total));
                    // "1" marks playback that was forced to use the local file.
                    addRecordEvent.setIs_download(isMustFromLocal ? "1" : "0");
                    addRecordEvent.setClassId(classId);
                    addRecordEvent.setGrade_id(gradeId);
                    if (progress != 0 && total > 0 && classId.length() > 0 && gradeId.length() > 0) {
                        EventBus.getDefault().post(addRecordEvent);
                    }
                }

            }
            questionView.hide();
            auditionView.hide();
            auxiliaryView.hide();
            firstStartView.hide();
        } catch (Exception e) {
            Log.e("PolyvPlayerActivity Add", e.toString());
        }

        // This drops every pending handler callback.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Danmaku is paused before the framework teardown; after it, the video view is destroyed and
     * the controller disabled.
     */
    @Override protected void onDestroy() {
        danmuFragment.pause();
        super.onDestroy();
        videoView.destroy();
        mediaController.disable();
    }

    /**
     * In landscape, the back key only returns to portrait and is consumed. In portrait, the
     * default handling closes the screen.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当处于全屏播放界面是按下返回键，将全屏播放改为常规播放
        if (keyCode == KeyEvent.KEYCODE_BACK && PolyvScreenUtils.isLandscape(this)
                && mediaController != null) {
            mediaController.changeToPortrait();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Endpoint and read token sent with each file-size request in startDownVideo.
     */
    private String fileSizeUrl = "http://v.polyv.net/uc/services/rest?method=getById";
    private String readtoken = "YOUR_POLYV_READ_TOKEN";

    /**
     * 开始缓存逻辑
     */
    private void startDownVideo(View v) {
        //先根据videoId加载到文件大小
        OkHttpUtils.getInstance();
        // Runs a chain of asynchronous steps. It POSTs the read token and vid to get file sizes,
        // takes the first data entry's filesize list, loads the video's metadata, and shows one
        // choice per available bitrate. Picking entry i queues bitrate i + 1 with filesizeList[i]
        // as its size, unless that download is already recorded. Empty, unparsable or data-less
        // responses end the chain silently; only network errors show a toast.
        OkHttpUtils.post().url(fileSizeUrl).addParams("readtoken", readtoken).addParams("vid", vid).build().execute(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("网络错误，请稍后重试");
            }

            @Override public void onResponse(String response, int id) {
                // An empty body ends the flow with no message.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                VidFileSizeInfo vidFileSizeInfo = null;
                try {
                    vidFileSizeInfo = new Gson().fromJson(response, VidFileSizeInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (vidFileSizeInfo == null) {
                    return;
                }

                List<VidFileSizeInfo.DataBean> dataBeans = vidFileSizeInfo.data;
                if (dataBeans != null && !dataBeans.isEmpty()) {
                    // Raw list whose entries are cast to Integer on selection. Its indexes must
                    // line up with the bitrate names shown in the dialog.
                    final List filesizeList = dataBeans.get(0).filesize;
                    Video.loadVideo(vid, new Video.OnVideoLoaded() {
                        @Override public void onloaded(Video video) {
                            if (video == null) {
                                return;
                            }
                            // One name per available definition, in the order the dialog lists
                            // them.
                            String[] bitrates = PolyvBitRate.getBitRateNameArray(video.getDfNum());
                            selectDialog =
                                    new AlertDialog.Builder(PolyvPlayerActivityForIndex.this).setTitle("请选择下载码率")//
                                            .setSingleChoiceItems(bitrates, 0, new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Choice 0 maps to bitrate 1, choice 1 to bitrate 2,
                                                    // and so on.
                                                    int downloadBitrate = which + 1;
                                                    Integer fileSize = (Integer) filesizeList.get(which);
                                                    final PolyvDownloadInfo1 downloadInfo =
                                                            new PolyvDownloadInfo1(vid, video.getDuration(), fileSize.intValue(), downloadBitrate,
                                                                    thumbnail, num, classId);
                                                    downloadInfo.setTitle(video.getTitle());
                                                    // A missing helper is treated like an already queued
                                                    // task: the toast appears and nothing is inserted or
                                                    // started.
                                                    if (downloadSQLiteHelper == null || downloadSQLiteHelper.isAdd(downloadInfo)) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ToastUtils.showShort("下载任务已经增加到队列");
                                                            }
                                                        });
                                                    } else {
                                                        // The row is written before the download starts, so
                                                        // findIdAndNew finds it on the next launch.
                                                        downloadSQLiteHelper.insert(downloadInfo);
                                                        PolyvDownloader downloader =
                                                                PolyvDownloaderManager.getPolyvDownloader(vid, downloadBitrate);
                                                        downloader.setPolyvDownloadProressListener(
                                                                new MyDownloadListener(PolyvPlayerActivityForIndex.this, downloadInfo));
                                                        downloader.start(PolyvPlayerActivityForIndex.this);
                                                        // Stores only "classId:gradeId" under
                                                        // "username_vid". initPlayedPoint needs more than
                                                        // two parts, so this value is ignored there until a
                                                        // player pause rewrites it with the step count.
                                                        mACache.put(mUserName + "_" + vid, classId + ":" + gradeId);
                                                    }
                                                    dialog.dismiss();
                                                }
                                            }).create();
                            selectDialog.show();
                            // Cancelling by touching outside the dialog is enabled only when the
                            // button is still attached to a window.
                            if (v.getWindowToken() != null) {
                                selectDialog.setCanceledOnTouchOutside(true);
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Static, with a weak reference, so a running download does not keep a closed activity in
     * memory; label updates happen only while the activity still exists. total remembers the last
     * size reported by onDownload.
     */
    private static class MyDownloadListener implements IPolyvDownloaderProgressListener {
        private long total;
        private WeakReference<PolyvPlayerActivityForIndex> contextWeakReference;
        private PolyvDownloadInfo1 downloadInfo;

        MyDownloadListener(PolyvPlayerActivityForIndex context, PolyvDownloadInfo1 downloadInfo) {
            this.contextWeakReference = new WeakReference<>(context);
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onDownloadSuccess() {
            // 若视频总大小获取失败，则以1作为视频总大小
            if (total == 0) {
                // Writing 1 of 1 still yields 1 * 100 / 1 = 100 in findIdAndNew, so the next
                // launch shows the finished state.
                total = 1;
            }
            // Uses the static helper, so the row is marked complete even after the activity is
            // gone.
            downloadSQLiteHelper.update(downloadInfo, total, total);
            if (contextWeakReference.get() != null && contextWeakReference.get().mediaController != null) {
                contextWeakReference.get().mediaController.setVideoDownStateText(2);
            }
        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
            // The message is resolved first. The toast and the label reset to state 0 happen only
            // while the activity exists.
            String errorMsg = PolyvErrorMessageUtils.getDownloaderErrorMessage(errorReason.getType());
            if (contextWeakReference.get() != null) {
                ToastUtils.showShort(errorMsg);
            }
            //更改为开始下载
            if (contextWeakReference.get() != null && contextWeakReference.get().mediaController != null) {
                contextWeakReference.get().mediaController.setVideoDownStateText(0);
            }
        }

        @Override
        public void onDownload(long current, long total) {
            // Kept for onDownloadSuccess, which receives no size of its own.
            this.total = total;
            //更改为下载中
            if (contextWeakReference.get() != null && contextWeakReference.get().mediaController != null) {
                contextWeakReference.get().mediaController.setVideoDownStateText(1);
            }
        }
    }

    /**
     * Reloads per-user cached state before playback. It reads the request list from the user-name
     * key, using an empty list when absent, then classId, gradeId and totalStep from
     * "username_vid", and finally builds a fresh parameter map. "c1:g2:12" sets 12 steps,
     * "c1:g2:0" falls back to 10, and "c1:g2:x" keeps the new ids but leaves totalStep unchanged.
     */
    private void initPlayedPoint() {
        mUserName = SPUtils.getString(this, "username");
        String jsonStr = mACache.getAsString(mUserName);
        if (!TextUtils.isEmpty(jsonStr)) {
            failedVidPointsParams = new Gson().fromJson(jsonStr, new TypeToken<LinkedList<Map<String, String>>>() {
            }.getType());
        }
        if (failedVidPointsParams == null)
            failedVidPointsParams = new LinkedList<Map<String, String>>();

        mRequestFinishStepsParams = new HashMap<>();

        //读取上次记录的班级、年级和步骤数
        mUserName = SPUtils.getString(PolyvPlayerActivityForIndex.this, "username");

        String lastSavedTotalAndFinish = mACache.getAsString(mUserName + "_" + vid);
        if (!TextUtils.isEmpty(lastSavedTotalAndFinish)) {
            String[] split = lastSavedTotalAndFinish.split(":");
            // Two-part values such as "c1:g2" from startDownVideo are skipped. String.split also
            // drops trailing empty parts, so "c1:g2:" counts as two parts.
            if (split.length > 2) {
                try {
                    classId = split[0];
                    gradeId = split[1];
                    String total = split[2];

                    // parseInt runs before the emptiness check, so an empty third part throws and
                    // is caught like any other bad number.
                    totalStep = Integer.parseInt(total);
                    if (!TextUtils.isEmpty(total)) {
                        totalStep = Integer.parseInt(total);
                    }
                    if (totalStep == 0) {
                        totalStep = 10;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // The map is emptied before filling. total_step carries the possibly cached totalStep, and
        // both finish values start at "0".
        mRequestFinishStepsParams.clear();
        mToken = SPUtils.getString(PolyvPlayerActivityForIndex.this, "token");
        // The token read from SPUtils goes through SafeUtil.encrypt before it is put into the map.
        mToken = SafeUtil.encrypt(mToken);
        mRequestFinishStepsParams.put("token", mToken);
        mRequestFinishStepsParams.put("class_id", classId);
        mRequestFinishStepsParams.put("grade_id", gradeId);
        mRequestFinishStepsParams.put("video_id", vid);
        mRequestFinishStepsParams.put("total_step", "" + totalStep);
        mRequestFinishStepsParams.put("is_finish", "0");
        mRequestFinishStepsParams.put("finish_step", "0");
    }

    //将已完成的点用":"连接成字符串
    private String doPointsSplit(Set<Integer> data) {
        // Joins the set with ":" in its iteration order and drops the trailing separator, so a
        // LinkedHashSet of 3, 5 and 8 gives "3:5:8". Null or empty input gives "".
        if (data == null || data.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        Iterator<Integer> iterator = data.iterator();
        while (iterator.hasNext()) {
            result.append(iterator.next() + ":");
        }
        return result.toString().substring(0, result.lastIndexOf(":"));
    }


}
