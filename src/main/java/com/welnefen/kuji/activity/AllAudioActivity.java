/*
 * Lists all audio albums in a single-column list and opens AudioListActivity for the tapped album,
 * passing the album's id as the "id" extra. initComp creates the adapter, and both initListener
 * and initData use it, so initComp must run before either. The album list comes from one POST with
 * no parameters.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.AllAudioListAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.AllAudioBean;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.ui.view.TitleLayout;

import java.util.ArrayList;

/**
 * All audio albums; tapping one opens its audio list.
 */
public class AllAudioActivity extends BaseActivity {
    private AllAudioListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler_list;
    }

    @Override
    public void initComp() {
        ((TitleLayout) findViewById(R.id.title_layout)).setTitle("全部音频");
        RecyclerView rcvList = findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        // The single adapter instance shared by the click listener and the network callback; it
        // receives the whole album list at once through setData.
        adapter = new AllAudioListAdapter(this);
        rcvList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.SetOnItemClickListener((audio, position) ->
                startActivity(new Intent(this, AudioListActivity.class).putExtra("id", audio.getId())));
    }

    @Override
    public void initData() {
        OkGo.<MyBaseResponse<ArrayList<AllAudioBean>>>post(NetConstant.GET_HOME_ALL_AUDIO_URL)
                .execute(new JsonCallback<MyBaseResponse<ArrayList<AllAudioBean>>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<ArrayList<AllAudioBean>>> response) {
                        // Only a body code of 200 fills the list. Any other code has no else
                        // branch, so the list keeps whatever it showed before, which is empty on
                        // first load.
                        if (response.body().code == 200) {
                            adapter.setData(response.body().data);
                        }
                    }
                });
    }
}
