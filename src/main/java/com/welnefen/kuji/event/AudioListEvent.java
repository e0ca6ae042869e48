/*
 * Carries a list of audio entries with the index of the one being played; the setter stores the
 * list reference itself, so later changes to that list show through getAudioList.
 */
package com.welnefen.kuji.event;

import com.welnefen.kuji.bean.respone.FollowMeResponse;

import java.util.ArrayList;

public class AudioListEvent {
    private ArrayList<FollowMeResponse.DataBean.AudioListBean> audioList;
    /**
     * Starts at 0 and is never checked against the list size.
     */
    private int playingPosition = 0;

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public ArrayList<FollowMeResponse.DataBean.AudioListBean> getAudioList() {
        return audioList;
    }

    public void setAudioList(ArrayList<FollowMeResponse.DataBean.AudioListBean> audioList) {
        this.audioList = audioList;
    }
}
