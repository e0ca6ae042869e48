/*
 * Holds the audio album reply: data wraps an info text and audio_list, and each list entry holds
 * an audio URL, a title and a created string. Any part the reply omits stays null, including the
 * list, so callers must check it before iterating or reading its size.
 */
package com.welnefen.kuji.bean.respone;

import java.util.ArrayList;

/**
 * The "follow me" audio album of the home page: its text and its audios.
 */
public class FollowMeResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String info;
        public ArrayList<AudioListBean> audio_list;

        public String getInfo() {
            return info;
        }

        public ArrayList<AudioListBean> getAudio_list() {
            return audio_list;
        }

        public static class AudioListBean {
            public String audio_url;
            public String title;
            public String created;

            public String getAudio_url() {
                return audio_url;
            }

            public String getTitle() {
                return title;
            }

            public String getCreated() {
                return created;
            }
        }
    }
}
