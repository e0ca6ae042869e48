/*
 * Popup listing pending home questions in a RecyclerView, with two row actions. "skip" remembers
 * the row and reports its consulting id and popup type to OnItemCloseClickListener. "enter" opens
 * H5Activity with a question page URL built from the row's fields. A row leaves the list through
 * refreshPopList, which removes the remembered skipped row, or through a QadSuccessEvent on
 * EventBus, which removes the row whose consulting_id matches; when the list empties the popup
 * dismisses. It registers with EventBus in onViewCreated and unregisters in onDestroy.
 */
package com.welnefen.kuji.ui.pop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.welnefen.kuji.R;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.bean.HomeQuestionListBean;
import com.welnefen.kuji.constant.NetConstant;
import com.welnefen.kuji.event.QadSuccessEvent;
import com.welnefen.kuji.test.H5Activity;
import com.welnefen.kuji.ui.pop.adapter.HomeQuestionAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class HomeQuestionPop extends BasePopupWindow {
    private final MainActivity mContext;
    private RecyclerView recyclerView;
    private List<HomeQuestionListBean> dataList;
    private OnItemCloseClickListener listener;
    /**
     * Index of the last row whose "skip" action fired; refreshPopList removes that index.
     */
    private int clickedPosition;
    private HomeQuestionAdapter homeQuestionAdapter;

    public HomeQuestionPop(MainActivity context) {
        super(context);
        mContext = context;
    }


    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        EventBus.getDefault().register(this);
        recyclerView = findViewById(R.id.rcv_home_question);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSuccessRefresh(QadSuccessEvent event) {
        // consulting_id is compared as a string with the event's id. Only the first match is
        // removed, and the loop stops right after the removal, so the list is never iterated after
        // being changed.
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                HomeQuestionListBean item = dataList.get(i);
                if (TextUtils.equals(String.valueOf(item.consulting_id), event.getConsultingId())) {
                    dataList.remove(item);
                    if (dataList.size() > 0) {
                        // The adapter refreshes while rows remain; removing the last row closes
                        // the popup instead.
                        homeQuestionAdapter.notifyDataSetChanged();
                    } else {
                        dismiss();
                    }

                    break;
                }
            }
        }
    }

    /**
     * Must be called after onViewCreated because it uses recyclerView. The adapter wraps this same
     * list object, so later removals from dataList show up after notifyDataSetChanged.
     */
    public void setData(List<HomeQuestionListBean> dataList, String actionStr) {
        this.dataList = dataList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        homeQuestionAdapter = new HomeQuestionAdapter(this.dataList);
        recyclerView.setAdapter(homeQuestionAdapter);
        homeQuestionAdapter.setOnItemClickListener(new HomeQuestionAdapter.OnItemClickListener() {
            @Override
            public void clickItem(HomeQuestionListBean bean, int position, String action) {
                if (action.equals("skip")) {
                    clickedPosition = position;
                    if (listener != null) {
                        listener.onSubjectItemClick(bean.consulting_id,bean.popup_type);
                    }
                } else if (action.equals("enter")) {

                    Bundle bundle = new Bundle();
                    // The query string carries satisfaction_id, tea_id, consulting_id and
                    // stu_phone. It is appended to HOME_PAGE_QUESTION_URL and passed as the
                    // "h5_url" extra.
                    String h5_url = NetConstant.HOME_PAGE_QUESTION_URL + "?" + "satisfactiong_id=" + bean.satisfaction_id +
                            "&tea_id=" +
                            bean.tea_id +
                            "&consulting_id=" +
                            bean.consulting_id +
                            "&stu_phone=" +
                            bean.stu_phone;

                    bundle.putString("h5_url", h5_url);
                    Intent intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);

                }

            }
        });

    }

    public void refreshPopList() {
        if (null != dataList && dataList.size() > 0) {
            // Removes whichever index clickedPosition holds, which should be the last skipped row;
            // it is 0 if no skip has fired.
            dataList.remove(clickedPosition);
            if (dataList.size() <= 0) {
                dismiss();
            } else {
                homeQuestionAdapter.notifyDataSetChanged();
            }

        }
    }

    public void setOnSubjectItemClickListener(OnItemCloseClickListener listener) {
        this.listener = listener;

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
        return createPopupById(R.layout.pop_home_question);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public interface OnItemCloseClickListener {
        void onSubjectItemClick(int orderId,int popType);
    }

    private long exitTime = 0;

    @Override
    public boolean onBackPressed() {
        // The first press, or any press more than 2000 ms after the last recorded one, shows a
        // toast and records the time. A second press within 2000 ms, for example at 1.5 s, ends
        // the process. Returning true keeps the popup from closing.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort("亲，再点击一次退出应用啦!");
            exitTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
        return true;
    }
}
