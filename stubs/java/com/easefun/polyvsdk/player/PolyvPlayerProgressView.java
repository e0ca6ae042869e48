// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

public class PolyvPlayerProgressView extends PolyvPlayerOverlayView {
    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the seek target against the duration, both in ms (a negative target counts as 0). */
    public void setViewProgressValue(int position, int duration, boolean isOrientationChange, boolean isForward) {
        showText((isForward ? "快进 " : "快退 ") + time(Math.max(0, position)) + " / " + time(duration));
    }

    private static String time(int ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
