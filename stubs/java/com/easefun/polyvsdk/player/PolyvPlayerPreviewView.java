// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

/** The cover shown before playback; a tap on it hides it and calls back to start. */
public class PolyvPlayerPreviewView extends PolyvPlayerOverlayView {
    public interface Callback {
        void onClickStart();
    }

    private Callback callback;

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            hide();
            if (callback != null) {
                callback.onClickStart();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(String vid) {
        showText("点击播放");
    }
}
