/*
 * Couples a selected audio entry with its position; the two are set separately and nothing ties
 * the index to the bean.
 */
package com.welnefen.kuji.event;

import com.welnefen.kuji.bean.respone.FollowMeResponse;

public class AudioListSelectEvent {
    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;
    private FollowMeResponse.DataBean.AudioListBean listChildBean;

    public FollowMeResponse.DataBean.AudioListBean getListChildBean() {
        return listChildBean;
    }

    public void setListChildBean(FollowMeResponse.DataBean.AudioListBean listChildBean) {
        this.listChildBean = listChildBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
