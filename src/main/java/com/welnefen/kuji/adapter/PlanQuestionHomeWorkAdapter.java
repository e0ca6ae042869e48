/*
 * Lists homework entries, showing each entry's count and name, and reports taps to a single
 * listener. setData swaps in a list and redraws. The holder finds its two text views by id once.
 * Each bind attaches a click handler that passes the row's bean to whichever listener is set at
 * the moment of the click.
 */
package com.welnefen.kuji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.QuestionHomeworkBean;

import java.util.List;

//课后作业列表
public class PlanQuestionHomeWorkAdapter extends RecyclerView.Adapter<PlanQuestionHomeWorkAdapter.HomeWorkAdapter> {

    private final FragmentActivity mContext;
    /**
     * Null until setData; while it is null the list shows no rows.
     */
    List<QuestionHomeworkBean> dataList;
    /**
     * Optional; taps are ignored while this is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public PlanQuestionHomeWorkAdapter(FragmentActivity context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public HomeWorkAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeWorkAdapter(LayoutInflater.from(mContext).inflate(R.layout.item_plan_question_home_work, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeWorkAdapter holder, int position) {
        QuestionHomeworkBean bean = dataList.get(position);
        holder.tvNum.setText(bean.getFaq_num());
        holder.tvTitle.setText(bean.getName());
        //点击条目时回调监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, not at bind time, so one set after
                // the rows were bound still receives taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.clickItem(bean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<QuestionHomeworkBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Row holder: looks up both views once, when the holder is created, so binding does not search
     * the view tree again.
     */
    static class HomeWorkAdapter extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvNum;

        HomeWorkAdapter(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }

    public interface OnItemClickListener {
        void clickItem(QuestionHomeworkBean bean);
    }
}
