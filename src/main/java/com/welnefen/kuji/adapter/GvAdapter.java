/*
 * Shows teacher entries, each in an item_home_gv view whose holder gets a circle-cropped head
 * image, the teacher name and a satisfaction line. getLayoutId, newViewHolder and convert are the
 * SimpleListAdapter overrides that supply the layout, the holder and the per-item filling.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.AllTeacherModel;
import com.welnefen.kuji.xdroid.SimpleListAdapter;

import java.util.List;

public class GvAdapter extends SimpleListAdapter<AllTeacherModel.DataBean.TeacherBean, GvAdapter.ViewHolder> {


    public GvAdapter(Context context, List<AllTeacherModel.DataBean.TeacherBean> beanList) {
        super(context, beanList);
    }

    @Override
    protected ViewHolder newViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void convert(ViewHolder holder, AllTeacherModel.DataBean.TeacherBean item, int position) {
        // Glide is given the application context, so the load follows the application rather than
        // a screen's lifecycle. default_head shows until the image arrives, and circleCrop makes
        // it round.
        Glide.with(context.getApplicationContext())
                .load(item.getHeadImg())
                .placeholder(R.drawable.default_head)
                .circleCrop()
                .into(holder.homeGvIv);
        holder.homeGvTv1.setText(item.getTeacherName());
        // For a satisfaction of 95 this reads 满意度：95%.
        holder.homeGvTv2.setText("满意度：" + item.getSatisfactional() + "%");//满意度

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_gv;
    }

    static class ViewHolder {
        @BindView(R.id.home_gv_iv)
        ImageView homeGvIv;
        @BindView(R.id.home_gv_tv1)
        TextView homeGvTv1;
        @BindView(R.id.home_gv_tv2)
        TextView homeGvTv2;

        ViewHolder(View view) {
            // Fills the three @BindView fields through GvAdapter$ViewHolder_ViewBinding. The
            // returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
