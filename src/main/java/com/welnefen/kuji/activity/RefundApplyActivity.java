/*
 * Screen for requesting a refund on one order. initData reads the order id from the launching
 * intent and posts it to the refund info endpoint. A successful reply fills four read-only fields,
 * keeps the phone value and stores the list of refund types. Tapping the type row opens a
 * RefundTypeDialog over that list and records the choice. Tapping commit checks the type and the
 * typed reason, posts order id, phone, reason and type, and on success broadcasts a RefundEvent
 * over EventBus and closes. Each request shows a loading indicator in onStart and hides it on
 * success or error.
 */
package com.welnefen.kuji.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.utils.LogUtils;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.entity.RefundEvent;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.bean.respone.RefundApplyEntity;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.ui.dialog.RefundTypeDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单退费申请
 */
public class RefundApplyActivity extends BaseActivity {
    @BindView(R.id.et_apply_name)
    TextView etApplyName;
    @BindView(R.id.et_apply_tel)
    TextView etApplyTel;
    @BindView(R.id.et_apply_school)
    TextView etApplySchool;
    @BindView(R.id.et_chat_teacher)
    TextView etChatTeacher;
    @BindView(R.id.et_apply_reason)
    EditText etApplyReason;
    @BindView(R.id.tv_reason_show)
    TextView tvTypeShow;

    /**
     * Read once in initData, appended to the info URL and sent as "ord_num" on commit.
     */
    private String orderId;
    /**
     * Set only by a successful info response and sent as "mobile" on commit, so before that
     * response it is still null.
     */
    private String telephone;
    /**
     * Refund types from the info response; stays null until a 200 reply, and selectRefundType
     * refuses to open the dialog while it is null or empty.
     */
    private List<String> refundReasons;
    /**
     * Set only by the dialog's item callback; commitRefund will not submit while it is empty.
     */
    private String selectReason;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_apply;
    }

    @Override
    public void initComp() {

    }

    @Override
    public void initData() {
        // Must be read before getOrderData, which concatenates it onto the request URL.
        orderId = getIntent().getStringExtra("orderId");
        getOrderData();
    }

    private void getOrderData() {
        OkGo.<RefundApplyEntity>post(NetConstant.ORDER_REFUND_GET_INFO_URL + orderId)
                .execute(new JsonCallback<RefundApplyEntity>() {
                    @Override
                    public void onSuccess(Response<RefundApplyEntity> response) {
                        try {
                            // Hides the loading indicator before any parsing, so it is dismissed
                            // even when a later line throws into the catch below.
                            cancelLoading();
                            RefundApplyEntity body = response.body();
                            // Only a 200 code fills the fields; any other code leaves them blank
                            // and refundReasons null, so the type row then only shows the retry
                            // toast.
                            if (body != null && body.code == 200) {
                                RefundApplyEntity.DataBean data = body.data;
                                String stuname = data.getStuname();
                                telephone = data.getDianhua();
                                String sch = data.getSch();
                                String tea = data.getTea();
                                etApplyName.setText(stuname);
                                etApplyTel.setText(telephone);
                                etApplySchool.setText(sch);
                                etChatTeacher.setText(tea);

                                // Kept, not displayed; this list feeds the type dialog.
                                refundReasons = body.tflx;
                            }
                        } catch (Exception e) {
                            LogUtils.e("订单退费申请异常：" + e.toString());
                        }
                    }

                    @Override
                    public void onStart(Request<RefundApplyEntity, ? extends Request> request) {
                        super.onStart(request);
                        // Paired with cancelLoading in onSuccess and onError, so the indicator
                        // covers the whole request.
                        showLoading(RefundApplyActivity.this);
                    }

                    @Override
                    public void onError(Response<RefundApplyEntity> response) {
                        super.onError(response);
                        cancelLoading();
                    }
                });
    }

    @Override
    public void initListener() {

    }

    /**
     * Both ids reach this method through the listeners set in RefundApplyActivity_ViewBinding.
     */
    @OnClick({R.id.ll_refund_type_con, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refund_type_con:
                selectRefundType();
                break;
            case R.id.btn_commit:
                commitRefund();
                break;
        }
    }

    private void selectRefundType() {
        // Guards against opening the dialog before the info request has delivered any types.
        if (refundReasons != null && refundReasons.size() > 0) {
            RefundTypeDialog menuPopupWindow = new RefundTypeDialog(this,
                    refundReasons);
            menuPopupWindow
                    .setBackPressEnable(true)// 是否响应返回键
                    .setOutSideTouchable(true)   // 设置除外点击范围
                    .setOutSideDismiss(true)    // 设置点击外部是否取消
                    .showPopupWindow(tvTypeShow);// 显示PopupWindow

            // The list is passed both to the constructor and again here after the popup is shown.
            menuPopupWindow.setDat(refundReasons);
            menuPopupWindow.setOnItemClickListener(new RefundTypeDialog.OnItemClickListener() {
                @Override
                public void clickItem(String val) {
                    // Field and label change together, so the shown type always matches what
                    // commit sends.
                    selectReason = val;
                    tvTypeShow.setText(val);
                }
            });
        } else {
            ToastUtils.showShort("请稍后重试");
        }
    }

    private void commitRefund() {
        // Type is checked before reason, so a tap with both missing shows only the type toast.
        if (TextUtils.isEmpty(selectReason)) {
            ToastUtils.showShort("请选择退费类型");
        } else {
            // The reason is read through getEditTrim; an empty result blocks the request.
            String reason = getEditTrim(etApplyReason);
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showShort("请输入退费原因");
            } else {
                OkGo.<MyBaseResponse<Object>>post(NetConstant.ORDER_REFUND_COMMIT_URL)
                        .params("ord_num", orderId)
                        .params("mobile", telephone)
                        .params("reason", reason)
                        .params("tflx", selectReason)
                        .execute(new JsonCallback<MyBaseResponse<Object>>() {
                            @Override
                            public void onSuccess(Response<MyBaseResponse<Object>> response) {
                                try {
                                    cancelLoading();
                                    String msg;
                                    MyBaseResponse body = response.body();
                                    // On 200 the user gets a toast, the event and the screen
                                    // closes; any other code only shows a failure toast and leaves
                                    // the form for another try.
                                    if (body.code == 200) {
                                        msg = "提交成功";
                                        ToastUtils.showShort(msg);
                                        RefundEvent refundEvent = new RefundEvent();
                                        refundEvent.setRefundSuccess(true);
                                        // Posted before finish so subscribers elsewhere learn the
                                        // refund went through; refundSuccess is set true first.
                                        EventBus.getDefault().post(refundEvent);
                                        finish();
                                    } else {
                                        msg = "提交失败，请稍后重试";
                                        ToastUtils.showShort(msg);
                                    }
                                } catch (Exception e) {
                                    LogUtils.e("提交订单退费申请异常：" + e.toString());
                                }
                            }

                            @Override
                            public void onStart(Request<MyBaseResponse<Object>, ? extends Request> request) {
                                super.onStart(request);
                                showLoading(RefundApplyActivity.this);
                            }

                            @Override
                            public void onError(Response<MyBaseResponse<Object>> response) {
                                super.onError(response);
                                cancelLoading();
                            }
                        });
            }
        }
    }

}
