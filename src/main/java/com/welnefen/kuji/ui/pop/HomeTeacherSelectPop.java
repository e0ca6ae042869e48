/*
 * Monthly popup asking the student to confirm their service teachers for the previous month.
 * onViewCreated wires the confirm and cancel buttons, builds the title from the current month and
 * creates the adapter; setDataList then fills the adapter and keeps the list. Cancel dismisses,
 * while confirm passes the stored list to OnConfirmClickListener without dismissing.
 */
package com.welnefen.kuji.ui.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.entity.HomeTeaListBean;
import com.welnefen.kuji.ui.pop.adapter.HomeTeaPopAdapter;

import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 每月弹窗确认学员服务的老师
 */
public class HomeTeacherSelectPop extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    private RecyclerView rcvTeaList;
    private HomeTeaPopAdapter homeTeaPopAdapter;
    private OnConfirmClickListener listener;
    private List<HomeTeaListBean> dataList;

    public HomeTeacherSelectPop(Context context, List<HomeTeaListBean> teaList) {
        super(context);
        this.context = context;

    }

    @Override
    public void onViewCreated(View contentView) {

        View btnConfirm = contentView.findViewById(R.id.btn_confirm);
        View btnCancel = contentView.findViewById(R.id.btn_cancel);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        rcvTeaList = contentView.findViewById(R.id.rcv_teacher_list);
        TextView tvTop = contentView.findViewById(R.id.tv_top);
        Calendar now = Calendar.getInstance();

        // The zero-based month index equals the previous month's number
        int month = now.get(Calendar.MONTH);
        // January gives index 0, which would print 0, so the previous month is shown as December.
        // In March, index 2 gives "2月".
        if (month == 0) {
            tvTop.setText("12月学员服务老师确认");
        } else {
            tvTop.setText(month + "月学员服务老师确认");
        }

        // The adapter exists only after this runs, so setDataList must come after the content view
        // has been created.
        homeTeaPopAdapter = new HomeTeaPopAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcvTeaList.setLayoutManager(layoutManager);
        rcvTeaList.setAdapter(homeTeaPopAdapter);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {

        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_home_teacher_select);
    }

    public void setDataList(List<HomeTeaListBean> list){
        // A null list is ignored, and the adapter and dataList keep their previous contents.
        if (list != null){
            homeTeaPopAdapter.setNewInstance(list);
            dataList = list;
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            if (listener != null) {
                // Sends the list last given to setDataList, or null if none was set; the popup
                // stays open for the listener to close.
                listener.onConfirmClick(dataList);
            }
        }

    }

    public interface OnConfirmClickListener {
        void onConfirmClick(List<HomeTeaListBean> teaList);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }
}
