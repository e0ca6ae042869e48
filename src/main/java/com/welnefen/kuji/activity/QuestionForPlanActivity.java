/*
 * Shows two lists for the study plan: homework with its question counts, and the user's questions
 * with teacher replies. initData sends two separate POSTs with the same token, and each fills its
 * own adapter when its reply has code 200. The replies may arrive in either order. If one fails,
 * only its own list stays empty.
 */
package com.welnefen.kuji.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.PlanAskFeedbackAdapter;
import com.welnefen.kuji.adapter.PlanQuestionHomeWorkAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.QuestionAskFeedback;
import com.welnefen.kuji.bean.QuestionHomeworkBean;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.utils.SPUtils;

import java.util.List;

/**
 * Study-plan Q&A: the homework list with its question counts, and my questions with the
 * teachers' replies.
 */
public class QuestionForPlanActivity extends BaseActivity {
    private PlanQuestionHomeWorkAdapter homeWorkAdapter;
    private PlanAskFeedbackAdapter feedbackAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_for_plan;
    }

    @Override
    public void initComp() {
        RecyclerView rcvHomeWork = findViewById(R.id.rcv_home_work);
        rcvHomeWork.setLayoutManager(new LinearLayoutManager(this));
        homeWorkAdapter = new PlanQuestionHomeWorkAdapter(this);
        rcvHomeWork.setAdapter(homeWorkAdapter);
        RecyclerView rcvFeedback = findViewById(R.id.rcv_feedback);
        rcvFeedback.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new PlanAskFeedbackAdapter(this);
        rcvFeedback.setAdapter(feedbackAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The token is read once and shared by both requests.
        String token = SPUtils.getString(this, "token");
        OkGo.<MyBaseResponse<List<QuestionHomeworkBean>>>post(NetConstant.CHECK_HOME_WORK_LIST)
                .params("token", token)
                .execute(new JsonCallback<MyBaseResponse<List<QuestionHomeworkBean>>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<List<QuestionHomeworkBean>>> response) {
                        // A non-200 code leaves the homework list unchanged; the feedback request
                        // goes on regardless.
                        if (response.body().code == 200) {
                            homeWorkAdapter.setData(response.body().data);
                        }
                    }
                });
        // Here the body's data field is the list of ListsBean items itself, not a
        // QuestionAskFeedback wrapper.
        OkGo.<MyBaseResponse<List<QuestionAskFeedback.ListsBean>>>post(NetConstant.CHECK_ASK_FEEDBACK_LIST)
                .params("token", token)
                .execute(new JsonCallback<MyBaseResponse<List<QuestionAskFeedback.ListsBean>>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<List<QuestionAskFeedback.ListsBean>>> response) {
                        if (response.body().code == 200) {
                            feedbackAdapter.setData(response.body().data);
                        }
                    }
                });
    }
}
