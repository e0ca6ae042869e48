// Stand-in for the Polyv SDK demo layer (com.easefun.polyvsdk, in no artifact): plain player-screen parts, no real decoding.
package com.easefun.polyvsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

/** The audio screen: shows the track's title and text (no audio decoding in this stand-in). */
public class Mp3PlayActivity extends Activity {
    public enum PlayMode { landScape, portrait }

    public static Intent newIntent(Context context, PlayMode playMode, String url, String title, String info) {
        return new Intent(context, Mp3PlayActivity.class).putExtra("playMode", playMode).putExtra("url", url)
                .putExtra("title", title).putExtra("info", info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getIntent().getSerializableExtra("playMode") == PlayMode.landScape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(getIntent().getStringExtra("title") + "\n\n" + getIntent().getStringExtra("info"));
        setContentView(text);
    }
}
