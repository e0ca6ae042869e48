/*
 * An expandable list of daily-test subject groups and their subjects, built on TextTreeAdapter.
 * Each child row also carries a right-hand tick icon that reflects the subject's ischeck value.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.bean.SubjectListBean;

import java.util.List;

/**
 * All daily-test subjects by group; tapping a subject toggles its ischeck flag ("1" = chosen).
 */
public class EverydayTestAllSubjectAdapter extends TextTreeAdapter<SubjectListBean, SubjectListBean.ChildBean> {

    public EverydayTestAllSubjectAdapter(Context context) {
        super(context);
    }

    @Override
    List<SubjectListBean.ChildBean> children(SubjectListBean group) {
        return group.getList();
    }

    @Override
    String groupText(SubjectListBean group) {
        return group.getName();
    }

    @Override
    String childText(SubjectListBean.ChildBean child) {
        return child.getName();
    }

    @Override
    void bindChild(TextView tv, SubjectListBean.ChildBean child) {
        super.bindChild(tv, child);
        // Any value other than "1", including null, shows the unchecked icon.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, "1".equals(child.getIscheck()) ? R.drawable.icon_check_true : R.drawable.icon_check_flase, 0);
        tv.setOnClickListener(v -> {
            // The flag is changed on the bean itself, so the caller's list keeps the choice. The
            // values alternate between "0" and "1", and a null becomes "1".
            child.setIscheck("1".equals(child.getIscheck()) ? "0" : "1");
            // This redraws every row so the icon follows the new flag.
            notifyDataSetChanged();
        });
    }
}
