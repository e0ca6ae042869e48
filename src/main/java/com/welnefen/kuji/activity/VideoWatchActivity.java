/*
 * Shows the logged-in user's watch history from the local greenDAO table, newest first, split into
 * today's rows and all rows. Rows can be deleted one at a time through the swipe menu, or in bulk
 * by ticking them in edit mode. Every deletion removes rows from the database and then calls
 * initData, which re-queries and re-fills the adapter so the screen matches the table.
 */
package com.welnefen.kuji.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.MyAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.dao.VideoPlayHistoryBean;
import com.welnefen.kuji.dao.VideoPlayHistoryBeanDao;
import com.welnefen.kuji.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch history of the logged-in user, newest first, split into today and earlier; swipe a row to
 * delete it, or tick rows in edit mode (编辑) and delete them (删除).
 */
public class VideoWatchActivity extends BaseActivity {
    private VideoPlayHistoryBeanDao dao;
    private MyAdapter adapter;
    /**
     * Holds the result of the last query; the bulk delete walks this list, so it must be reloaded
     * after every change.
     */
    private List<VideoPlayHistoryBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_watch;
    }

    @Override
    public void initComp() {
        dao = MyApp.getInstance().getDaoSession().getVideoPlayHistoryBeanDao();
        SwipeMenuListView listView = findViewById(R.id.video_cache_lv);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setMenuCreator(menu -> {
            SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
            item.setBackground(new ColorDrawable(0xFFFB4F47));
            item.setTitle("删除");
            item.setTitleSize(16);
            // The width is in pixels and sets how far the row slides to reveal 删除.
            item.setWidth(200);
            menu.addMenuItem(item);
        });
        adapter = new MyAdapter(this, listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setmOnMenuClickListener(video -> {
            // The row is deleted by its entity, then the whole list is re-queried rather than
            // edited in place.
            dao.delete(video);
            initData();
        });
        TextView edit = findViewById(R.id.edit_tv);
        View delete = findViewById(R.id.delete_checkbox);
        edit.setOnClickListener(v -> {
            // When the label reads 编辑, a tap enters edit mode: the label becomes 取消, the delete
            // button appears and checkboxes show. Tapping 取消 reverses all three.
            boolean editing = "编辑".contentEquals(edit.getText());
            edit.setText(editing ? "取消" : "编辑");
            delete.setVisibility(editing ? View.VISIBLE : View.GONE);
            if (editing) {
                adapter.showCheckBox();
            } else {
                adapter.visiableCheckBox();
            }
        });
        delete.setOnClickListener(v -> {
            // Each ticked row is deleted on its own; with none ticked, nothing is deleted but the
            // list is still reloaded. Edit mode stays on afterwards.
            for (VideoPlayHistoryBean bean : list) {
                if (bean.getIsChecked()) {
                    dao.delete(bean);
                }
            }
            initData();
        });
    }

    @Override
    public void initData() {
        // Only rows whose UserName equals the stored "username" are returned, ordered by
        // CurrentTime from largest to smallest.
        list = dao.queryBuilder()
                .where(VideoPlayHistoryBeanDao.Properties.UserName.eq(SPUtils.getString(this, "username")))
                .orderDesc(VideoPlayHistoryBeanDao.Properties.CurrentTime).list();
        ArrayList<VideoPlayHistoryBean> todayList = new ArrayList<>();
        for (VideoPlayHistoryBean bean : list) {
            // DateUtils.isToday treats CurrentTime as epoch milliseconds in the device's time
            // zone. Today's rows stay in the full list as well, and the adapter receives both
            // lists.
            if (DateUtils.isToday(bean.getCurrentTime())) {
                todayList.add(bean);
            }
        }
        adapter.setData(list, todayList);
    }
}
