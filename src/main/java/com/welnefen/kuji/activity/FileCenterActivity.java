/*
 * Shows a two-pane file catalogue, with categories on the left and the chosen category's files and
 * sub-files on the right. Tapping a file or a sub-file opens FileCenterSecondActivity with that
 * item's id and name. initData fetches every category with the stored token, keeps them in
 * fileCenterBean and preselects the first. A left tap points selectedRightData at that category's
 * children, refills the right adapter and expands all its groups. setSelectPosition keeps the
 * selected flag on exactly one category and redraws the left list. A null or empty reply shows the
 * no-data text instead of the panes.
 */
package com.welnefen.kuji.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.adapter.FileCenterLeftAdapter;
import com.welnefen.kuji.adapter.FileCenterRightAdapter;
import com.welnefen.kuji.base.BaseActivity;
import com.welnefen.kuji.bean.FileCenterBean;
import com.welnefen.kuji.bean.respone.MyBaseResponse;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.okgo.callback.JsonCallback;
import com.welnefen.kuji.utils.SPUtils;

import java.util.List;

/**
 * Describe：资料中心
 */
public class FileCenterActivity extends BaseActivity {

    @BindView(R.id.rcv_file_left)
    RecyclerView rcvFileLeft;
    @BindView(R.id.elv_file_right)
    ExpandableListView elvRight;
    @BindView(R.id.tv_no_data_view)
    TextView tvNoDataView;
    @BindView(R.id.ll_data_container)
    LinearLayout llDataContainer;

    private FileCenterLeftAdapter leftAdapter;
    private FileCenterRightAdapter rightAdapter;
    /**
     * Both fields stay null until a non-empty reply arrives, which is why the right-pane handlers
     * check selectedRightData. After that, selectedRightData is the child list of the category
     * last marked selected.
     */
    private List<FileCenterBean> fileCenterBean;//所有数据
    private List<FileCenterBean.ChildFileBean> selectedRightData;//选中的数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_center;
    }

    @Override
    public void initComp() {
        leftAdapter = new FileCenterLeftAdapter(this);
        rcvFileLeft.setLayoutManager(new LinearLayoutManager(this));
        rcvFileLeft.setAdapter(leftAdapter);
        // The handler reads rightAdapter, which is assigned a few lines below. Taps arrive only
        // after initComp has returned, and the left list has no rows to tap until fileCenterBean
        // is filled.
        leftAdapter.setOnItemClickListener(new FileCenterLeftAdapter.OnItemClickListener() {
            @Override
            public void ClickItem(int position) {
                selectedRightData = fileCenterBean.get(position).getChildDataList();
                rightAdapter.setData(selectedRightData);
                //默认展开
                int count = rightAdapter.getGroupCount();
                // Uses the adapter's group count, so three files lead to expandGroup(0), (1) and
                // (2), and sub-files show without a tap.
                for (int i = 0; i < count; i++) {
                    elvRight.expandGroup(i);
                }
                setSelectPosition(position);
            }
        });

        rightAdapter = new FileCenterRightAdapter(this);
        elvRight.setGroupIndicator(null);
        elvRight.setAdapter(rightAdapter);
        elvRight.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                if (selectedRightData != null) {
                    Intent intent = new Intent(FileCenterActivity.this, FileCenterSecondActivity.class);
                    intent.putExtra("fileId", selectedRightData.get(i).getChildFileId());
                    intent.putExtra("fileName", selectedRightData.get(i).getChildFileName());
                    startActivity(intent);
                }
                return true;
            }
        });
        elvRight.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // i indexes the file in selectedRightData and i1 indexes the sub-file in that
                // file's getChildSubFileList().
                if (selectedRightData != null) {
                    Intent intent = new Intent(FileCenterActivity.this, FileCenterSecondActivity.class);
                    intent.putExtra("fileId", selectedRightData.get(i).getChildSubFileList().get(i1).getChildSubFileId());
                    intent.putExtra("fileName", selectedRightData.get(i).getChildSubFileList().get(i1).getChildSubFileName());
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    /**
     * 设置选中
     *
     * @param position
     */
    private void setSelectPosition(int position) {
        // With three categories and position 1, the flags become false, true, false.
        // notifyDataSetChanged then redraws the whole left list so the highlight moves.
        for (int i = 0; i < fileCenterBean.size(); i++) {
            if (i == position) {
                fileCenterBean.get(i).setSelected(true);
            } else {
                fileCenterBean.get(i).setSelected(false);
            }
        }
        leftAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // The stored token is the only request parameter.
        String token = SPUtils.getString(this, "token");
        OkGo.<MyBaseResponse<List<FileCenterBean>>>post(NetConstant.GET_FILE_CLASS)
                .params("token", token)
                .execute(new JsonCallback<MyBaseResponse<List<FileCenterBean>>>() {
                    @Override
                    public void onSuccess(Response<MyBaseResponse<List<FileCenterBean>>> response) {
                        // The dialog closes before parsing, so it goes away even if the try block
                        // fails. Any exception while filling the panes ends in the data-error
                        // toast and leaves both visibility states as they were.
                        cancelLoading();
                        try {
                            fileCenterBean = response.body().data;
                            // For a non-empty list, leftAdapter receives the list before
                            // setSelectPosition marks item 0, and that change reaches the screen
                            // through its notifyDataSetChanged. For a null or empty list, the
                            // no-data text replaces the panes.
                            if (fileCenterBean != null && fileCenterBean.size() >= 1) {
                                leftAdapter.setData(fileCenterBean);
                                selectedRightData = fileCenterBean.get(0).getChildDataList();
                                setSelectPosition(0);
                                rightAdapter.setData(selectedRightData);
                                //默认展开
                                int count = rightAdapter.getGroupCount();
                                for (int i = 0; i < count; i++) {
                                    elvRight.expandGroup(i);
                                }
                                tvNoDataView.setVisibility(View.GONE);
                                llDataContainer.setVisibility(View.VISIBLE);
                            } else {
                                tvNoDataView.setVisibility(View.VISIBLE);
                                llDataContainer.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("数据异常");
                        }
                    }

                    @Override
                    public void onStart(Request<MyBaseResponse<List<FileCenterBean>>, ? extends Request> request) {
                        super.onStart(request);
                        showLoading(FileCenterActivity.this);
                    }

                    @Override
                    public void onError(Response<MyBaseResponse<List<FileCenterBean>>> response) {
                        // onError only closes the loading dialog and changes no view.
                        super.onError(response);
                        cancelLoading();
                    }
                });
    }

    /**
     * There is nothing to register here, because every listener is set in initComp.
     */
    @Override
    public void initListener() {

    }



}
