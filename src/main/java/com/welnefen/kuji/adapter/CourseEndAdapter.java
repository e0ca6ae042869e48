/*
 * Binds a list of ended courses to rows that show subject, grade and end date, followed by either
 * exam details or a no-exam notice. An empty trimmed paper title selects the no-exam state.
 * Otherwise the do_exam flag chooses between showing score, duration and a detail button, or
 * showing a not-taken message. Clicks on the detail and praise buttons go to one registered
 * listener with the button's view id and the row's bean, so the listener tells the buttons apart
 * by id. setData swaps in a list and redraws all rows.
 */
package com.welnefen.kuji.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.CourseEndBean;

import java.util.List;

/**
 * 已结束课程
 * RecyclerView Adapter
 */
public class CourseEndAdapter extends RecyclerView.Adapter<CourseEndAdapter.CourseEedHolder> {

    /**
     * Null until setData; getItemCount then returns 0, so onBindViewHolder is not reached.
     */
    private List<CourseEndBean> dataList;
    /**
     * Optional; it is read when a click happens, so it can be set after rows are bound, and clicks
     * are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public CourseEedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseEedHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_end, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(CourseEedHolder holder, int position) {
        final CourseEndBean dataBean = dataList.get(position);
        holder.tvTopCourseName.setText(dataBean.getSubject());
        holder.tvCourseEndClass.setText(dataBean.getGrade());
        holder.tvCourseEndDate.setText(dataBean.getJsrq());
        // getPaper must not return null here. trim makes a title of only spaces, such as "  ",
        // count as empty and select the no-exam branch.
        String paperTitle = dataBean.getPaper().trim();
        /**
         * 是否存在考试
         * 是：
         *  1、显示考试信息区域
         *  2、计算显示得分区域
         * 否：显示无考试区域
         */
        if (TextUtils.isEmpty(paperTitle)){
            // Visibility is set explicitly in both branches because holders are reused across rows
            // with different exam states.
            holder.llExamContainer.setVisibility(View.GONE);
            holder.tvNoExamView.setVisibility(View.VISIBLE);
            holder.btnCheckDetail.setVisibility(View.GONE);
        }else {
            holder.tvNoExamView.setVisibility(View.GONE);
            // The exam period reads as start date, 至, end date, built from getSdate and getEdate.
            holder.tvExamDate.setText(dataBean.getSdate()+"至"+dataBean.getEdate());
            holder.tvExamName.setText(paperTitle);
            holder.llExamContainer.setVisibility(View.VISIBLE);
            /**
             * 是否参加考试
             * 是：
             *  1、显示案件考试按钮，绑定监听
             *  2，设置分数、考试用时
             *  3，显示分数、考试用时区域
             * 否：
             *  1、不显示、查看按钮
             *  2、不显示 分数、考试用时区域
             *  3、显示 提示分数区域
             */
            if (dataBean.isDo_exam()){
                holder.tvScoreNum.setText(dataBean.getScore());
                holder.tvScoreText.setVisibility(View.VISIBLE);
                holder.tvExamLengthTime.setText(dataBean.getTime());
                holder.llExamTimeContainer.setVisibility(View.VISIBLE);
                holder.btnCheckDetail.setVisibility(View.VISIBLE);
                // A new listener replaces the old one on each bind and captures this row's bean,
                // so a reused button reports the row it was bound to last.
                holder.btnCheckDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null){
                            mOnItemClickListener.ClickItem(v.getId(),dataBean);
                        }
                    }
                });
            }else {
                // The score view is reused to hold this message, and the "score" label next to it
                // is hidden.
                holder.tvScoreNum.setText("您未参加此次结课考试");
                holder.llExamTimeContainer.setVisibility(View.GONE);
                holder.btnCheckDetail.setVisibility(View.GONE);
                holder.tvScoreText.setVisibility(View.GONE);
            }
        }
        // Bound for every row whatever the exam state, unlike the detail button.
        holder.btnToPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener !=null){
                    mOnItemClickListener.ClickItem(v.getId(),dataBean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * viewId is the clicked button's id, for example R.id.btn_check_detail or
         * R.id.btn_to_praise, and is the only way to tell the two clicks apart.
         */
        void ClickItem(int viewId ,CourseEndBean courseEndBean);
    }
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(List<CourseEndBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    public static class CourseEedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_top_course_name)
        TextView tvTopCourseName;
        @BindView(R.id.tv_course_end_class)
        TextView tvCourseEndClass;
        @BindView(R.id.tv_course_end_date)
        TextView tvCourseEndDate;
        @BindView(R.id.tv_exam_date)
        TextView tvExamDate;
        @BindView(R.id.tv_exam_length_time) TextView tvExamLengthTime;
        @BindView(R.id.tv_exam_name)
        TextView tvExamName;
        @BindView(R.id.tv_score_num)
        TextView tvScoreNum;
        @BindView(R.id.tv_score_text)
        TextView tvScoreText;
        @BindView(R.id.ll_exam_container)
        LinearLayout llExamContainer;
        @BindView(R.id.ll_exam_time_container)
        LinearLayout llExamTimeContainer;
        @BindView(R.id.tv_no_exam_view) TextView tvNoExamView;
        @BindView(R.id.btn_check_detail)
        Button btnCheckDetail;
        @BindView(R.id.btn_to_praise) Button btnToPraise;

        public CourseEedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
