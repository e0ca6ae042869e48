/*
 * Lets the user tick videos from a list passed in the launching intent and queues downloads for
 * them. For each selected video it asks the Polyv REST service for file sizes and then loads the
 * video's metadata. If the video is not already recorded, it inserts a row into the Polyv download
 * database and starts that video's downloader. Selection is held in two collections, selectsVids
 * (ids) and selectBeans (items), which the item click listener updates together. Start-cache
 * checks Wi-Fi first; off Wi-Fi a confirmation dialog runs the same startDowned path.
 */
package com.welnefen.kuji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo1;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rhkj.rhkt_lib.utils.NetworkUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.CacheDialogAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.VidCacheModInfo;
import com.welnefen.kuji.bean.VidFileSizeInfo;
import com.welnefen.kuji.utils.ACache;
import com.welnefen.kuji.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * 缓存弹窗
 */
public class CacheDialogActivity extends BaseActivity {

    private static final String TAG = "缓存弹窗";
    private ListView listview;
    private Handler mHandler = new Handler();
    /**
     * Filled from the intent extra "list" and shared with the adapter, so list positions and this
     * list's indices must match.
     */
    private ArrayList<VidCacheModInfo> cacheInoList;
    private CacheDialogAdapter multipleAdapter;

    private List<Integer> selectItemList;
    /**
     * Selected video ids, used for a quick membership test before scanning selectBeans.
     */
    private HashSet<String> selectsVids = new HashSet<String>();
    private List<VidCacheModInfo> selectBeans = new ArrayList<VidCacheModInfo>();

