package com.welnefen.kuji.activity;

/**
 * Page after a WeChat payment: POSTs pay_success_post_params_key to the pay_success_key URL in the
 * topic page's web view.
 */
public class PaySuccessActivity extends HomeTopicActivity {

    @Override
    protected void initSomeThing() {
        getIntent().putExtra("postUrl", getIntent().getStringExtra("pay_success_key"))
                .putExtra("postParms", getIntent().getStringExtra("pay_success_post_params_key"));
    }
}
