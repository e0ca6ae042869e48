/*
 * Shows one teacher message that is waiting for confirmation, using the extras title, content and
 * unConfirmCount. onViewClicked posts the token and the message id to confirm it. The page closes
 * only when the server answers with code 200.
 */
package com.welnefen.kuji.activity;

import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.ui.view.TitleLayout;
import com.welnefen.kuji.utils.SPUtils;

/**
 * One unconfirmed teacher message (extras id, title, content, unConfirmCount); 确认 submits the
 * confirmation and closes the page.
 */
public class LearnConfirmActivity extends BaseActivity {
    TextView tvConfirmTitle;
    TextView tvConfirmContent;
    TextView tvNoticeCount;
    TitleLayout titleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_confirm;
    }

    @Override
    public void initComp() {
        tvConfirmTitle.setText(getIntent().getStringExtra("title"));
        tvConfirmContent.setText(getIntent().getStringExtra("content"));
        // A missing count extra defaults to 0, giving "您有0条消息待确认". A count of 3 gives "您有3条消息待确认".
        tvNoticeCount.setText("您有" + getIntent().getIntExtra("unConfirmCount", 0) + "条消息待确认");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    void onViewClicked() {
        // The message id comes from the "id" string extra and the user from the stored token.
        OkGo.<MyBaseResponse<Object>>post(NetConstant.CLICK_CONFIRM_STATUS)
                .params("token", SPUtils.getString(this, "token"))
                .params("id", getIntent().getStringExtra("id"))
                .execute(new JsonCallback<MyBaseResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<Object>> response) {
                        // Code 200 confirms and finishes the page. Any other code shows a failure
                        // toast and keeps the page open so the user can try again.
                        if (response.body().code == 200) {
                            ToastUtils.showShort("确认成功");
                            finish();
                        } else {
                            ToastUtils.showShort("提交失败，请稍后重试");
                        }
                    }
                });
    }
}
