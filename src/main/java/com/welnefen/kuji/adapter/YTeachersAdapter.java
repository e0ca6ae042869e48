/*
 * Fills each teacher row of item_your_teacher with the teacher's name and class, and marks the
 * selection icon as selected when the entry is checked.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.welnefen.kuji.R;
import com.welnefen.kuji.model.YourTeachers;

import java.util.List;

public class YTeachersAdapter extends CommonAdapter<YourTeachers.TeacherListEntity> {
    public YTeachersAdapter(Context context, List<YourTeachers.TeacherListEntity> list) {
        super(context, list, R.layout.item_your_teacher);
    }

    @Override
    public void convert(CommonViewHoder hoder, YourTeachers.TeacherListEntity item) {
        hoder.setText(R.id.tv_teacher, item.getTEACHER_NAME());
        hoder.setText(R.id.tv_classes, item.getCLASS_MANAGE_NAME());
        ImageView iv = (ImageView) hoder.getView(R.id.iv_selected);
        // Sets the state both ways on every call, so the icon always matches the item's checked
        // flag.
        iv.setSelected(item.isChecked());
    }
}
