/*
 * Shows a fixed list of fifteen identical rows, each with five buttons whose taps pop a short
 * toast naming the action. onCreateViewHolder inflates a row, and the holder binds its buttons
 * through ButterKnife. onBindViewHolder points every button at this adapter, and onClick tells the
 * buttons apart by view id. No data backs the rows, so position is not used.
 */
package com.welnefen.kuji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rhkj.rhkt_lib.utils.ToastUtils;
import com.welnefen.kuji.R;

public class AdapterAfterClassList extends RecyclerView.Adapter<AdapterAfterClassList.AfterClassHolder> implements View.OnClickListener {


    @NonNull
    @Override
    public AfterClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AfterClassHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_after_class_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AfterClassHolder holder, int position) {
        // The adapter itself is the shared listener, so every button of every row routes to the
        // single onClick below. Recycled rows simply get the same listener assigned again on each
        // bind.
        holder.tvHomeworkButton.setOnClickListener(this);
        holder.tvKehouButton.setOnClickListener(this);
        holder.tvKejianButton.setOnClickListener(this);
        holder.tvSuitangButton.setOnClickListener(this);
        holder.tvVideoButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Ids other than these five fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.tv_homework_button:
                ToastUtils.showShort("家庭作业");
                break;
            case R.id.tv_kehou_button:
                ToastUtils.showShort("课后练习");
                break;
            case R.id.tv_kejian_button:
                ToastUtils.showShort("课件");
                break;
            case R.id.tv_suitang_button:
                ToastUtils.showShort("隋唐");
                break;
            case R.id.tv_video_button:
                ToastUtils.showShort("视频");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is a constant, so the list always holds fifteen rows whatever data exists.
        return 15;
    }

    static class AfterClassHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_button)
        TextView tvVideoButton;
        @BindView(R.id.tv_kejian_button)
        TextView tvKejianButton;
        @BindView(R.id.tv_suitang_button)
        TextView tvSuitangButton;
        @BindView(R.id.tv_kehou_button)
        TextView tvKehouButton;
        @BindView(R.id.tv_homework_button)
        TextView tvHomeworkButton;

        AfterClassHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
