// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

public class PolyvPlayerLightView extends PolyvPlayerOverlayView {
    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewLightValue(int brightness, boolean isOrientationChange) {
        showText("亮度 " + brightness + "%");
    }
}
