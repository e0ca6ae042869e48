// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.fragment.PolyvPlayerDanmuFragment;
import com.easefun.polyvsdk.video.PolyvBaseMediaController;

/** A bottom bar with a play/pause toggle and a download button (state 0 not downloaded, 1 downloading, 2 downloaded). */
public class PolyvPlayerMediaControllerForIndex extends PolyvBaseMediaController {
    public interface VideoDownStatedCallback {
        void setDownedState(int downState, View v);
    }

    private static final String[] DOWN_TEXTS = {"缓存", "缓存中", "已缓存"};
    private final TextView playButton, downButton;
    private VideoDownStatedCallback downCallback;
    private int downState;
    private ViewGroup playerLayout;
    private int portraitHeight;

    public PolyvPlayerMediaControllerForIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x80000000);
        playButton = button(bar, "暂停");
        downButton = button(bar, DOWN_TEXTS[0]);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
            playButton.setText(videoView.isPlaying() ? "暂停" : "播放");
        });
        downButton.setOnClickListener(v -> {
            if (downCallback != null) {
                downCallback.setDownedState(downState, v);
            }
        });
        setVisibility(GONE);
    }

    private static TextView button(LinearLayout bar, String text) {
        TextView button = new TextView(bar.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(24, 16, 24, 16);
        bar.addView(button);
        return button;
    }

    /** The layout holding the player, which fills the screen in landscape. */
    public void initConfig(ViewGroup playerLayout) {
        this.playerLayout = playerLayout;
        portraitHeight = playerLayout.getLayoutParams().height;
    }

    public void setDanmuFragment(PolyvPlayerDanmuFragment danmuFragment) { }

    public void changeToLandscape() {
        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void changeToPortrait() {
        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portraitHeight);
    }

    private void changeOrientation(int orientation, int height) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(orientation);
        }
        if (playerLayout != null) {
            playerLayout.getLayoutParams().height = height;
            playerLayout.requestLayout();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void disable() {
        hide();
    }

    // The bar has no timers or animations to stop or restart with the activity.
    public void pause() { }

    public void resume() { }

    /** The video view starts playing once prepared. */
    public void preparedView() {
        playButton.setText("暂停");
    }

    public void hideCacheView() {
        downButton.setVisibility(GONE);
    }

    public void setVideoDownStateText(int state) {
        downState = state;
        downButton.setText(DOWN_TEXTS[state]);
    }

    public void setVideoDownStatedCallback(VideoDownStatedCallback callback) {
        downCallback = callback;
    }
}
