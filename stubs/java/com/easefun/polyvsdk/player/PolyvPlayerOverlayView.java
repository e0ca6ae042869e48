// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Base of the player overlays: hidden until shown, showing one centred line of text. */
class PolyvPlayerOverlayView extends FrameLayout {
    private TextView text;

    PolyvPlayerOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    void showText(String s) {
        if (text == null) {
            text = new TextView(getContext());
            text.setTextColor(Color.WHITE);
            addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        text.setText(s);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
