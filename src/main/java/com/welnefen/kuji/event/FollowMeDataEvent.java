/*
 * Wraps one FollowMeResponse.DataBean with a playing index that starts at 0; both are set
 * independently and the index is not checked against the data.
 */
package com.welnefen.kuji.event;

import com.welnefen.kuji.bean.respone.FollowMeResponse;

public class FollowMeDataEvent {
    private FollowMeResponse.DataBean homeFollowData;
    private int playingPosition = 0;

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public FollowMeResponse.DataBean getHomeFollowData() {
        return homeFollowData;
    }

    public void setHomeFollowData(FollowMeResponse.DataBean homeFollowData) {
        this.homeFollowData = homeFollowData;
    }
}
