/*
 * Lists question items in a RecyclerView, showing each title with an enter button and a skip
 * button. Each bind attaches fresh click handlers that report the bean, its position and the
 * action string "enter" or "skip" to one optional listener. The holder's views are looked up
 * through ButterKnife when the holder is created.
 */
package com.welnefen.kuji.ui.pop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.HomeQuestionListBean;

import java.util.List;

public class HomeQuestionAdapter extends RecyclerView.Adapter<HomeQuestionAdapter.QuestionHolder>{

    /**
     * The list is held by reference and may be null, which getItemCount treats as an empty list.
     */
    private final List<HomeQuestionListBean> dataList;

    public HomeQuestionAdapter(List<HomeQuestionListBean> dataList){
        this.dataList = dataList;
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list,parent,false);
        return new QuestionHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, final int position) {
        // The handlers capture this position and bean at bind time, and a later rebind replaces
        // both handlers with ones holding the new values.
        final HomeQuestionListBean questionListBean = dataList.get(position);
        holder.tvQuestionName.setText(questionListBean.title);
        holder.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; with none set, taps do nothing.
                if(mOnItemClickListener != null){
                    mOnItemClickListener.clickItem(questionListBean,position,"skip");
                }
            }
        });
        holder.btnEnterQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.clickItem(questionListBean,position,"enter");
                }
            }
        });
    }

    static class QuestionHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_question_name)
        TextView tvQuestionName;
        @BindView(R.id.btn_enter_question)
        Button btnEnterQuestion;
        @BindView(R.id.btn_skip)
        Button btnSkip;

        public QuestionHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView, and onBindViewHolder relies on them
            // being non-null.
            ButterKnife.bind(this,itemView);
        }

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void clickItem(HomeQuestionListBean listBean,int position,String function);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
