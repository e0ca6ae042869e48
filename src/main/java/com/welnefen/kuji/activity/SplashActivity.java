/*
 * Picks the first screen and then closes itself. A first run goes to the guide; otherwise the
 * saved cover ad shows when it is switched on, and else the main screen opens.
 */
package com.welnefen.kuji.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welnefen.kuji.utils.FileUtil;
import com.welnefen.kuji.utils.SPUtils;

/**
 * Launcher: the guide on the first run, else the saved cover ad when one is on, else the main
 * screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        // When isFirstEnter is false, including when it has never been stored, the guide opens.
        if (!SPUtils.getBoolean(this, "isFirstEnter")) {
            intent = new Intent(this, GuideActivity1.class);
        } else if ("1".equals(SPUtils.getString(this, "isopen")) && SPUtils.getBoolean(this, "SSPI")
                && !TextUtils.isEmpty(SPUtils.getString(this, "SSPIP"))) {
            // The ad opens only when isopen equals "1", SSPI is true and SSPIP is not empty. It
            // reads the image from a fixed path under the root folder and gets the stored link as
            // its target.
            intent = new Intent(this, ADActivity.class)
                    .putExtra("advimg", FileUtil.getRootPath() + "/renheImg/StartPage.png")
                    .putExtra("linkUrl", SPUtils.getString(this, "link"));
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing here keeps the splash out of the back stack, so Back from the next screen does
        // not return to it.
        finish();
    }
}