    private String fileSizeUrl = "http://v.polyv.net/uc/services/rest?method=getById";
    private String readtoken = "YOUR_POLYV_READTOKEN";
    /**
     * Static, so it is shared by every instance of this screen; each initComp reassigns it.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private String mUserName;
    private ACache mACache;
    /**
     * Built lazily by setDialog and reused on later calls; onDestroy dismisses it so its window is
     * not left on a finished activity.
     */
    private Dialog dialogs = null;
    private TextView tv_backs;
    private TextView tv_sures;
    private TextView tv_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache_dialog;
    }

    @Override
    public void initComp() {
        ImageButton ib_exit = (ImageButton) findViewById(R.id.ib_exit);
        Button btn_look_cache = (Button) findViewById(R.id.btn_look_cache);
        Button btn_start_cache = (Button) findViewById(R.id.btn_start_cache);
        listview = (ListView) findViewById(R.id.lv_cache);

        // Must run before the adapter is built below, because the adapter is given cacheInoList.
        getIntentData();

        mACache = ACache.get(CacheDialogActivity.this);

        // Set before any click can occur; loadCacheDown skips the insert when it is null.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        setOnClickListener(ib_exit, btn_look_cache, btn_start_cache);

        multipleAdapter = new CacheDialogAdapter(CacheDialogActivity.this, cacheInoList, listview);
        selectItemList = new ArrayList<Integer>();

        listview.setAdapter(multipleAdapter);
        listview.setItemsCanFocus(false);

        listview.setOnItemClickListener(new MyItemClickListener());
    }

    /**
     * 获取意图传递过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // If the extras hold no "list" key, cacheInoList is left null.
        cacheInoList = bundle.getParcelableArrayList("list");
        if (cacheInoList != null) {
            if (cacheInoList.size() == 0) {
            }
        }
    }

    /**
     * 设置点击事件
     */
    private void setOnClickListener(ImageButton ib_exit, Button btn_look_cache, Button btn_start_cache) {
        // One listener instance serves all three buttons and branches on the clicked view's id.
        MyCacheClickListener myCacheClickListener = new MyCacheClickListener();
        ib_exit.setOnClickListener(myCacheClickListener);
        btn_look_cache.setOnClickListener(myCacheClickListener);
        btn_start_cache.setOnClickListener(myCacheClickListener);
    }

    public class MyCacheClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_exit://退出
                    finish();
                    break;

                case R.id.btn_look_cache://查看已缓存的课程
                    Intent cacheIntent = new Intent(CacheDialogActivity.this, VideoDownedActivity.class);
                    startActivity(cacheIntent);

                    break;

                case R.id.btn_start_cache://开始缓存
                    // With nothing selected, a toast is shown and no request is sent.
                    if (selectBeans.isEmpty()) {
                        ToastUtils.showShort("至少选择一条视频下载!");
                        return;
                    } else {
                        // True means Wi-Fi is connected: downloads start at once and the screen
                        // closes; otherwise the confirmation dialog decides.
                        boolean isMobile = NetworkUtils.isWifiConnected();
                        if (isMobile) {

                            startDowned(selectBeans);
                            ToastUtils.showShort("开始缓存");
                            finish();
                        } else {
                            setDialog();
                        }
                    }
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogs != null) {
            if (dialogs.isShowing()) {
                dialogs.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume; it becomes the prefix of the ACache key written in
        // loadCacheDown.
        mUserName = SPUtils.getString(this, "username");
    }

    public class MyItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageView iv_box = (ImageView) view.findViewById(R.id.iv_box);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

            // Position indexes cacheInoList directly, so the adapter must show items in that
            // list's order.
            VidCacheModInfo vidCacheModInfo = cacheInoList.get(position);

            // The checked flag is flipped on the shared bean, and the adapter is told to redraw
            // from it.
            vidCacheModInfo.setChecked(!vidCacheModInfo.isChecked());

            multipleAdapter.notifyDataSetChanged();

            // Toggle: tapping vid "a" the first time adds "a" to both collections; a second tap
            // finds "a", removes every bean with vid "a" and drops the id, leaving both empty.
            if (selectsVids.contains(vidCacheModInfo.vid)) {
                Iterator<VidCacheModInfo> iterator = selectBeans.iterator();
                while (iterator.hasNext()) {
                    VidCacheModInfo next = iterator.next();
                    // Entries with an empty vid on either side are never matched, so they are not
                    // removed by this scan.
                    if (TextUtils.isEmpty(next.vid) || TextUtils.isEmpty(vidCacheModInfo.vid)) {
                        continue;
                    }
                    if (next.vid.equals(vidCacheModInfo.vid)) {//去掉移除
                        selectsVids.remove(vidCacheModInfo.vid);
                        iterator.remove();
                    }
                }
            } else {
                selectsVids.add(vidCacheModInfo.vid);

                selectBeans.add(vidCacheModInfo);
            }
            multipleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One independent file-size request per selected bean; their callbacks may finish in any
     * order.
     */
    private void startDowned(List<VidCacheModInfo> cacheInoList) {
        for (VidCacheModInfo vidCacheModInfo : cacheInoList) {
            getFileSizeRequest(vidCacheModInfo);
        }
    }

    /**
     * Same as startDowned, but it picks items by position in cacheInoList and stops at once if
     * that list is null or empty.
     */
    private void startLoadCache(List<Integer> selectItemList) {
        for (Integer integer : selectItemList) {
            if (cacheInoList == null || cacheInoList.size() == 0) {
                return;
            }
            VidCacheModInfo vidCacheModInfo = cacheInoList.get(integer);
            getFileSizeRequest(vidCacheModInfo);

        }
    }


    /**
     * 缓存课程
     *
     * @param vidCacheModInfo
     * @param filesizeList
     */
    public void loadCacheDown(final VidCacheModInfo vidCacheModInfo, final List<Integer> filesizeList) {
        // Copies the fields into finals because they are read inside the asynchronous callback
        // below.
        final String vid = vidCacheModInfo.vid;//视频id
        final String classid = vidCacheModInfo.classid;//课程的id
        final String title = vidCacheModInfo.name;//课程的标题
        final int num = vidCacheModInfo.num;
        final String thumbnail = "http://v.polyv.net/uc/video/getImage?vid=" + vid;//图片的地址
        final String gradeId = vidCacheModInfo.grade_id;
        final String totalStep = vidCacheModInfo.total_step;
        Video.loadVideo(vid, new Video.OnVideoLoaded() {
            @Override
            public void onloaded(Video video) {
                // If the video cannot be loaded, nothing is queued and no message is shown.
                if (video == null) {
                    return;
                }
                //Video视频id，时长，文件大小，比特率
                Integer integer = filesizeList.get(0);
                // The bitrate argument 1 matches the 1 given to getPolyvDownloader below.
                // totalStep must be a decimal integer string, or parseInt throws inside this
                // callback.
                PolyvDownloadInfo1 polyvDownloadInfo = new PolyvDownloadInfo1(vid, video.getDuration(), integer, 1, thumbnail, num, classid, gradeId, Integer.parseInt(totalStep));

                polyvDownloadInfo.setTitle(title);

                // A video already in the database, or a missing helper, only shows a toast;
                // runOnUiThread is used because this callback may not run on the main thread.
                if (downloadSQLiteHelper != null && !downloadSQLiteHelper.isAdd(polyvDownloadInfo)) {
                    downloadSQLiteHelper.insert(polyvDownloadInfo);
                    PolyvDownloaderManager.getPolyvDownloader(vid, 1).start(CacheDialogActivity.this);

                    // Example: username "u1", vid "v1", classid "12", gradeId "3", totalStep "40"
                    // stores key "u1_v1" with value "12:3:40".
                    mACache.put(mUserName + "_" + vid, classid + ":" + gradeId + ":" + totalStep);

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("下载任务已经增加到队列");
                        }
                    });
                }
            }
        });
    }


    /**
     * 获取视频的文件大小
     */
    public void getFileSizeRequest(final VidCacheModInfo vidCacheModInfo) {

        final String vid = vidCacheModInfo.vid;
        // POSTs readtoken and vid as form parameters and parses the JSON reply with Gson.
        OkHttpUtils
                .getInstance()
                .post()
                .url(fileSizeUrl)
                .addParams("readtoken", readtoken)
                .addParams("vid", vid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Each failed request shows its own toast, so several failures show
                        // several toasts.
                        ToastUtils.showShort("网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Empty, unparsable or null replies, and replies with no data entries, end
                        // here silently without queuing a download.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        Gson gson = new Gson();
                        VidFileSizeInfo vidFileSizeInfo;
                        try {
                            vidFileSizeInfo = gson.fromJson(response, VidFileSizeInfo.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (vidFileSizeInfo == null) {
                            return;
                        }

                        List<VidFileSizeInfo.DataBean> data = vidFileSizeInfo.data;
                        if (data != null && !data.isEmpty()) {
                            // Only the first data entry's file size list is forwarded to
                            // loadCacheDown.
                            VidFileSizeInfo.DataBean dataBean = data.get(0);
                            List<Integer> filesize = dataBean.filesize;

                            loadCacheDown(vidCacheModInfo, filesize);
                        }
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    /**
     * 设置缓存提示dialog
     */
    private void setDialog() {
        // The view and its three text labels are inflated only on the first call and reused
        // afterwards.
        if (dialogs == null) {
            dialogs = new Dialog(this);
            dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(this).inflate(R.layout.whether_not_dialog, null);
            tv_backs = (TextView) view.findViewById(R.id.tv_back);
            tv_sures = (TextView) view.findViewById(R.id.tv_sure);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText("您当前处于非WIFI网络环境，下载视频较耗流量，是否继续下载视频？");
            tv_backs.setText("取消");
            tv_sures.setText("流量下载");
            dialogs.setContentView(view);
        }
        if (!dialogs.isShowing()) {
            dialogs.show();
        }
        // Listeners are reattached on each call; they read selectBeans when clicked, so the
        // current selection is what gets downloaded.
        dialogs.setCancelable(true);
        tv_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        tv_sures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the same requests as the Wi-Fi path and closes the screen.
                startDowned(selectBeans);
                ToastUtils.showShort("开始缓存");
                finish();
                dialogs.dismiss();
            }
        });
    }
}
