// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;

import com.easefun.polyvsdk.fragment.PolyvPlayerDanmuFragment;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/** The picture ad / teaser panel; the stand-in video view plays no ads, so it only shows and hides. */
public class PolyvPlayerAuxiliaryView extends PolyvPlayerOverlayView {
    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) { }

    public void setDanmakuFragment(PolyvPlayerDanmuFragment danmuFragment) { }

    public void show(PolyvADMatterVO adMatter) {
        setVisibility(VISIBLE);
    }

    public void show(String image) {
        setVisibility(VISIBLE);
    }

    /** True while a pause ad is shown; there are none here. */
    public boolean isPauseAdvert() {
        return false;
    }
}
