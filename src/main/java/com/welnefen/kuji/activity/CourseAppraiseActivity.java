/*
 * Shows the end-of-course review for one class, identified by the "gradeId" extra, and lets the
 * student submit it once. initData loads the review detail, fills the course and teacher names and
 * keeps the teacher's phone number. It then shows either the saved review or an editable form. The
 * two rating listeners record stars into fields that toCommit later checks and sends. The commit
 * button first opens a confirmation dialog, and a successful post finishes the activity.
 */
package com.welnefen.kuji.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.CourseEndDetailBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.RxResultCallback;
import com.welnefen.kuji.okgo.remoteInvoke.RemoteInvoke;
import com.welnefen.kuji.ui.DialogHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 课程评价详情页
 */
public class CourseAppraiseActivity extends BaseActivity {

    @BindView(R.id.tv_top_course_name)
    TextView tvTopCourseName;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_level)
    TextView tvTeacherLevel;
    @BindView(R.id.star_specialty)
    SimpleRatingBar starSpecialty;
    @BindView(R.id.tv_service_level)
    TextView tvServiceLevel;
    @BindView(R.id.star_service)
    SimpleRatingBar starService;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.tv_left_input_num)
    TextView tvLeftInputNum;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private String gradeId;
    private String telNo;

    /**
     * Both ratings start at 0 and change only through the bar listeners, so a bar the user never
     * touches fails the below-1 checks in toCommit.
     */
    private float starNumSpecialty = 0f;
    private float starNumService = 0f;



    @Override
    public int getLayoutId() {
        return R.layout.activity_course_appraise;
    }

    @Override
    public void initComp() {
        // Only "gradeId" is read from the intent; the teacher phone used on submit comes from the
        // detail response instead.
        gradeId = getIntent().getStringExtra("gradeId");
        starSpecialty.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // The latest rating is cached here because toCommit reads these fields rather than
                // the bars.
                starNumSpecialty = rating;
            }
        });
        starService.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                starNumService = rating;
            }
        });
    }

    @Override
    public void initListener() {
        etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int editLength = s.length();
                int commentNums = 500;
                // The counter shows 500 minus the current length; for example, 120 typed
                // characters show 380 remaining.
                int leftNum = commentNums - editLength;
                tvLeftInputNum.setText("您还可以输入" + leftNum + "个字");
            }


        });
    }

    @Override
    public void initData() {
        // The grade id is appended directly to the detail URL path.
        String url = NetConstant.COURSE_END_APPRAISE_DETAIL + gradeId;
        RemoteInvoke.createRemote(url, null).invokeGet(this, new RxResultCallback() {
            @Override
            public void accept() {
                showLoading(CourseAppraiseActivity.this);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object response) {
                CourseEndDetailBean bean = JSON.parseObject(response.toString(), CourseEndDetailBean.class);
                if (bean != null) {
                    tvTopCourseName.setText(bean.getName());
                    tvTeacherName.setText(bean.getXm());
                    // The phone number is kept for the "tea_mobile" parameter; if the response
                    // leaves it empty, toCommit refuses to submit.
                    telNo = bean.getSj();
                    // An existing review is only displayed: the saved text and both scores are
                    // filled in, and the bars, input and commit button are left as they are.
                    if (bean.isIs_evaluate()) {
                        //已经评价过
                        etInputContent.setText(bean.getStu_evaluate());
                        starSpecialty.setRating(bean.getZycd());
                        starService.setRating(bean.getFwtd());
                    } else {
                        //未评价过
                        starSpecialty.setIndicator(false);
                        starService.setIndicator(false);
                        etInputContent.setEnabled(true);
                        btnCommit.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Object response, String stateCode) {
                ToastUtils.showShort("获取评价信息失败，请稍后重试");
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // The dialog's confirm button leads to toCommit, and its cancel button just closes it.
        Dialog dialog = DialogHelper.createConfirmDialog(this, "温馨提示", "您确认提交吗，提交后不可进行修改", "确认", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toCommit();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }, 0);
        dialog.show();
    }

    private void toCommit() {
        //判断是否为空
        if (TextUtils.isEmpty(telNo)) {
            ToastUtils.showShort("数据异常，请稍后重试");
            return;
        }
        if (starNumSpecialty < 1f) {
            ToastUtils.showShort("请评价专业程度");
            return;
        }
        if (starNumService < 1f) {
            ToastUtils.showShort("请评价服务态度");
            return;
        }
        String evaluateContent = getEditTrim(etInputContent);
        if (TextUtils.isEmpty(evaluateContent)) {
            ToastUtils.showShort("请输入评价内容");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("grade_id", gradeId);
        params.put("tea_mobile", telNo);
        params.put("stu_evaluate", evaluateContent);

        // Scores are sent as float strings; 4 stars becomes "4.0".
        params.put("zycd", String.valueOf(starNumSpecialty));
        params.put("fwtd", String.valueOf(starNumService));
        RemoteInvoke.createRemote(NetConstant.COURSE_END_APPRAISE, params).invoke(this, new RxResultCallback() {
            @Override
            public void accept() {
                showLoading(CourseAppraiseActivity.this);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object response) {
                ToastUtils.showShort("提交成功");
                // Success closes the page; a failure keeps it open with the form intact so the
                // user can retry.
                finish();
            }

            @Override
            public void onError(Object response, String stateCode) {
                ToastUtils.showShort("提交失败，请重试");
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

}
