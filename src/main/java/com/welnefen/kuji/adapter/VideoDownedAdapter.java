/*
 * Backs a swipe-menu list of Polyv video downloads, where each row shows a title, thumbnail,
 * progress bar, sizes and a status label, and lets the user start, pause, play and delete
 * downloads. getView works out a row's state from the stored saved/total counts and from the
 * downloader's running or queued status. It then attaches progress, speed and start listeners,
 * which write progress back to the database and, while the row is on screen, to its views. The
 * bulk actions and tap handling work on the visible child views and read the hidden status label's
 * text as the row's current state. Deletes drop the entry from the backing list and remove the
 * video files, the database row and the per-user cache entry. The database helper and the
 * application context are static, so the most recently built adapter sets them for every listener.
 */
package com.welnefen.kuji.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo1;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.easefun.polyvsdk.util.PolyvErrorMessageUtils;
import com.rhkj.rhkt_lib.utils.NetworkUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.ACache;
import com.welnefen.kuji.utils.FileUtil;
import com.welnefen.kuji.utils.SPUtils;
import com.welnefen.kuji.utils.UiUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VideoDownedAdapter extends BaseAdapter {
    /**
     * Application context for the static listener classes and showPauseSpeeView, which have no
     * outer instance; each constructor call overwrites it.
     */
    private static Context appContext;
    private static final String TAG = VideoDownedAdapter.class.getSimpleName();
    /**
     * Backing list supplied by the caller and changed in place by the delete methods; an index
     * here is the adapter position used by getView, refresh and startDownLoad.
     */
    private LinkedList<PolyvDownloadInfo1> data;
    private LayoutInflater inflater;
    private Context context;
    private SwipeMenuListView listView; // 列表
    /**
     * Per-user cache whose entries are keyed as username + "_" + vid; each delete path removes the
     * entry for the deleted video.
     */
    private final ACache mCache;
    /**
     * Multi-select mode: when true, every row shows its checkbox area, and taps on the download
     * control (DownloadOnClickListener, startDownLoad) return without acting.
     */
    private boolean isVisiable = false;
    /**
     * Maps a row index to a checked flag and is rebuilt by initSelectedDate; the row checkboxes
     * are drawn from PolyvDownloadInfo1.isChecked.
     */
    private Map<Integer, Boolean> checkedItems; // 存放listview选中的条目
    /**
     * Static so the static listener classes and inner runnables can persist progress and
     * deletions; each new adapter reassigns it.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;// 删除下载数据库使用


    public VideoDownedAdapter(Context context, LinkedList<PolyvDownloadInfo1> data,
                              SwipeMenuListView listView) {
        super();
        this.data = data;
        this.context = context;
        this.listView = listView;
        mCache = ACache.get(context);
        inflater = LayoutInflater.from(context);
        appContext = context.getApplicationContext();
        // The helper is fetched before init so every method that touches the database has it from
        // construction on.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this.context);

        //全选和反选
        initSelectedDate(false);

        init();

    }

    private void init() {

        // Looks up the downloader for every (vid, bitrate) pair before any row binds; the returned
        // instance is not kept here, and getView fetches it again.
        for (int j = 0; j < data.size(); j++) {
            PolyvDownloadInfo1 polyvDownloadInfo = data.get(j);
            PolyvDownloaderManager.getPolyvDownloader(polyvDownloadInfo.getVid(), polyvDownloadInfo.getBitrate());
        }

    }


    /**
     * 初始化全选，判断isCheck            *
     */
    public void initSelectedDate(boolean isCheck) {

        // Reuses the map when present and clears it first, so stale indices go away; for example,
        // after the list shrinks from 5 to 3 rows, keys 3 and 4 are dropped and only 0..2 are
        // refilled.
        if (checkedItems == null) {
            checkedItems = new HashMap<Integer, Boolean>();
        } else {
            checkedItems.clear();
        }

        for (int j = 0; j < data.size(); j++) {
            checkedItems.put(j, isCheck);
        }
    }


    /**
     * 设置全选与取消
     */
    public void setIsAllChecked(boolean isCheck) {
        // Writes the flag on each entry, because getView draws the checkbox from isChecked;
        // notifyDataSetChanged then redraws every visible row.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(isCheck);

        }
        notifyDataSetChanged();
    }

    /**
     * 刷新单条item
     *
     * @param position
     */
    public void refresh(int position) {
        // Toggles the checked flag of the entry at this adapter position; an out-of-range position
        // throws from the LinkedList.
        boolean isChecked = data.get(position).isChecked();
        data.get(position).setChecked(!isChecked);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when rows above are deleted.
        return position;
    }

    /**
     * Binds one row. It derives a whole percentage from saved/total, picks one of four display
     * states, fills in the sizes, checkbox, title and thumbnail, and finally re-registers the
     * three download listeners for this holder and position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        final PolyvDownloadInfo1 downloadInfo = data.get(position);
        // A new row is inflated only when no recycled view is offered; otherwise the cached
        // ViewHolder from the tag is reused.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_video_down, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
            holder.ll_select.setTag(downloadInfo);

        }
        // The checkbox area follows the adapter-wide multi-select flag set by isMultiSelect.
        if (isVisiable) {
            holder.ll_select.setVisibility(View.VISIBLE);
        } else {
            holder.ll_select.setVisibility(View.GONE);
        }

        long fileSize= downloadInfo.getFilesize();
        final String vid = downloadInfo.getVid();
        final int bitrate = downloadInfo.getBitrate();
        final long percent = downloadInfo.getPercent();
        final long total = downloadInfo.getTotal();
        String title = downloadInfo.getTitle();
        String thumbnail = downloadInfo.getThumbnail();
        int percentage = 0;
        // Rows that have never reported progress have total 0 and show 0% instead of dividing by
        // zero; for example, percent 3,000,000 of total 12,000,000 gives 300,000,000 / 12,000,000
        // = 25.
        if (total != 0) {

            percentage = (int) (percent * 100 / total);
        }

        // 获取指定清晰度的下载器
        final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate);
        boolean isFinish = false;
        // State precedence: a stored 100% counts as completed whatever the downloader reports,
        // then a running downloader, then one queued in the manager, and otherwise paused.
        if (percentage == 100) {
            holder.tv_state.setText("已完成");
            holder.video_state_tv.setText("已完成");
            holder.video_state_iv.setImageResource(R.drawable.icon_down_play);
            holder.tv_net_rate.setVisibility(View.INVISIBLE);
            holder.tv_filesize_downed.setText(FileUtil.formatFileSize(fileSize));
            holder.progressBar.setProgress(percentage);
            isFinish = true;
        } else if (downloader.isDownloading()) {
            // 如果正在下载中，更新下载信息
            holder.tv_state.setText("正在下载");
            holder.video_state_tv.setText("正在下载");
            holder.video_state_iv.setImageResource(R.drawable.icon_down_suspended);
            holder.tv_net_rate.setVisibility(View.VISIBLE);
            // Placeholder rate until MyDownloadSpeedListener.onSpeed writes the measured speed.
            holder.tv_net_rate.setText("+ 0.00 KB/S");

        } else if (PolyvDownloaderManager.isWaitingDownload(vid, bitrate)) {
            // 未下载完成且未正在下载:如果不是等待队列中的，那么是暂停状态，否则是等待下载状态
            holder.video_state_iv.setImageResource(R.drawable.icon_down_download);
            holder.tv_state.setText("等待中");
            holder.video_state_tv.setText("等待中");
            // Shows the downloaded byte count, fileSize * percentage / 100; for example,
            // 200,000,000 bytes at 25% gives 50,000,000, formatted by
            // android.text.format.Formatter.
            holder.tv_net_rate.setText("+ " + Formatter.formatFileSize(context, fileSize * percentage / 100)+"/S");

        } else {
            // 未下载完成且未正在下载:如果不是等待队列中的，那么是暂停状态，否则是等待下载状态
            holder.tv_state.setText("已暂停");
            holder.video_state_tv.setText("已暂停");
            holder.video_state_iv.setImageResource(R.drawable.icon_down_download);
            holder.tv_net_rate.setVisibility(View.INVISIBLE);
            // Paused rows show the full file size here first; the check after the thumbnail step
            // replaces it with the downloaded size, because percentage is below 100.
            holder.tv_filesize_downed.setText(Formatter.formatFileSize(context, fileSize));
            holder.tv_net_rate.setText("+ " + Formatter.formatFileSize(context, fileSize * percentage / 100)+"/S");

        }
        // The progress value is a 0–100 percentage, the same scale onDownload uses and the max
        // that onDownloadSuccess sets.
        holder.progressBar.setProgress(percentage);

        // The checkbox icon comes from the entry's checked flag, which setIsAllChecked, refresh
        // and deleteCheckedItems change.
        if (downloadInfo.isChecked()) {
            holder.iv_select.setImageResource(R.drawable.icon_check_true);
        } else {
            holder.iv_select.setImageResource(R.drawable.icon_check_flase);
        }
        holder.tv_title.setText(title);

        // Incomplete rows get an estimated downloaded size with whole-percent precision; a
        // 1,000,000-byte file at 33% shows 330,000 bytes.
        if (percentage!=100){
            holder.tv_filesize_downed.setText(Formatter.formatFileSize(context, fileSize * percentage / 100));
        }
        holder.tv_filesize_total.setText(FileUtil.formatFileSize(fileSize));


        // Glide is given the application context, so the load is not tied to the hosting screen's
        // lifecycle; the thumbnail path goes through NetConstant.formatUrl, and both source and
        // result are disk-cached.
        Glide.with(context.getApplicationContext()).
                load(NetConstant.formatUrl(thumbnail)).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(holder.thumbnailIV);
        if (isFinish) {
            holder.tv_state.setText("已完成");
        }
        // The downloader's listeners are replaced on every bind, so callbacks target the holder
        // currently showing this position; listeners set by an earlier bind of the same downloader
        // are overwritten.
        holder.setDownloadListener(downloader, downloadInfo, position);

        return view;
    }

    /**
     * 查阅下载监听器
     */
    private class MyDownloadListener implements PolyvDownloadProgressListener {

        /**
         * Progress listener for one row. It persists saved/total on every callback and updates the
         * bound holder only while the row is visible; the list, holder and context are held weakly
         * so a callback does not keep them alive.
         */
        private WeakReference<SwipeMenuListView> wr_lv_download;
        private PolyvDownloadInfo1 downloadInfo;

        private WeakReference<ViewHolder> wrViewHolder;
        /**
         * Last totalSize seen in onDownload; onDownloadSuccess stores it as both saved and total.
         */
        private long total;
        private WeakReference<Context> contextWeakReference;
        /**
         * Adapter position at bind time, used for the visibility check and the 1-based number in
         * toasts.
         */
        private int position;

        MyDownloadListener(Context context, SwipeMenuListView listView, ViewHolder holder,
                           PolyvDownloadInfo1 downloadInfo, int position) {
            this.contextWeakReference = new WeakReference<>(context);
            this.wr_lv_download = new WeakReference<SwipeMenuListView>(listView);
            this.wrViewHolder = new WeakReference<ViewHolder>(holder);
            this.downloadInfo = downloadInfo;
            this.position = position;
        }

        private boolean canUpdateView() {
            // A row can be updated only when the list and holder are still reachable and the
            // position is among the visible children; for position 12 with first visible 10 it
            // checks child 2, and a row scrolled off returns null, so the update is skipped.
            SwipeMenuListView listView = wr_lv_download.get();
            return listView != null && wrViewHolder.get() != null //
                    && listView.getChildAt(position - listView.getFirstVisiblePosition()) != null;
        }

        @Override
        public void onDownload(long savedSize, long totalSize) {
            // Kept so onDownloadSuccess can mark the entry complete with the same total.
            total = totalSize;
            downloadInfo.setPercent(savedSize);
            downloadInfo.setTotal(totalSize);
            // Persisted whether or not the row is visible, because getView rebuilds every row's
            // state from these stored counts.
            downloadSQLiteHelper.update(downloadInfo, savedSize, totalSize);
            // 只更新进度，下载速度通过onSpeed接口返回获得
            if (canUpdateView()) {
                // For example, saved 40 of total 160 gives 25, and the downloaded size shown is
                // 25% of the entry's file size.
                int percent = (int) (savedSize * 100 / totalSize);
                wrViewHolder.get().progressBar.setProgress(percent);
                wrViewHolder.get().tv_filesize_downed.setText(FileUtil.formatFileSize(percent * downloadInfo.getFilesize() / 100));

            }
        }

        @Override
        public void onDownloadSuccess() {
            // A total of 0 is forced to 1, so the stored counts become 1/1, which getView turns
            // into 100% and the completed state.
            if (total == 0) {
                total = 1;
            }
            downloadInfo.setPercent(total);
            downloadInfo.setTotal(total);
            downloadSQLiteHelper.update(downloadInfo, total, total);
            if (canUpdateView()) {
                // The max is set to 100 so the percentage scale used by getView and onDownload
                // matches.
                wrViewHolder.get().progressBar.setMax(100);
                wrViewHolder.get().progressBar.setProgress(100);
                wrViewHolder.get().video_state_tv.setText("已完成");
                wrViewHolder.get().video_state_iv.setImageResource(R.drawable.icon_down_play);
                wrViewHolder.get().tv_net_rate.setVisibility(View.INVISIBLE);
                wrViewHolder.get().tv_filesize_downed.setText(FileUtil.formatFileSize(downloadInfo.getFilesize()));
                // The toast number is the position plus one, so the first row reads as task 1.
                ToastUtils.showShort("第" + (position + 1) + "个任务下载成功");


            }
        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
            if (canUpdateView()) {
                // On failure a visible row falls back to the waiting label, which the tap handlers
                // treat like paused, so the next tap starts the download again.
                wrViewHolder.get().video_state_iv.setImageResource(R.drawable.dengdaizhong);
                wrViewHolder.get().video_state_tv.setText("等待中");
                wrViewHolder.get().tv_net_rate.setText("+ 0 KB/S");
                // showPauseSpeeView replaces the rate text with the downloaded size computed from
                // the stored counts.
                showPauseSpeeView(downloadInfo, wrViewHolder.get().tv_net_rate);
                String msg = "第" + (position + 1) + "个任务";
                // The message joins the 1-based task number, the SDK's text for the error type and
                // that type's numeric code.
                msg += PolyvErrorMessageUtils.getDownloaderErrorMessage(errorReason.getType());
                msg += "(error code " + errorReason.getType().getCode() + ")";
                ToastUtils.showShortSafe(msg);
            }
        }

    }

    /**
     * 删除选中条目
     */
    public void deleteOneCheckedItem(final int orderPosition) {
        // The entry is captured before the list removal below, so the cleanup runnable still has
        // it after the row is gone.
        final PolyvDownloadInfo1 downInfo = data.get(orderPosition);
        // The cleanup is handed to UiUtil.runOnThread, and the list removal below does not wait
        // for it to finish.
        UiUtil.runOnThread(new Runnable() {
            @Override
            public void run() {
                if (downInfo == null) {
                    return;
                }
                // 删除数据库
                PolyvDownloaderManager.clearPolyvDownload(downInfo.getVid(), downInfo.getBitrate()).deleteVideo();
                downloadSQLiteHelper.delete(downInfo);
                String userId = SPUtils.getString(context, "username");
                mCache.remove(userId + "_" + downInfo.getVid());
            }
        });
        // The row leaves the list at once; every later row's position drops by one.
        data.remove(orderPosition);
        notifyDataSetChanged();
    }


    //isMultiSelect(true) : 可以多选
    //isMultiSelect(false) ：不可多选
    /**
     * 是否显示多选
     *
     * @param isVisiable
     */
    public void isMultiSelect(boolean isVisiable) {
        // Redrawing makes every visible row show or hide its checkbox area from the new flag.
        this.isVisiable = isVisiable;
        notifyDataSetChanged();

    }

    public void deleteTask(int currentNum) {
        // Synchronous form of deleteOneCheckedItem: it removes the entry first, then clears the
        // downloader, database row and cache entry on the calling thread.
        PolyvDownloadInfo1 downloadInfo = (PolyvDownloadInfo1) data
                .remove(currentNum);
        PolyvDownloaderManager.clearPolyvDownload(downloadInfo.getVid(), downloadInfo.getBitrate()).deleteVideo();
        downloadSQLiteHelper.delete(downloadInfo);
        String userId = SPUtils.getString(context, "username");
        mCache.remove(userId + "_" + downloadInfo.getVid());

        notifyDataSetChanged();
    }

    /**
     * 删除选中条目
     */
    public void deleteCheckedItems() {
        final List<PolyvDownloadInfo1> downInfos = new ArrayList<PolyvDownloadInfo1>();
        SparseArray<String> deleteMap = new SparseArray<String>();
        // First pass: collects every checked entry and records its index and vid.
        int listSize = data.size();
        for (int i = 0; i < listSize; i++) {
            PolyvDownloadInfo1 info = data.get(i);
            if (info.isChecked()) {
                downInfos.add(info);
                deleteMap.put(i, info.getVid());
            }
        }
        // 删除在数据库中的缓存信息
        if (!downInfos.isEmpty()) {
            // 删除在数据库中的缓存信息
            for (final PolyvDownloadInfo1 temp : downInfos) {
                // One cleanup runnable is scheduled per checked entry, each doing the same three
                // deletions as deleteTask.
                UiUtil.runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        PolyvDownloaderManager.clearPolyvDownload(temp.getVid(), temp.getBitrate()).deleteVideo();
                        downloadSQLiteHelper.delete(temp);
                        String userId = SPUtils.getString(context, "username");
                        mCache.remove(userId + "_" + temp.getVid());
                    }
                });
            }
        }

        // 删除data中的数据
        for (int i = 0; i < deleteMap.size(); i++) {
            // Removal goes by vid rather than by index because each it.remove shifts later
            // indices; each checked vid removes every entry with an equal vid.
            String vid = deleteMap.get(deleteMap.keyAt(i));
            Iterator<PolyvDownloadInfo1> it = data.iterator();
            while (it.hasNext()) {
                PolyvDownloadInfo1 obj = it.next();
                if (vid.equals(obj.getVid())) {
                    it.remove();
                }
            }
        }

        // 恢复check勾选状态,防止影响到无删除的item
        int dataSize = data.size();
        // Clears the flag on every remaining entry so leftover checks don't carry into the next
        // selection.
        for (int i = 0; i < dataSize; i++) {
            PolyvDownloadInfo1 info = (PolyvDownloadInfo1) data.get(i);
            info.setChecked(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 是否显示全部下载按钮
     *
     * @return true:显示、false:不显示
     */

    public boolean isVisibleAllDownedBtn() {

        // Returns false when the list is null or empty, and true otherwise.
        return !(data == null || data.isEmpty());
    }

    public void downloadAll() {

        List<String> pauseQueue = new ArrayList<String>();// 暂停队列
        // Builds the queue of manager keys for every entry that is not yet complete.
        int size = this.data.size();
        for (int i = 0; i < size; i++) {
            PolyvDownloadInfo1 downResource = data.get(i);
            long percent = downResource.getPercent();
            long total = downResource.getTotal();
            int percentage = 0;
            if (total != 0) {
                // Same whole-percent rule as getView: total 0 counts as 0%, and an entry at 100%
                // is skipped.
                percentage = (int) (percent * 100 / total);
            }
            if (percentage == 100) {
                // 已下载完成的视频，不加入下载队列
                continue;
            }
            // Keys come from PolyvDownloaderManager.getKey for the entry's vid and bitrate; the
            // visible rows are switched to downloading before startUnfinished runs with this
            // queue.
            pauseQueue.add(PolyvDownloaderManager.getKey(downResource.getVid(), downResource.getBitrate()));
        }

        // 更新所有按钮为下载状态
        updateAllButton(true);
        // 开始下载
        PolyvDownloaderManager.startUnfinished(pauseQueue, context);

    }

    public void pauseAll() {

        // Stops every download in the manager before the visible rows are redrawn as paused.
        PolyvDownloaderManager.stopAll();
        // 更新所有按钮为暂停状态，并更新tvSpeed
        updateAllButton(false);
        for (int i = 0; i < data.size(); i++) {
            // Maps the data index to a child index; rows outside the visible range give null and
            // are skipped, and getView sets them up on their next bind.
            View child = listView.getChildAt(i - listView.getFirstVisiblePosition());
            if (child != null) {
                TextView tvSpeed = (TextView) child.findViewById(R.id.tv_net_rate);
                PolyvDownloadInfo1 downloadInfo = data.get(i);
                // The rate view then shows the downloaded size instead of a speed.
                showPauseSpeeView(downloadInfo, tvSpeed);
            }
        }
    }


    private static void showPauseSpeeView(PolyvDownloadInfo1 downloadInfo, TextView tvSpeed) {
        // Static so failure callbacks can use it; the text is the downloaded byte count, for
        // example 10,000,000 bytes at 40% shows 4,000,000 formatted with appContext.
        long percent = downloadInfo.getPercent();
        long total = downloadInfo.getTotal();
        int percentage = 0;
        if (total != 0) {
            percentage = (int) (percent * 100 / total);
        }
        long fileSize = downloadInfo.getFilesize() * percentage/100;
        tvSpeed.setText(Formatter.formatFileSize(appContext, fileSize));

    }

    /**
     * 更新所有可见条目的状态: 下载或暂停
     */
    public void updateAllButton( boolean isDownload) {
        // Works only on the currently visible children; rows bound later get their state from
        // getView.
        for (int i = 0; i < listView.getChildCount(); i++) {
            final TextView video_state_tv= (TextView) listView.getChildAt(i).findViewById(R.id.video_state_tv);
            ImageView video_state_iv = (ImageView) listView.getChildAt(i).findViewById(R.id.video_state_iv);

           TextView tv_net_rate= (TextView) listView.getChildAt(i).findViewById(R.id.tv_net_rate);
            TextView tv_state= (TextView) listView.getChildAt(i).findViewById(R.id.tv_state);

            // The status label is hidden on every pass, but its text is still written and read as
            // the row's state.
            video_state_tv.setVisibility(View.GONE);


            // Rows whose label reads completed keep the play icon and completed text whichever way
            // the bulk action goes.
            if (!video_state_tv.getText().equals("已完成")){
                if (!isDownload){
                    tv_state.setText("已暂停");
                    video_state_tv.setText("已暂停");
                    video_state_iv.setImageResource(R.drawable.icon_down_download);
                    tv_net_rate.setVisibility(View.INVISIBLE);
                }else {
                    tv_state.setText("正在下载");
                    // This writes "正在下载", which the click handlers treat as downloading, so a
                    // tap on such a row pauses it.
                    video_state_tv.setText("正在下载");
                    video_state_iv.setImageResource(R.drawable.icon_down_suspended);
                    tv_net_rate.setVisibility(View.VISIBLE);
                }
            }else {
                video_state_iv.setImageResource(R.drawable.icon_down_play);
                tv_net_rate.setVisibility(View.INVISIBLE);
                tv_state.setText("已完成");
            }

        }

    }


    private class DownloadOnClickListener implements View.OnClickListener {
        /**
         * Tap handler bound to one row's views and entry; it reads the hidden label text to decide
         * whether to start or stop that entry's downloader.
         */
        private TextView tv_state;
        private TextView tv_net_rate;
        private PolyvDownloadInfo1 info;

        private ImageView video_state_iv;
        private TextView video_state_tv;

        public DownloadOnClickListener(ImageView video_state_iv, TextView video_state_tv, TextView tv_net_rate, TextView tv_state, PolyvDownloadInfo1 info) {
            this.video_state_iv=video_state_iv;
            this.video_state_tv=video_state_tv;
            this.tv_net_rate = tv_net_rate;
            this.tv_state=tv_state;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored in multi-select mode.
            if (isVisiable){
                return;
            }

            final PolyvDownloader downloader = PolyvDownloaderManager
                    .getPolyvDownloader(info.getVid(), info.getBitrate());
            video_state_tv.setVisibility(View.GONE);
            // Paused or waiting leads to a start, downloading leads to a stop, and any other text,
            // such as completed, does nothing.
            if ("已暂停".equals(video_state_tv.getText()) || "等待中".equals(video_state_tv.getText())) {
                //如果wifi 就开启下载
                if (NetworkUtils.isWifiConnected()) {
                    tv_state.setText("正在下载");
                    video_state_tv.setText("正在下载");
                    video_state_iv.setImageResource(R.drawable.icon_down_suspended);
                    tv_net_rate.setVisibility(View.VISIBLE);
                    downloader.start();
                } else {
                    // 非WIFI网络，询问是否使用流量下载
                    final Dialog dialogs = new Dialog(context);
                    dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View view1 = inflater.inflate(R.layout.whether_not_dialog, null);
                    TextView backTV = view1.findViewById(R.id.tv_back);
                    TextView sureTV = view1.findViewById(R.id.tv_sure);
                    TextView contentTV = view1.findViewById(R.id.tv_content);
                    contentTV.setText("您当前处于非WIFI网络环境，下载视频较耗流量，是否继续下载视频？");
                    backTV.setText("取消");
                    sureTV.setText("流量下载");
                    dialogs.setContentView(view1);
                    // The dialog is made cancelable after it is shown, so tapping outside also
                    // dismisses it without starting.
                    if (!dialogs.isShowing()) {
                        dialogs.show();
                    }
                    dialogs.setCancelable(true);
                    backTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogs.dismiss();
                        }
                    });
                    sureTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm path updates the hidden label and icon, starts the
                            // downloader, then closes the dialog.
                            video_state_tv.setText("正在下载");
                            video_state_iv.setImageResource(R.drawable.icon_down_suspended);
                            tv_net_rate.setVisibility(View.VISIBLE);
                            downloader.start();
                            dialogs.dismiss();
                        }
                    });
                }
            } else if ("正在下载".equals(video_state_tv.getText())) {
                tv_state.setText("已暂停");
                video_state_tv.setText("已暂停");
                video_state_iv.setImageResource(R.drawable.icon_down_download);
                tv_net_rate.setVisibility(View.INVISIBLE);
                downloader.stop();
            }
        }

    }

    /**
     * Opens the player in landscape for the entry's vid at the bitrate number of
     * PolyvBitRate.ziDong, passing the entry's num, class, grade, step count and title.
     */
    public void goPlayerView(PolyvDownloadInfo1 info) {
        PolyvPlayerActivity.intentTo(context,
                PolyvPlayerActivity.PlayMode.landScape,
                info.getVid(),
                PolyvBitRate.ziDong.getNum(),
                true, true,info.getNum(),
                info.getClassId(),info.getGrade_id(),info.getTotalStep(),true,info.getTitle());
    }

    public void startDownLoad( final int position) {
        // Same as DownloadOnClickListener.onClick, but it takes an adapter position and finds the
        // views itself.
        if (isVisiable){
            return;
        }

        final PolyvDownloadInfo1 info = data.get(position);

        final PolyvDownloader downloader = PolyvDownloaderManager
                .getPolyvDownloader(info.getVid(), info.getBitrate());

        // Each view is found through child index position minus first visible position, so the row
        // must be on screen when this is called.
        final TextView tv_state = (TextView) listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.tv_state);
        final TextView tv_net_rate = (TextView) listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.tv_net_rate);
        final TextView video_state_tv = (TextView) listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.video_state_tv);
        final ImageView video_state_iv = (ImageView) listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.video_state_iv);

        video_state_tv.setVisibility(View.GONE);

            // Same decision as the click listener: paused or waiting starts the download, with the
            // non-Wi-Fi confirmation, and downloading stops it.
            if ("已暂停".equals(video_state_tv.getText()) || "等待中".equals(video_state_tv.getText())) {
                //如果wifi 就开启下载
                if (NetworkUtils.isWifiConnected()) {
                    tv_state.setText("正在下载");
                    video_state_tv.setText("正在下载");
                    video_state_iv.setImageResource(R.drawable.icon_down_suspended);
                    tv_net_rate.setVisibility(View.VISIBLE);
                    downloader.start();
                } else {
                    // 非WIFI网络，询问是否使用流量下载
                    final Dialog dialogs = new Dialog(context);
                    dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View view1 = inflater.inflate(R.layout.whether_not_dialog, null);
                    TextView backTV = view1.findViewById(R.id.tv_back);
                    TextView sureTV = view1.findViewById(R.id.tv_sure);
                    TextView contentTV = view1.findViewById(R.id.tv_content);
                    contentTV.setText("您当前处于非WIFI网络环境，下载视频较耗流量，是否继续下载视频？");
                    backTV.setText("取消");
                    sureTV.setText("流量下载");
                    dialogs.setContentView(view1);
                    if (!dialogs.isShowing()) {
                        dialogs.show();
                    }
                    dialogs.setCancelable(true);
                    backTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogs.dismiss();
                        }
                    });
                    sureTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            video_state_tv.setText("正在下载");
                            video_state_iv.setImageResource(R.drawable.icon_down_suspended);
                            tv_net_rate.setVisibility(View.VISIBLE);
                            downloader.start();
                            dialogs.dismiss();
                        }
                    });
                }
            } else if ("正在下载".equals(video_state_tv.getText())) {
                tv_state.setText("已暂停");
                video_state_tv.setText("已暂停");
                video_state_iv.setImageResource(R.drawable.icon_down_download);
                tv_net_rate.setVisibility(View.INVISIBLE);
                downloader.stop();
            }

    }

    /**
     * 查阅下载监听器
     */
    private static class MyDownloadSpeedListener implements IPolyvDownloaderSpeedListener {

        /**
         * Speed listener for one row; it is static and formats with the shared appContext.
         */
        private WeakReference<SwipeMenuListView> wr_lv_download;
        private WeakReference<ViewHolder> wrViewHolder;
        private int position;
        private PolyvDownloader downloader;

        public MyDownloadSpeedListener(SwipeMenuListView listView, ViewHolder holder,
                                       PolyvDownloader downloader, int position) {
            this.position = position;
            this.downloader = downloader;
            this.wrViewHolder = new WeakReference<>(holder);
            this.wr_lv_download = new WeakReference<>(listView);
        }

        private boolean canUpdateView() {
            SwipeMenuListView listView = wr_lv_download.get();
            return listView != null && wrViewHolder.get() != null //
                    && listView.getChildAt(position - listView.getFirstVisiblePosition()) != null;
        }

        @Override
        public void onSpeed(int speed) {
            // Writes only while the downloader reports it is running, so a speed callback arriving
            // after a pause doesn't replace the paused row's text.
            if (canUpdateView() && downloader.isDownloading()) {
                // The rate is shown as "+ " plus the short formatted size per second, for example
                // 1,536 bytes as a short size followed by "/S".
                wrViewHolder.get().tv_net_rate.setText("+ " + Formatter.formatShortFileSize(appContext, speed) + "/S");
            }
        }

    }

    /**
     * 下载开始监听器
     */
    private static class MyDownloaderStartListener implements IPolyvDownloaderStartListener {

        /**
         * Start listener for one row; it holds the list and holder weakly, like the other
         * listeners.
         */
        private WeakReference<SwipeMenuListView> wr_lv_download;
        private WeakReference<ViewHolder> wrViewHolder;
        private int position;

        public MyDownloaderStartListener(SwipeMenuListView listView, ViewHolder holder, int position) {
            this.position = position;
            this.wr_lv_download = new WeakReference<>(listView);
            this.wrViewHolder = new WeakReference<>(holder);
        }

        private boolean canUpdateView() {
            SwipeMenuListView listView = wr_lv_download.get();
            return listView != null && wrViewHolder.get() != null //
                    && listView.getChildAt(position - listView.getFirstVisiblePosition()) != null;
        }

        @Override
        public void onStart() {
            if (canUpdateView()) {
                // Moves a visible row's hidden label to downloading, which is the text the tap
                // handlers read to decide that the next tap pauses.
                wrViewHolder.get().video_state_tv.setText("正在下载");
                wrViewHolder.get().video_state_iv.setImageResource(R.drawable.icon_down_suspended);
                wrViewHolder.get().tv_net_rate.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Caches one row's child views so a recycled row skips findViewById; it is non-static because
     * setDownloadListener uses the adapter's listView and context.
     */
    private class ViewHolder {
        private TextView tv_state;
        private TextView tv_title;
        private TextView video_state_tv;
        private ImageView video_state_iv;
        private TextView tv_net_rate;
        private TextView tv_filesize_downed;
        private TextView tv_filesize_total;


        private ImageView iv_select;
        private ImageView thumbnailIV;
        private RelativeLayout rl_thumbnail;
        private ProgressBar progressBar;
        private LinearLayout ll_select;

        public ViewHolder(View view) {
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            ll_select = (LinearLayout) view.findViewById(R.id.ll_select);
            tv_net_rate = (TextView) view.findViewById(R.id.tv_net_rate);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            thumbnailIV = (ImageView) view.findViewById(R.id.iv_item_video);
            tv_title = (TextView) view.findViewById(R.id.item_video_title_tv);
            video_state_tv = (TextView) view.findViewById(R.id.video_state_tv);
            video_state_iv = (ImageView) view.findViewById(R.id.video_state_iv);
            rl_thumbnail = (RelativeLayout) view.findViewById(R.id.rl_thumbnail);
            tv_filesize_total= (TextView) view.findViewById(R.id.tv_filesize_total);
            tv_filesize_downed= (TextView) view.findViewById(R.id.tv_filesize_downed);

        }


        public void setDownloadListener(PolyvDownloader downloader, PolyvDownloadInfo1 downloadInfo, int position) {
            // Registers fresh speed, progress and start listeners on the downloader, each bound to
            // this holder and the position just rendered.
            downloader.setPolyvDownloadSpeedListener(new MyDownloadSpeedListener(listView, this, downloader, position));
            downloader.setPolyvDownloadProressListener(new MyDownloadListener(context, listView, this, downloadInfo, position));
            downloader.setPolyvDownloadStartListener(new MyDownloaderStartListener(listView, this, position));
        }
    }


}
