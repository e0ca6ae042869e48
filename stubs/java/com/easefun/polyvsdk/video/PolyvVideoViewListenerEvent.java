// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.*;

/**
 * The listeners of PolyvVideoView. This stand-in has no ads, teasers, questions, subtitles, preloading or decoder
 * states, so the setters of those listeners keep nothing.
 */
public abstract class PolyvVideoViewListenerEvent extends FrameLayout {
    IPolyvOnPreparedListener2 onPrepared;
    IPolyvOnPlayPauseListener onPlayPause;
    IPolyvOnCompletionListener2 onCompletion;
    IPolyvOnVideoPlayErrorListener2 onPlayError;
    IPolyvOnGestureClickListener onClick;
    IPolyvOnGestureLeftUpListener onLeftUp;
    IPolyvOnGestureLeftDownListener onLeftDown;
    IPolyvOnGestureRightUpListener onRightUp;
    IPolyvOnGestureRightDownListener onRightDown;
    IPolyvOnGestureSwipeLeftListener onSwipeLeft;
    IPolyvOnGestureSwipeRightListener onSwipeRight;

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) { onPrepared = l; }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener l) { onPlayPause = l; }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 l) { onCompletion = l; }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) { onPlayError = l; }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) { onClick = l; }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) { onLeftUp = l; }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) { onLeftDown = l; }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) { onRightUp = l; }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) { onRightDown = l; }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) { onSwipeLeft = l; }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) { onSwipeRight = l; }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) { }

    public void setOnInfoListener(IPolyvOnInfoListener2 l) { }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) { }

    public void setOnErrorListener(IPolyvOnErrorListener2 l) { }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 l) { }

    public void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener l) { }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 l) { }

    public void setOnQuestionOutListener(IPolyvOnQuestionOutListener2 l) { }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener l) { }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener l) { }

    public void setOnQuestionAnswerTipsListener(IPolyvOnQuestionAnswerTipsListener l) { }

    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener l) { }
}
