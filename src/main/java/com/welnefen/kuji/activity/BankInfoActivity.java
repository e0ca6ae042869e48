/*
 * Loads the bank card saved for the user identified by the stored token and shows its five values
 * in the form. onViewClicked sends the trimmed values of the same five fields back with the token.
 * A successful submit closes the page.
 */
package com.welnefen.kuji.activity;

import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.model.BankInfo;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.utils.SPUtils;

/**
 * Bank-card form: shows the saved card of the logged-in user and submits the edited one.
 */
public class BankInfoActivity extends BaseActivity {
    EditText bankNumEdit;
    EditText bankNameEdit;
    EditText nameEdit;
    EditText phoneEdit;
    EditText userIdEdit;
    Button sumbitBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_info;
    }

    @Override
    public void initComp() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The token is read from SPUtils under the key "token"; the server uses it to pick the
        // user.
        OkGo.<BankInfo>post(NetConstant.GET_BANK_INFO)
                .params("token", SPUtils.getString(this, "token"))
                .execute(new JsonCallback<BankInfo>() {
                    @Override
                    public void onSuccess(Response<BankInfo> response) {
                        BankInfo body = response.body();
                        // The form is filled only when status is 1 and both data and info are
                        // present. Any other reply leaves the fields as they were. The server keys
                        // map to fields as follows: STU_NAME to name, ID_CARD to ID number,
                        // BANK_NAME to bank name, BANK_CARD to card number, and BANK_TEL to phone.
                        if (body.getStatus() == 1 && body.getData() != null && body.getData().getInfo() != null) {
                            BankInfo.DataBean.InfoBean info = body.getData().getInfo();
                            nameEdit.setText(info.getSTU_NAME());
                            userIdEdit.setText(info.getID_CARD());
                            bankNameEdit.setText(info.getBANK_NAME());
                            bankNumEdit.setText(info.getBANK_CARD());
                            phoneEdit.setText(info.getBANK_TEL());
                        }
                    }
                });
    }

    void onViewClicked() {
        // These parameter keys are the same ones initData reads back, so a saved card reappears in
        // the same fields next time.
        OkGo.<BankInfo>post(NetConstant.SUMMIT_BANK_INFO)
                .params("token", SPUtils.getString(this, "token"))
                .params("STU_NAME", getEditTrim(nameEdit))
                .params("ID_CARD", getEditTrim(userIdEdit))
                .params("BANK_NAME", getEditTrim(bankNameEdit))
                .params("BANK_CARD", getEditTrim(bankNumEdit))
                .params("BANK_TEL", getEditTrim(phoneEdit))
                .execute(new JsonCallback<BankInfo>() {
                    @Override
                    public void onSuccess(Response<BankInfo> response) {
                        // Status 1 shows a success toast and closes the page. Any other status
                        // shows a failure toast and keeps the page open so the user can resubmit.
                        if (response.body().getStatus() == 1) {
                            ToastUtils.showShort("提交成功");
                            finish();
                        } else {
                            ToastUtils.showShort("提交失败，请稍后重试");
                        }
                    }
                });
    }
}
