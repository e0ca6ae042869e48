/*
 * Shows the audio tracks of one album, named by the "id" extra, and plays a tapped track in
 * Mp3PlayActivity in portrait mode. initData keeps the whole album response in `data`, not just
 * its track list. The click handler then reads it twice: once for the album info passed to the
 * player, and once for the sticky FollowMeDataEvent that carries the album and the tapped track's
 * position.
 */
package com.welnefen.kuji.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyvsdk.activity.Mp3PlayActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.AdapterAudioList;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.respone.FollowMeResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.event.FollowMeDataEvent;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.ui.view.TitleLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * The audio list of one album (extra "id"); "try listen" plays the audio as the home page's
 * follow-me entry does.
 */
public class AudioListActivity extends BaseActivity {
    private AdapterAudioList adapter;
    /**
     * Set only when the list request succeeds, to whatever getData returns, including null. The
     * click handler relies on it for the player's info text and for the event.
     */
    private FollowMeResponse.DataBean data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler_list;
    }

    @Override
    public void initComp() {
        ((TitleLayout) findViewById(R.id.title_layout)).setTitle("音频列表");
        RecyclerView rcvList = findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterAudioList(this);
        rcvList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.SetOnItemClickListener((audio, position) -> {
            // The player gets the track's URL and title plus the album-level info string.
            startActivity(Mp3PlayActivity.newIntent(this, Mp3PlayActivity.PlayMode.portrait, audio.getAudio_url(), audio.getTitle(), data.getInfo()));
            FollowMeDataEvent event = new FollowMeDataEvent();
            event.setHomeFollowData(data);
            event.setPlayingPosition(position);
            // A sticky post is kept by EventBus after delivery, so a subscriber that registers
            // after the player starts still receives it. Each tap replaces the previous sticky
            // event of this type.
            EventBus.getDefault().postSticky(event);
        });
    }

    @Override
    public void initData() {
        // The album id goes as a form parameter. This callback checks no response code: the
        // adapter is filled whenever data and its audio list are both non-null.
        OkGo.<FollowMeResponse>post(NetConstant.GET_HOME_AUDIO_LIST_URL)
                .params("id", getIntent().getStringExtra("id"))
                .execute(new JsonCallback<FollowMeResponse>() {
                    @Override
                    public void onSuccess(Response<FollowMeResponse> response) {
                        data = response.body().getData();
                        if (data != null && data.getAudio_list() != null) {
                            adapter.setData(data.getAudio_list());
                        }
                    }
                });
    }
}
