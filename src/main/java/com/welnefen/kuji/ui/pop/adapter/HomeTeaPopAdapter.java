/*
 * Binds a teacher list in which each row asks whether the teacher served the user and, if so,
 * takes a star rating. Each row first restores its radio choice, bottom panel visibility and
 * rating from the bean. It then attaches listeners that write the user's changes straight back
 * into that same bean, so the bean list itself holds the answers.
 */
package com.welnefen.kuji.ui.pop.adapter;

import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.entity.HomeTeaListBean;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class HomeTeaPopAdapter extends BaseQuickAdapter<HomeTeaListBean, BaseViewHolder> {

    public HomeTeaPopAdapter() {
        super(R.layout.item_home_tea_list);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final HomeTeaListBean homeTeaListBean) {
        baseViewHolder.setText(R.id.tv_teacher_name,homeTeaListBean.tea);
        RadioGroup radioGroup = baseViewHolder.getView(R.id.rg_check_group);
        final MaterialRatingBar starButton = baseViewHolder.findView(R.id.star_service);
        // Listeners are cleared first because check, clearCheck and setRating below could
        // otherwise fire the previous handlers, which on a recycled holder would write into
        // another row's bean.
        radioGroup.setOnCheckedChangeListener(null);
        starButton.setOnRatingChangeListener(null);
        if (homeTeaListBean.haveChecked) {
            radioGroup.check(homeTeaListBean.is_service_tea ? R.id.rb_yes : R.id.rb_no);
        } else {
            radioGroup.clearCheck();
        }
        // The bottom panel shows only when the answer is yes; for example, haveChecked false or
        // is_service_tea false hides it.
        baseViewHolder.setGone(R.id.ll_bottom_holder, !(homeTeaListBean.haveChecked && homeTeaListBean.is_service_tea));
        starButton.setRating(homeTeaListBean.star);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                homeTeaListBean.haveChecked = true;
                switch (checkedId) {
                    case R.id.rb_yes:
                        baseViewHolder.setGone(R.id.ll_bottom_holder,false);
                        homeTeaListBean.is_service_tea = true;
                        break;
                    case R.id.rb_no:
                        baseViewHolder.setGone(R.id.ll_bottom_holder,true);
                        homeTeaListBean.is_service_tea = false;
                        starButton.setRating(0);
                        break;
                }
            }
        });
        starButton.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // The float rating is truncated, so 3.5 stars is stored as 3.
                homeTeaListBean.star = (int)rating;
            }
        });
    }
}
