/*
 * Lists the student's finished courses, each with actions to open its exam paper or its review
 * page. initComp sets up the adapter and sends item button clicks to the two targets. initData
 * requests the list with the stored token. The result either fills the adapter and the
 * finished-course count or shows the empty view with a count of 0.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.CourseEndAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.CourseEndBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.RxResultCallback;
import com.welnefen.kuji.okgo.remoteInvoke.RemoteInvoke;
import com.welnefen.kuji.test.H5Activity;
import com.welnefen.kuji.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 课程评价列表页
 */
public class CourseCommentsActivity extends BaseActivity {

    @BindView(R.id.rcv_course_end)
    RecyclerView rcvCourseEnd;
    @BindView(R.id.tv_no_data_view)
    TextView tvNoDataView;
    @BindView(R.id.tv_finished_course_num)
    TextView tvFinishedCourseNum;
    private CourseEndAdapter courseEndAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_comments;
    }

    @Override
    public void initComp() {
        courseEndAdapter = new CourseEndAdapter();
        rcvCourseEnd.setLayoutManager(new LinearLayoutManager(this));
        rcvCourseEnd.setAdapter(courseEndAdapter);
        courseEndAdapter.setOnItemClickListener(new CourseEndAdapter.OnItemClickListener() {
            @Override
            public void ClickItem(int mode, CourseEndBean bean) {
                // mode is the id of the button tapped inside the row, so each button id picks its
                // screen.
                if (mode == R.id.btn_check_detail) {
                    //查看试卷详情
                    Bundle bundle = new Bundle();
                    // The paper page is opened in H5Activity by passing the detail URL plus the
                    // item's paper id under "h5_url".
                    bundle.putString("h5_url", NetConstant.COURSE_END_DETAIL + bean.getPaper_id());
                    Intent intent = new Intent(CourseCommentsActivity.this, H5Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (mode == R.id.btn_to_praise) {
                    //跳转到评价详情页
                    Intent intent = new Intent(CourseCommentsActivity.this, CourseAppraiseActivity.class);
                    // The review page reads "gradeId"; the phone extra is also attached.
                    intent.putExtra("gradeId", bean.getGrade_id());
                    intent.putExtra("teacherTel", bean.getTea_mobile());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        String token = SPUtils.getString(this, "token");
        // The token from shared preferences goes in the query string, since this GET sends no
        // separate parameters.
        String url = NetConstant.COURSE_END_LIST + "?token=" + token;
        RemoteInvoke.createRemote(url, null).invokeGet(this, new RxResultCallback() {
            @Override
            public void accept() {
                showLoading(CourseCommentsActivity.this);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object response) {
                List<CourseEndBean> dataList = JSON.parseArray(response.toString(), CourseEndBean.class);
                // A null or empty parse result is treated as no data: the counter shows "0", the
                // empty view appears and the list is hidden.
                if (dataList != null && dataList.size() > 0) {
                    tvFinishedCourseNum.setText("" + dataList.size());
                    courseEndAdapter.setData(dataList);
                    tvNoDataView.setVisibility(View.GONE);
                    rcvCourseEnd.setVisibility(View.VISIBLE);
                } else {
                    tvFinishedCourseNum.setText("0");
                    tvNoDataView.setVisibility(View.VISIBLE);
                    rcvCourseEnd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object response, String stateCode) {
                // On failure only a toast is shown, and the views stay as they were.
                ToastUtils.showShort("请求异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

}
