/*
 * Adds a right-hand gap after each RecyclerView item. The item at adapter position 0 gets four
 * fifths of the gap and every other item gets the full gap.
 */
package com.welnefen.kuji.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnefen.kuji.utils.UiUtil;

public class GradeSpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public GradeSpaceItemDecoration(int space) {
        this.mSpace = UiUtil.dp2Px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getChildPosition(view) != 0) {
            outRect.right = mSpace;
        } else {
            // The cast truncates: a 13 px gap gives 10.4, so 10 px.
            outRect.right = (int) (mSpace*0.8);
        }
    }

}
