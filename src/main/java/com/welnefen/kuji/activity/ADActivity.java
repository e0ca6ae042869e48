/*
 * Shows a full-screen image from the intent's advimg extra and counts down four seconds in a label
 * before opening the main screen. The timer is rebuilt around pause and resume from the last
 * remaining time it reported. Tapping the image opens linkUrl in a topic screen when a link was
 * given, and tapping the label skips to the main screen. onCreate must read the extras before
 * initView, and build the views before starting the timer, because the tick callback formats text
 * into the label.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnefen.kuji.R;

public class ADActivity extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = ADActivity.class.getSimpleName();
    private String advimg;//广告图片
    private ImageView mIvAd;
    private String tipText;
    private TextView mTvTip;
    private CountDownTimer countDownTimer;
    /**
     * Last remaining time passed to onTick, in milliseconds; it is 0 until the first tick.
     */
    private long mMillisUntilFinished;
    private String linkUrl;
    /**
     * Blocks goMainUI while true. It is set from whether a link exists and by goWebUi, and cleared
     * when the countdown ends.
     */
    private boolean isGoWebUi = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromIntent();
        setContentView(R.layout.activity_ad);
        initView();
        startCountDownTime(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A surviving timer only has its label redrawn. Otherwise the remaining milliseconds round
        // up to whole seconds, e.g. 2300 ms gives (2300 + 999) / 1000 = 3, so a partial second is
        // not lost.
        if (countDownTimer != null) {
            countDownTimer.onTick(mMillisUntilFinished);
        } else {
            // The countdown was cancelled in onPause, so it continues with the remaining time.
            startCountDownTime((mMillisUntilFinished + 999) / 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the reference makes onResume build a fresh timer instead of redrawing a stopped
        // one.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 从intent中获取数据
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                advimg = extras.getString("advimg");
                linkUrl = extras.getString("linkUrl");
            }
        }
    }

    /**
     * 开始计时
     *
     * @param second 几秒
     */
    private void startCountDownTime(long second) {
        countDownTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mMillisUntilFinished = millisUntilFinished;
                // tipText is a format string with one placeholder for the whole seconds left, e.g.
                // 3999 ms shows 3.
                String tip = String.format(tipText, millisUntilFinished / 1000);
                mTvTip.setText(tip);
            }

            @Override
            public void onFinish() {
                String tip = String.format(tipText, 0);
                mTvTip.setText(tip);
                // Clearing the flag first means the end of the countdown opens the main screen
                // even after the link was opened.
                isGoWebUi = false;
                goMainUI();
            }
        }.start();
    }


    private void initView() {
        RelativeLayout relativeLayout= (RelativeLayout) findViewById(R.id.activity_ad);
        relativeLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        mIvAd = findViewById(R.id.iv_ad);
        Glide.with(this).load(advimg).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIvAd);
        // The image is clickable, and the flag is set, only when linkUrl is non-empty.
        mIvAd.setClickable(!TextUtils.isEmpty(linkUrl));
        isGoWebUi =  !TextUtils.isEmpty(linkUrl);
        mIvAd.setOnClickListener(this);
        mTvTip =  (TextView)findViewById(R.id.tv_tip);
        Drawable background = mTvTip.getBackground();
        // Alpha 200 out of 255 leaves the label background slightly see-through over the image.
        background.setAlpha(200);
        tipText =getResources().getString(R.string.app_ad_tip);
        mTvTip.setOnClickListener(this);
    }

    public void goMainUI() {
        if (!isGoWebUi) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    public void goWebUi(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Setting the flag before leaving keeps goMainUI from firing; the page receives the url as
        // h5_url, with from_ad_page set to true.
        isGoWebUi = true;
        Intent intent = new Intent(this, HomeTopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("h5_url", url);
        bundle.putBoolean("from_ad_page", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                goWebUi(linkUrl);
                break;
            case R.id.tv_tip:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Starts pClass with the bundle's extras copied in, or with no extras when pBundle is null.
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    public void openActivityAndCloseThis(Class<?> pClass) {
        openActivity(pClass);
        finish();
    }
}
