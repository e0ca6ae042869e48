package com.welnefen.kuji.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Landscape twin of BaseActivity: the same base, with the screen turned to landscape after setup.
 */
public abstract class BaseLandscapeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
