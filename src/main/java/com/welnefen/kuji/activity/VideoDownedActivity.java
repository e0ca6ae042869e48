/*
 * Lists the video downloads stored in the Polyv download database. From the list, finished videos
 * can be played, unfinished ones started or resumed, and items deleted by swipe or by
 * multi-select, and all downloads can be started or paused at once. initComp finds the views, then
 * initData2 loads the records into a VideoDownedAdapter and wires the edit-mode buttons. The
 * edit_tv label, "编辑" or "取消", doubles as the mode that item clicks read. Starting all downloads
 * on a non-Wi-Fi connection first asks for confirmation in a reusable dialog, and a progress bar
 * shows how much external storage is used.
 */
package com.welnefen.kuji.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo1;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.rhkj.rhkt_lib.utils.NetworkUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.VideoDownedAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.utils.UiUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.LinkedList;

public class VideoDownedActivity extends BaseActivity {

    private static String TAG = VideoDownedActivity.class.getSimpleName();
    private LinkedList<PolyvDownloadInfo1> infos;
    private Dialog dialogs = null;
    private TextView tv_content, tv_sures;
    private TextView tv_backs;
    private SwipeMenuListView mListView;
    private VideoDownedAdapter adapter;
    /**
     * Static, so it outlives any one activity instance. If getInstance throws, the field keeps its
     * earlier value, which is null on first use, and initData2's getAll then fails into its catch
     * toast.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private final static int START_ALL = 10;
    private final static int STOP_ALL = 11;
    private TextView edit_tv;

    private TextView tvEmpty;
    private LinearLayout ll_edit;
    private RelativeLayout tvDownAll;
    private TextView allStart_tv;
    private RelativeLayout sdcardProgress;
    private ProgressBar sdProgress;
    private TextView progresstv;
    /**
     * true while downloads are idle: the download-all button starts them when true and pauses them
     * when false. It flips only when one of those actions actually runs.
     */
    private boolean isStop = true;
    private LinearLayout twoButton;
    private LinearLayout ll_back;
    private Button select_all;
    private Button delete_checkbox;

