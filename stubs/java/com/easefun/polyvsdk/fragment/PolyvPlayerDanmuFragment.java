// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.fragment;

import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.video.PolyvVideoView;

/** The danmaku (bullet comment) layer; this stand-in has no comments to show, so it has no view and its calls do nothing. */
public class PolyvPlayerDanmuFragment extends Fragment {
    public void setVid(String vid, PolyvVideoView videoView) { }

    public void start() { }

    public void pause() { }

    public void pause(boolean fromBuffering) { }

    public void resume() { }

    public void resume(boolean fromBuffering) { }

    public void seekTo() { }
}
