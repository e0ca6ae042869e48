package com.welnefen.kuji.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;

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
 * delete it.
 */
public class VideoWatchActivity extends BaseActivity {
    private VideoPlayHistoryBeanDao dao;
    private MyAdapter adapter;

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
            item.setWidth(200);
            menu.addMenuItem(item);
        });
        adapter = new MyAdapter(this, listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setmOnMenuClickListener(video -> {
            dao.delete(video);
            initData();
        });
    }

    @Override
    public void initData() {
        List<VideoPlayHistoryBean> list = dao.queryBuilder()
                .where(VideoPlayHistoryBeanDao.Properties.UserName.eq(SPUtils.getString(this, "username")))
                .orderDesc(VideoPlayHistoryBeanDao.Properties.CurrentTime).list();
        ArrayList<VideoPlayHistoryBean> todayList = new ArrayList<>();
        for (VideoPlayHistoryBean bean : list) {
            if (DateUtils.isToday(bean.getCurrentTime())) {
                todayList.add(bean);
            }
        }
        adapter.setData(list, todayList);
    }
}
