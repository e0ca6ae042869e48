/*
 * Shows one file category as a two-level list whose groups stay open, and downloads a tapped file
 * and then opens it. initData reads the fileId and fileName extras and posts fileId with the
 * stored token. The reply fills both the adapter and dataList. A child tap requests storage
 * permissions, builds a path under the downloader's default root and starts a FileDownloader task
 * whose listener drives the progress panel. The task id is kept in quitFD so that the back key and
 * onDestroy can pause it.
 */
package com.welnefen.kuji.activity;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.permission.PermissionSuccessCallBack;
import com.rhkj.rhkt_lib.permission.RhPermissionHelper;
import com.rhkj.rhkt_lib.utils.DecimalUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.FileCenterSecondPageAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.FileCenterBeanForId;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.ui.view.TitleLayout;
import com.welnefen.kuji.utils.OpenFileUtils;
import com.welnefen.kuji.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileCenterSecondActivity extends BaseActivity {
    @BindView(R.id.elv_file_second)
    ExpandableListView elvFileSecond;
    @BindView(R.id.pb_file_center_second)
    ProgressBar pbFileCenter;
    @BindView(R.id.ll_file_down_progress_container)
    LinearLayout llProgressContainer;
    @BindView(R.id.tv_progress_num)
    TextView tvProgressNum;
    @BindView(R.id.title_file_center_second)
    TitleLayout tlFileCenterSecond;
    private FileCenterSecondPageAdapter secondPageAdapter;
    /**
     * The same list is handed to the adapter, so the group and child positions from a click index
     * it directly. It is null until the list request succeeds.
     */
    private List<FileCenterBeanForId> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_center_second;
    }

    @Override
    public void initComp() {
        secondPageAdapter = new FileCenterSecondPageAdapter(this);
        elvFileSecond.setAdapter(secondPageAdapter);
        // Hides the expand arrow. Groups are opened in initData and held open by the group click
        // listener below.
        elvFileSecond.setGroupIndicator(null);
        elvFileSecond.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so a tap never collapses a group.
                return true;
            }
        });

        elvFileSecond.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                //请求文件写入和读取的权限
                final String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                // The download is set up inside the helper's success callback, so this tap fetches
                // nothing unless that callback runs.
                new RhPermissionHelper(context, 2001, new PermissionSuccessCallBack() {
                    @Override
                    public void success(int requestCode) {
                        FileCenterBeanForId.ChildDataListBean dataListBean = dataList.get(groupPosition).getChildDataList().get(childPosition);
                        // Every file is saved in tmpdir1 under the downloader's default root,
                        // named after the child. For example, a child named report.pdf is saved as
                        // tmpdir1/report.pdf under that root.
                        String saveDirPath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "tmpdir1";
                        String path = saveDirPath + File.separator + dataListBean.getChildFileName();
                        // A name that resolves outside tmpdir1, such as one starting with ../,
                        // makes the tap do nothing.
                        if (!isInsideDir(new File(saveDirPath), new File(path))) {
                            return;
                        }
                        // start returns the task id. A later tap overwrites it, so back and
                        // onDestroy pause only the most recent task.
                        quitFD = FileDownloader.getImpl().create(dataListBean.getDetailUrl())
                                .setPath(path)
                                .setListener(new FileDownloadListener() {
                                    @Override
                                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        // Shows the panel at zero before any size is known.
                                        pbFileCenter.setProgress(0);
                                        pbFileCenter.setSecondaryProgress(1);
                                        llProgressContainer.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        // The maximum is reset to the reported total on every
                                        // callback, so the bar works in raw byte counts.
                                        pbFileCenter.setMax(totalBytes);
                                        pbFileCenter.setProgress(soFarBytes);
                                        // The ratio from DecimalUtils is multiplied by 100 and
                                        // truncated. If it gives 0.37 for 370 of 1000 bytes, the
                                        // text reads 进度：37%; the doubled %% prints one literal
                                        // percent sign.
                                        double v = DecimalUtils.divide(soFarBytes, totalBytes, 2);
                                        int i1 = (int) (v * 100);
                                        tvProgressNum.setText(String.format("进度：%d%%", i1));
                                    }

                                    @Override
                                    protected void completed(BaseDownloadTask task) {
                                        // Hides the panel and hands the finished file at the
                                        // task's path to OpenFileUtils to open.
                                        llProgressContainer.setVisibility(View.GONE);
                                        File file = new File(task.getPath());
                                        OpenFileUtils.openFile(FileCenterSecondActivity.this, file);
                                    }

                                    @Override
                                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void error(BaseDownloadTask task, Throwable e) {
                                        // A failed download only hides the panel; nothing tells
                                        // the user.
                                        llProgressContainer.setVisibility(View.GONE);
                                    }

                                    @Override
                                    protected void warn(BaseDownloadTask task) {

                                    }

                                    @Override
                                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                                    }

                                    @Override
                                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void blockComplete(BaseDownloadTask task) {

                                    }
                                }).start();
                    }
                },permissions);
                // Returning false leaves the child click unconsumed.
                return false;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // fileId selects what the server returns; fileName is used only as the title.
        final String fileId = intent.getStringExtra("fileId");
        String fileName = intent.getStringExtra("fileName");
        tlFileCenterSecond.setTitle(fileName);
        String token = SPUtils.getString(this, "token");
        OkGo.<MyBaseResponse<List<FileCenterBeanForId>>>post(NetConstant.GET_FILE_LIST)
                .params("token",token)
                .params("id",fileId)
                .execute(new JsonCallback<MyBaseResponse<List<FileCenterBeanForId>>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<List<FileCenterBeanForId>>> response) {
                        // Any exception while reading the reply, such as a null body, becomes a
                        // 数据异常 toast instead of a crash. cancelLoading runs in both cases.
                        try {
                            dataList = response.body().data;
                            secondPageAdapter.setData(dataList);
                            // The count is read after setData, so every group just received is
                            // expanded.
                            int count = secondPageAdapter.getGroupCount();
                            for (int i = 0; i < count; i++) {
                                elvFileSecond.expandGroup(i);//默认展开所有的分组条目
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("数据异常");
                        }
                        cancelLoading();
                    }

                    @Override
                    public void onStart(Request<MyBaseResponse<List<FileCenterBeanForId>>, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opened here is closed in onSuccess or onError.
                        showLoading(FileCenterSecondActivity.this);
                    }

                    @Override
                    public void onError(Response<MyBaseResponse<List<FileCenterBeanForId>>> response) {
                        super.onError(response);
                        cancelLoading();
                    }
                });

    }

    /**
     * Id of the most recent download task. It stays at its default of 0 until a download starts.
     */
    private int quitFD;

    /**
     * Returns true only when the file's canonical path begins with the directory's canonical path
     * plus a separator. The added separator stops a sibling such as tmpdir10 from matching
     * tmpdir1. If either path cannot be resolved, the file counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the latest download so it does not keep running after the screen is gone.
        FileDownloader.getImpl().pause(quitFD);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is handled on key-down only, and that press is always consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While the progress panel shows, the first back press pauses the download and hides
            // the panel; the next press finishes the activity.
            if (llProgressContainer.getVisibility() == View.VISIBLE) {
                FileDownloader.getImpl().pause(quitFD);
                llProgressContainer.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