    /**
     * Tracks edit mode alongside the edit_tv label; the ll_edit handler flips it on every click.
     */
    private boolean isEdit = false;
    /**
     * Starts true, so the first select_all click checks every item and the next one unchecks them.
     */
    private boolean isAllSelected = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_downed;
    }

    @Override
    public void initComp() {

        mListView = (SwipeMenuListView) findViewById(R.id.video_cache_lv);
        LinearLayout emptyLl = (LinearLayout) findViewById(R.id.emptyView);
        tvEmpty = (TextView) emptyLl.findViewById(R.id.tv_empty);
        tvEmpty.setText("没有离线视频");
        // The list shows this empty layout in its place whenever the adapter has no rows.
        mListView.setEmptyView(emptyLl);
        try {
            downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        } catch (Exception e) {
            ToastUtils.showShort("创建数据库错误");
        }

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
                item.setBackground(new ColorDrawable(0xFFFB4F47));
                item.setTitle("删除");
                item.setTitleSize(16);
                item.setTitleColor(Color.WHITE);

                // UiUtil is initialised before dp2Px converts 90 dp, giving the delete button the
                // same physical width on any screen density.
                UiUtil.init(getApplicationContext());
                item.setWidth(UiUtil.dp2Px(90));
                menu.addMenuItem(item);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                //删除当前item
                adapter.deleteOneCheckedItem(position);
                // After a swipe delete, the edit and download-all controls are hidden if that was
                // the last row.
                inVisibleSomeButton();
                return false;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The label text is the mode: "编辑" means normal mode and "取消" means edit mode.
                    String editTxt = (String) edit_tv.getText();
                    if (editTxt.equals("编辑")) {
                        // getChildAt takes an index among the visible rows, so the adapter
                        // position is offset by the first visible one. For example, position 12
                        // with first visible 9 reads child 3.
                        View itemView = mListView.getChildAt(position
                                - mListView.getFirstVisiblePosition());
                        if (itemView != null) {
                            TextView stateTv = (TextView) itemView
                                    .findViewById(R.id.video_state_tv);
                            //判断该任务是否下载完成状态
                            String stateTxt = stateTv.getText().toString();
                            // The row's state label decides the action: a finished item opens the
                            // player, and anything else starts or resumes its download.
                            if (stateTxt.equals("已完成")) {
                                PolyvDownloadInfo1 info = infos.get(position);
                                if (edit_tv.getVisibility() == View.VISIBLE) {
                                    if (info != null) {
                                        adapter.goPlayerView(info);
                                    }
                                }
                            } else {
                                adapter.startDownLoad(position);
                            }
                        }
                    } else if (editTxt.equals("取消")) {
                        // In edit mode, a tap passes the position to adapter.refresh instead of
                        // playing or downloading.
                        adapter.refresh(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvDownAll = (RelativeLayout) findViewById(R.id.tv_down_all);
        allStart_tv = (TextView) findViewById(R.id.allStart_tv);

        sdcardProgress = (RelativeLayout) findViewById(R.id.sdcard_progress);
        sdProgress = (ProgressBar) findViewById(R.id.rel_progress);
        progresstv = (TextView) findViewById(R.id.text_progress);

        twoButton = (LinearLayout) findViewById(R.id.two_button);
        select_all = (Button) findViewById(R.id.select_all);//全选
        delete_checkbox = (Button) findViewById(R.id.delete_checkbox);//删除选项

        edit_tv = (TextView) findViewById(R.id.edit_tv);
        // Must run after every findViewById above, because it sets listeners and visibility on
        // twoButton, select_all, ll_edit and sdProgress. It also fills infos and adapter, which
        // the next lines read.
        initData2();

        edit_tv.setVisibility(infos.size() == 0 ? View.GONE : View.VISIBLE);
        adapter.isVisibleAllDownedBtn();
        // The download-all bar shows only when there are rows and the adapter's
        // isVisibleAllDownedBtn returns true.
        tvDownAll.setVisibility(adapter.getCount() == 0 ? View.GONE : (adapter.isVisibleAllDownedBtn() ? View.VISIBLE : View.GONE));
        tvDownAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Wi-Fi, this starts everything at once. Otherwise the dialog asks first, and
                // isStop stays unchanged until the user confirms there.
                if (isStop) {
                    if (NetworkUtils.isWifiConnected()) {
                        allStart_tv.setText("全部暂停");
                        adapter.downloadAll();
                        isStop = !isStop;
                    } else {
                        setDialog();
                    }
                } else {
                    allStart_tv.setText("全部下载");
                    adapter.pauseAll();
                    isStop = !isStop;
                }
            }
        });

    }

    //流量下载判断
    private void setDialog() {
        // The dialog is built once and reused, so later calls only show it again. The button
        // listeners are set on every call, replacing the previous ones.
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
        dialogs.setCancelable(true);
        tv_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });
        // Confirming does the same as the Wi-Fi branch of the download-all click: it changes the
        // label, calls downloadAll and flips isStop.
        tv_sures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allStart_tv.setText("全部暂停");
                adapter.downloadAll();
                isStop = !isStop;
                dialogs.dismiss();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from staying attached to the destroyed
        // activity.
        if (dialogs != null && dialogs.isShowing()) {
            dialogs.dismiss();

        }
    }

    private void initData2() {
        try {
            // Item clicks index infos by list position, which relies on its order matching the
            // adapter's rows.
            infos = downloadSQLiteHelper.getAll();

            twoButton.setVisibility(View.GONE);

            // The adapter is created only once; if this runs again, infos is replaced but the
            // existing adapter is kept.
            if (adapter == null) {
                adapter = new VideoDownedAdapter(this, infos, mListView);
            }
            mListView.setAdapter(adapter);

            select_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAllSelected) {
                        adapter.setIsAllChecked(true);
                        select_all.setText("取消全选");
                    } else {
                        adapter.setIsAllChecked(false);
                        select_all.setText("全选");
                    }
                    isAllSelected = !isAllSelected;
                }

            });


            ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String ss = edit_tv.getText().toString();

                    // Entering edit mode needs isEdit false and the label "编辑", and leaving needs
                    // isEdit true and "取消". isEdit flips on every click, even when the label
                    // didn't match.
                    if (!isEdit) {
                        if ("编辑".equals(ss)) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            // The 50 dp bottom margin leaves room for the select-all/delete bar
                            // below the list; leaving edit mode sets it back to 20 dp.
                            layoutParams.setMargins(0, 0, 0, UiUtil.dp2Px(50));
                            mListView.setLayoutParams(layoutParams);

                            edit_tv.setText("取消");
                            tvDownAll.setVisibility(View.GONE);
                            sdcardProgress.setVisibility(View.GONE);
                            twoButton.setVisibility(View.VISIBLE);
                            adapter.isMultiSelect(true);// 显示checkbox
                        }
                    } else {
                        if ("取消".equals(ss)) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.setMargins(0, 0, 0, UiUtil.dp2Px(20));
                            mListView.setLayoutParams(layoutParams);

                            edit_tv.setText("编辑");
                            // Recomputed on leaving edit mode, because deletions may have emptied
                            // the list.
                            tvDownAll.setVisibility(adapter.getCount() == 0 ? View.GONE : (adapter.isVisibleAllDownedBtn() ? View.VISIBLE : View.GONE));
                            sdcardProgress.setVisibility(View.VISIBLE);
                            twoButton.setVisibility(View.GONE);
                            adapter.isMultiSelect(false);// 隐藏checkbox
                        }
                    }
                    isEdit = !isEdit;

                }
            });

            delete_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter != null) {
                        adapter.deleteCheckedItems();
                    }
                }
            });

            // Called after the adapter is set, so an empty download list starts with the edit and
            // download-all controls hidden.
            inVisibleSomeButton();
            readSDCard();
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
        }

    }

    /**
     * Acts only when the list is empty, and it doesn't re-show controls when rows exist. In the
     * empty case it keeps the storage bar visible.
     */
    public void inVisibleSomeButton() {
        if (adapter.isEmpty()) {// 数据为空时，隐藏一些不需要的按钮
            edit_tv.setVisibility(View.GONE);
            twoButton.setVisibility(View.GONE);
            tvDownAll.setVisibility(View.GONE);
            sdcardProgress.setVisibility(View.VISIBLE);
        }
    }

    private void readSDCard() {
        String state = Environment.getExternalStorageState();
        // When external storage isn't mounted, the bar and text keep their layout defaults.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            // StatFs reports block counts; gigabytes are blocks times block size, computed as a
            // long, then divided by 1024 three times as float.
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();

            // Example: 4096-byte blocks with 15,000,000 total and 5,000,000 available give 57.22 G
            // total, 19.07 G free, and progress 66 from a used share of 66.67 percent.
            float sdcardtotal = blockCount * blockSize / 1024f / 1024f / 1024f;
            float avilsize = availCount * blockSize / 1024f / 1024f / 1024f;

            // "#.00" always prints two decimals but no leading zero, so half a gigabyte shows as
            // ".50".
            DecimalFormat df = new DecimalFormat("#.00");

            String total = (df.format(sdcardtotal));//总大小
            String avil = (df.format(avilsize));//可用大小


            float pe = (sdcardtotal - avilsize) / sdcardtotal * 100;
            sdProgress.setProgress((int) pe);
            progresstv.setText("总空间" + total + "G" + " |  " + "剩余" + avil + "G");
        }
    }
}
