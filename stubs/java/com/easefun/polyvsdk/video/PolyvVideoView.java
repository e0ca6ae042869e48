// Stand-in for the Polyv video SDK (com.easefun.polyvsdk; the served build cannot be compiled against): a plain renderer stand-in, no real decoding.
// setVid loads the video's metadata (see Video), reports prepared and starts; the position follows the main-thread clock
// while playing and completion is posted for the moment it reaches the duration. Taps and drags are reported as gestures.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;

public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private static final int ERROR = -1, IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private int state = IDLE;
    /** Counts setVid/release calls, so a metadata answer for an earlier one is dropped. */
    private int loadId;
    private int duration, position, volume = 50;
    private long playingSince;
    private Video video;
    private View bufferingIndicator;
    private boolean needGesture, swipeLeft;
    /** 0: none yet (a tap), 1: horizontal swipe, 2: vertical drag on the left half, 3: on the right half. */
    private int gesture;
    private float lastX, lastY;

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        release();
        if (TextUtils.isEmpty(vid)) {
            error(PolyvPlayErrorReason.VID_ERROR);
            return;
        }
        if (mustFromLocal && PolyvDownloader.localFile(vid, bitrate) == null) {
            error(PolyvPlayErrorReason.LOCAL_VIDEO_MISSING);
            return;
        }
        state = PREPARING;
        showBuffering(VISIBLE);
        final int id = loadId;
        Video.loadVideo(vid, loaded -> {
            if (id != loadId) {
                return;
            }
            showBuffering(GONE);
            if (loaded == null) {
                error(PolyvPlayErrorReason.LOAD_VIDEO_FAILURE);
                return;
            }
            video = loaded;
            duration = toMillis(loaded.getDuration());
            state = PREPARED;
            if (onPrepared != null) {
                onPrepared.onPrepared();
            }
            start();
        });
    }

    private static int toMillis(String hms) {
        int seconds = 0;
        try {
            for (String part : hms.split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return seconds * 1000;
    }

    public void start() {
        if (state == COMPLETED && position >= duration) {
            position = 0;
        }
        if (state < PREPARED || state == PLAYING) {
            return;
        }
        state = PLAYING;
        playingSince = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
        if (onPlayPause != null) {
            onPlayPause.onPlay();
        }
    }

    public void pause() {
        if (state != PLAYING) {
            return;
        }
        position = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(completion);
        if (onPlayPause != null) {
            onPlayPause.onPause();
        }
    }

    private void complete() {
        position = duration;
        state = COMPLETED;
        if (onPlayPause != null) {
            onPlayPause.onCompletion();
        }
        if (onCompletion != null) {
            onCompletion.onCompletion();
        }
    }

    private void error(int reason) {
        state = ERROR;
        if (onPlayError != null) {
            onPlayError.onVideoPlayError(reason);
        }
    }

    public void seekTo(int ms) {
        if (state < PREPARED) {
            return;
        }
        position = Math.max(0, Math.min(ms, duration));
        if (state == PLAYING) {
            handler.removeCallbacks(completion);
            playingSince = SystemClock.uptimeMillis();
            handler.postDelayed(completion, duration - position);
        }
    }

    public int getCurrentPosition() {
        return state == PLAYING ? (int) Math.min(duration, position + SystemClock.uptimeMillis() - playingSince) : position;
    }

    public int getDuration() {
        return duration;
    }

    public Video getVideo() {
        return video;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isInPlaybackState() {
        return state >= PREPARED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    public void onActivityResume() {
        start();
    }

    /** Pauses; true if it was playing. */
    public boolean onActivityStop() {
        boolean playing = isPlaying();
        pause();
        return playing;
    }

    public void release() {
        handler.removeCallbacks(completion);
        loadId++;
        state = IDLE;
        video = null;
        duration = position = 0;
        showBuffering(GONE);
    }

    public void destroy() {
        release();
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /** The window's brightness in percent (50 while it follows the system). */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        return brightness < 0 ? 50 : Math.round(brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    public void setMediaController(PolyvBaseMediaController controller) {
        controller.videoView = this;
    }

    public void setPlayerBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    private void showBuffering(int visibility) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(visibility);
        }
    }

    public void setNeedGestureDetector(boolean need) {
        needGesture = need;
    }

    public void clearGestureInfo() {
        gesture = 0;
    }

    // No ads, teasers, questions, subtitles, preloading or resume points in this stand-in.
    public void setAuxiliaryVideoView(PolyvAuxiliaryVideoView view) { }

    public void setOpenAd(boolean open) { }

    public void setOpenTeaser(boolean open) { }

    public void setOpenQuestion(boolean open) { }

    public void setOpenSRT(boolean open) { }

    public void setOpenPreload(boolean open, int seconds) { }

    public void setAutoContinue(boolean autoContinue) { }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!needGesture) {
            return super.onTouchEvent(e);
        }
        float dx = e.getX() - lastX, dy = e.getY() - lastY, step = 20 * getResources().getDisplayMetrics().density;
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            gesture = 0;
            lastX = e.getX();
            lastY = e.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (gesture == 0 && Math.max(Math.abs(dx), Math.abs(dy)) >= step) {
                gesture = Math.abs(dx) > Math.abs(dy) ? 1 : e.getX() < getWidth() / 2f ? 2 : 3;
            }
            if (gesture == 1 && Math.abs(dx) >= step) {
                swipeLeft = dx < 0;
                swipe(false);
                lastX = e.getX();
            } else if (gesture > 1 && Math.abs(dy) >= step) {
                drag(gesture == 2, dy < 0);
                lastY = e.getY();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (gesture == 0 && onClick != null) {
                onClick.callback(true, false);
            } else if (gesture == 1) {
                swipe(true);
            }
            gesture = 0;
            break;
        case MotionEvent.ACTION_CANCEL:
            gesture = 0;
            break;
        }
        return true;
    }

    private void swipe(boolean end) {
        if (swipeLeft && onSwipeLeft != null) {
            onSwipeLeft.callback(end, false);
        } else if (!swipeLeft && onSwipeRight != null) {
            onSwipeRight.callback(end, false);
        }
    }

    private void drag(boolean leftHalf, boolean up) {
        if (leftHalf && up && onLeftUp != null) {
            onLeftUp.callback(true, false);
        } else if (leftHalf && !up && onLeftDown != null) {
            onLeftDown.callback(true, false);
        } else if (!leftHalf && up && onRightUp != null) {
            onRightUp.callback(true, false);
        } else if (!leftHalf && !up && onRightDown != null) {
            onRightDown.callback(true, false);
        }
    }
}
