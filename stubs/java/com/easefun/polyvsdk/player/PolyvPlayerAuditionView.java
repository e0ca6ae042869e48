// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;

/** The in-video audition panel; the stand-in video view raises none, so it only shows and hides. */
public class PolyvPlayerAuditionView extends PolyvPlayerOverlayView {
    public PolyvPlayerAuditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) { }

    public void show(PolyvQuestionVO question) {
        setVisibility(VISIBLE);
    }
}
