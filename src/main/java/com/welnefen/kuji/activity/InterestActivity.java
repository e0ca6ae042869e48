/*
 * Lists interest videos in a single-column list and opens WebviewActivity with the tapped video's
 * URL as the "h5_url" extra. The adapter created in initComp is shared by the click listener and
 * the response callback. A single POST with no parameters returns the whole list.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.InterestVideoAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.InterestVideoBean;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.ui.view.TitleLayout;

import java.util.ArrayList;

/**
 * Interest videos; tapping one opens its H5 page.
 */
public class InterestActivity extends BaseActivity {
    private InterestVideoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler_list;
    }

    @Override
    public void initComp() {
        ((TitleLayout) findViewById(R.id.title_layout)).setTitle("兴趣");
        RecyclerView rcvList = findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InterestVideoAdapter(this);
        rcvList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The tapped position is passed to the listener but not used; only the video's URL
        // matters.
        adapter.SetOnItemClickListener((video, pos) ->
                startActivity(new Intent(this, WebviewActivity.class).putExtra("h5_url", video.getUrl())));
    }

    @Override
    public void initData() {
        OkGo.<MyBaseResponse<ArrayList<InterestVideoBean>>>post(NetConstant.GET_interest_video_list)
                .execute(new JsonCallback<MyBaseResponse<ArrayList<InterestVideoBean>>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<ArrayList<InterestVideoBean>>> response) {
                        // Only code 200 updates the list. Other codes, such as an error reply,
                        // leave the adapter's current rows untouched.
                        if (response.body().code == 200) {
                            adapter.setData(response.body().data);
                        }
                    }
                });
    }
}
