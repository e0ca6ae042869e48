/*
 * Collects the user's name and ID card number and submits them together with the three image URLs
 * that RealCardFragment keeps in its static fields. initData fetches the same real-name record
 * that RealCardFragment uses and prefills the two text fields from it. Pressing the button runs
 * submitData, which checks each input in order and stops at the first empty one; a missing image
 * also posts 0 through EventBusUtils. When every check passes, it posts all five values as form
 * fields and finishes the host activity only when the server answers with code 1.
 */
package com.welnefen.kuji.fragment1;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.MyApp;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseFragment1;
import com.welnefen.kuji.bean.UsersBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.utils.EventBusUtils;
import com.welnefen.kuji.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class RealNameFragment extends BaseFragment1 {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.btn)
    Button btn;


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        getUserData();
    }


    /**
     * Fields are filled only with non-empty values, so text the user has already typed is kept
     * when the record has no name or number.
     */
    private void getUserData() {
        String user_id = SPUtils.getString(MyApp.context, "userid");
        String url = NetConstant.GET_REAL_NAME + user_id;
        OkHttpUtils
                .getInstance()
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures show the exception message, or its toString when there
                        // is none; the fields stay as they are.
                        ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            UsersBean bean = gson.fromJson(response, UsersBean.class);
                            // A null bean leaves the fields unchanged; a null data object throws
                            // inside the try and shows the generic error toast.
                            if (bean != null) {
                                data = bean.getData();
                                String stu_idcard = data.getSTU_IDCARD();
                                String stu_name = data.getSTU_NAME();

                                if (!TextUtils.isEmpty(stu_idcard)) {
                                    etNumber.setText(stu_idcard);
                                }
                                if (!TextUtils.isEmpty(stu_name)) {
                                    etName.setText(stu_name);
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("系统出现故障，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_real_name_number;
    }

    @Override
    protected boolean needTitle() {
        return false;
    }


    @OnClick(R.id.btn)
    public void onViewClicked() {
        submitData();
    }

    private UsersBean.DataBean data;

    /**
     * Checks run in a fixed order (name, number, head photo, card front, card back), and the first
     * empty one shows its own toast and returns, so each tap shows at most one message.
     */
    private void submitData() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请填写姓名");
            etName.setFocusable(true);
            return;
        }

        String number = etNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("请填写身份证号码");
            etNumber.setFocusable(true);
            return;
        }
        // Image URLs come from RealCardFragment's static fields, which hold whatever getUserData
        // or the last successful upload there stored.
        if (TextUtils.isEmpty(RealCardFragment.headimg)) {
            ToastUtils.showShort("请上传头像");
            EventBusUtils.post("0");
            return;
        }

        if (TextUtils.isEmpty(RealCardFragment.card_one)) {
            ToastUtils.showShort("请上传身份证正面");
            EventBusUtils.post("0");
            return;
        }
        if (TextUtils.isEmpty(RealCardFragment.card_two)) {
            ToastUtils.showShort("请上传身份证反面");
            EventBusUtils.post("0");
            return;
        }

        // STU_NAME and STU_IDCARD receive the typed text exactly as entered.
        Map<String, String> params = new HashMap<>();
        params.put("headimg", RealCardFragment.headimg);
        params.put("id_card_front", RealCardFragment.card_one);
        params.put("id_card_back", RealCardFragment.card_two);
        params.put("STU_NAME", name);
        params.put("STU_IDCARD", number);

        // The user id is read again here and appended to the submit URL, the same way getUserData
        // builds its query URL.
        String user_id = SPUtils.getString(MyApp.context, "userid");
        String url = NetConstant.REAL_NAME + user_id;
        showLoading(getContext());
        OkHttpUtils
                .getInstance()
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when code or msg is missing; that case, like a body
                            // that is not JSON, falls to the generic error toast.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // getString turns a numeric code into text, so both 1 and "1" match
                            // here. Only a match closes the activity, and the server message is
                            // shown either way.
                            if (code.equals("1")) {
                                ToastUtils.showShort(msg);
                                getActivity().finish();
                            } else {
                                ToastUtils.showShort(msg);
                            }

                        } catch (Exception e) {
                            ToastUtils.showShort("系统出现故障，请稍后重试！");
                        }
                    }
                });
    }


}
