/*
 * Shows a two-column subject picker over the course tree held in NormalConstant.courseDataList.
 * The first column lists top-level entries, the second lists the children of the chosen entry, and
 * each child holds a third level of subjects. On start it looks up the subject id stored under
 * preference key "24" in the tree and preselects the matching indices. The screen closes when the
 * String "haveSelectedCourseId" arrives through EventBus on the main thread.
 */
package com.welnefen.kuji.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rhkj.rhkt_lib.utils.LogUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.OneAdapter;
import com.welnefen.kuji.adapter.TwoAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.CourseDataBean;
import com.welnefen.kuji.constant.NormalConstant;
import com.welnefen.kuji.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoiceSubjectsActivity extends BaseActivity {

    @BindView(R.id.lv_one)
    ListView lvOne;
    @BindView(R.id.lv_two)
    ListView lvTwo;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private OneAdapter one;
    private String subjectString;
    private List<CourseDataBean.DataBean> dataBeanList;
    private String sid;

    /**
     * Indices into the first, second and third levels of the tree; they stay 0 when no stored id
     * matches.
     */
    private int selectedOne = 0;
    private int selectedTwo = 0;
    private int selectedChild = 0;//三级列表
    private TwoAdapter two;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_subjects;
    }

    @Override
    public void initComp() {
        tvTitle.setText("选择科目");
        tvRight.setVisibility(View.GONE);
        subjectString = SPUtils.getString(this, "subject_string");
        sid = SPUtils.getString(this, "24");
        //取出课程列表
        try {
            // If the shared list is null, dataBeanList stays null and initData skips building the
            // columns.
            dataBeanList = NormalConstant.courseDataList;
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void initListener() {
        lvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择一级列表
                one.Refresh(position);
                List<CourseDataBean.DataBean.ChildrenBeanX> children = dataBeanList.get(position).getChildren();
                // The second adapter is created here only when getData found no children for the
                // preselected entry and never built one.
                if (two == null) {
                    two = new TwoAdapter(ChoiceSubjectsActivity.this, children, selectedTwo, selectedChild, selectedOne);
                    lvTwo.setAdapter(two);
                }
                two.Refresh(children, position);
                // The second column scrolls to the top only when a different first-level entry is
                // chosen; selectedOne then records the new choice.
                if (selectedOne != position) {
                    lvTwo.setSelection(0);
                    selectedOne = position;
                }
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceSubjectsActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        // The guard is needed because getData indexes dataBeanList with selectedOne, which would
        // fail on an empty list.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String msg) {
        if (msg.equals("haveSelectedCourseId")) {
            finish();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void getData() {
        if (dataBeanList == null) {
            return;
        }
        // The scan does not stop at the first hit, so the last match wins. Example: sid "7" found
        // at (1,0,2) sets selectedOne 1, selectedTwo 0 and selectedChild 2.
        if (sid != null && sid.length() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                // A null child list at the second level ends this loop through its condition
                // rather than throwing.
                for (int j = 0; dataBeanList.get(i).getChildren() != null && j < dataBeanList.get(i).getChildren().size(); j++) {
                    List<CourseDataBean.DataBean.ChildrenBeanX.ChildrenBean> cbean = dataBeanList.get(i).getChildren().get(j).getChildren();
                    if (cbean == null) {
                        continue;
                    } else {
                        for (int k = 0; k < cbean.size(); k++) {
                            if (TextUtils.equals(dataBeanList.get(i).getChildren().get(j).getChildren().get(k).getSubject_id(), sid)) {
                                selectedOne = i;
                                selectedTwo = j;
                                selectedChild = k;
                            }
                        }
                    }
                }
            }
        }

        one = new OneAdapter(this, dataBeanList, selectedOne);
        lvOne.setAdapter(one);
        List<CourseDataBean.DataBean.ChildrenBeanX> children = dataBeanList.get(selectedOne).getChildren();
        // With no children under the preselected entry, the second column stays empty until a
        // first-level click.
        if (children != null) {
            two = new TwoAdapter(this, children, selectedTwo, selectedChild, selectedOne);
            lvTwo.setAdapter(two);
            // Scrolls so that the preselected second-level row is visible.
            lvTwo.setSelection(selectedTwo);
        }
    }
}
