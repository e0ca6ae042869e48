/*
 * Shows a list of feedback questions, each with its time, its text, the teacher's reply and up to
 * three reply images. The owner calls setData, which replaces the list and redraws every row;
 * until then getItemCount reports zero. AskViewHolder's fields are filled by ButterKnife from the
 * inflated item layout. onBindViewHolder reads one ListsBean per position into those fields and
 * loads the images through Glide.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.QuestionAskFeedback;

import java.util.List;

//我的反馈列表
public class PlanAskFeedbackAdapter extends RecyclerView.Adapter<PlanAskFeedbackAdapter.AskViewHolder> {
    /**
     * Used to inflate rows, to resolve the reply color and as the Glide context.
     */
    Context mContext;
    /**
     * Null until setData runs; the list reference passed in is stored as is.
     */
    private List<QuestionAskFeedback.ListsBean> dataList;

    public PlanAskFeedbackAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public AskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the row still gets
        // the parent's layout params.
        return new AskViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ask_feedback_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AskViewHolder holder, int position) {
        QuestionAskFeedback.ListsBean bean = dataList.get(position);
        holder.tvTime.setText(bean.getCreated());
        holder.tvTitle.setText(bean.getContent());
        String reply_list = bean.getReply_list();
        // A null or empty reply shows a fixed no-reply notice instead of a reply.
        if (TextUtils.isEmpty(reply_list)) {
            holder.tvAnswer.setText("暂无老师回复");
        } else {
            String text = "回复：" + reply_list;
            SpannableString spannableString = new SpannableString(text);
            int color = ContextCompat.getColor(mContext, R.color.blue_title);
            // Indices 0 to 3 cover exactly the three-character prefix 回复：, so only that label is
            // tinted blue_title and the reply text keeps the default color.
            spannableString.setSpan(new ForegroundColorSpan(color), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvAnswer.setText(spannableString);
        }

        // A null file list hides the image row and ends binding early, since the switch below
        // would fail on it.
        if (bean.getReply_file() == null) {
            holder.llImageContainer.setVisibility(View.GONE);
            return;
        }
        // Size picks the slots: 0 hides the row, 1 and 2 fill that many slots, and 3 or more fill
        // all three; with 5 files, only indices 0, 1 and 2 are shown.
        switch (bean.getReply_file().size()) {
            case 0:
                holder.llImageContainer.setVisibility(View.GONE);
                break;
            case 1:
                holder.llImageContainer.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(bean.getReply_file().get(0))
                        .placeholder(R.drawable.default_img_center)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivImgOne);
                holder.ivImgOne.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the unused slots taking space in the layout. Setting every slot
                // on each bind also resets slots that a recycled holder showed for an earlier row.
                holder.ivImgTwo.setVisibility(View.INVISIBLE);
                holder.ivImgThree.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.llImageContainer.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(bean.getReply_file().get(0))
                        .placeholder(R.drawable.default_img_center)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivImgOne);
                Glide.with(mContext).load(bean.getReply_file().get(1))
                        .placeholder(R.drawable.default_img_center)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivImgTwo);
                holder.ivImgOne.setVisibility(View.VISIBLE);
                holder.ivImgTwo.setVisibility(View.VISIBLE);
                holder.ivImgThree.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.llImageContainer.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(bean.getReply_file().get(0))
                        .placeholder(R.drawable.default_img_center)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivImgOne);
                Glide.with(mContext).load(bean.getReply_file().get(1))
                        .placeholder(R.drawable.default_img_center)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivImgTwo);
                Glide.with(mContext).load(bean.getReply_file().get(2))
                        .placeholder(R.drawable.default_img_center)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivImgThree);
                holder.ivImgOne.setVisibility(View.VISIBLE);
                holder.ivImgTwo.setVisibility(View.VISIBLE);
                holder.ivImgThree.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound;
     * passing null leaves the list empty.
     */
    public void setData(List<QuestionAskFeedback.ListsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The fields are package-visible because the binding class assigns them directly.
     */
    static class AskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.iv_img_one)
        ImageView ivImgOne;
        @BindView(R.id.iv_img_two)
        ImageView ivImgTwo;
        @BindView(R.id.iv_img_three)
        ImageView ivImgThree;
        @BindView(R.id.ll_image_container)
        LinearLayout llImageContainer;
        @BindView(R.id.ll_reply_container)
        LinearLayout llReplyContainer;

        AskViewHolder(View item) {
            super(item);
            // Fills each @BindView field from item; a missing id fails here, when the holder is
            // created, not later at bind time.
            ButterKnife.bind(this, item);
        }
    }
}
