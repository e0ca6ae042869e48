package com.welnefen.kuji.activity;

/**
 * One morning/evening reading: the H5 page of its url extra, titled by its title extra.
 */
public class MorningNightWebViewActivity extends WebviewActivity {

    @Override
    protected void initSomeThing() {
        getIntent().putExtra("h5_url", getIntent().getStringExtra("url"));
    }
}
