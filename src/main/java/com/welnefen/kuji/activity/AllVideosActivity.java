/*
 * Lists all videos in a single-column list and opens WebviewActivity with the tapped video's URL
 * as the "h5_url" extra. The adapter is built in initComp and then used by both the click listener
 * and the network callback. One POST with no parameters supplies the whole list.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.AllVideoListAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.AllVideoBean;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.ui.view.TitleLayout;

import java.util.ArrayList;

/**
 * All videos; the play button opens the video's H5 page.
 */
public class AllVideosActivity extends BaseActivity {
    private AllVideoListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler_list;
    }

    @Override
    public void initComp() {
        ((TitleLayout) findViewById(R.id.title_layout)).setTitle("全部视频");
        RecyclerView rcvList = findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllVideoListAdapter(this);
        rcvList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The listener gets only the video bean, with no position, and the page's address comes
        // straight from its getUrl value.
        adapter.setOnItemClickListener(video ->
                startActivity(new Intent(this, WebviewActivity.class).putExtra("h5_url", video.getUrl())));
    }

    @Override
    public void initData() {
        OkGo.<MyBaseResponse<ArrayList<AllVideoBean>>>post(NetConstant.GET_HOME_ALL_VIDEO_URL)
                .execute(new JsonCallback<MyBaseResponse<ArrayList<AllVideoBean>>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<ArrayList<AllVideoBean>>> response) {
                        // A code other than 200 is ignored, so a failed load leaves the list
                        // unchanged rather than clearing it.
                        if (response.body().code == 200) {
                            adapter.setData(response.body().data);
                        }
                    }
                });
    }
}
