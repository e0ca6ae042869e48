// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by any registry: a ListView whose row menu
// (from the SwipeMenuCreator) opens in a popup over the right end of the row on a long press instead of a swipe.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This takes the long-press slot, so a long-press listener the app sets later disables the
        // menu; the library leaves that slot free.
        setOnItemLongClickListener((parent, view, position, id) -> openMenu(view, position));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    private boolean openMenu(View row, int position) {
        if (menuCreator == null) return false;
        SwipeMenu menu = new SwipeMenu();
        // The creator runs again on every long press, while the library calls it when a row view
        // is made.
        menuCreator.create(menu);
        LinearLayout bar = new LinearLayout(getContext());
        PopupWindow popup = new PopupWindow(bar, LinearLayout.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        int width = 0;
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView tv = new TextView(getContext());
            tv.setBackground(item.background);
            tv.setText(item.title);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            tv.setTextColor(item.titleColor);
            tv.setGravity(Gravity.CENTER);
            final int index = i;
            tv.setOnClickListener(v -> {
                OnMenuItemClickListener l = onMenuItemClickListener;
                if (l == null || !l.onMenuItemClick(position, menu, index)) {
                    popup.dismiss();
                }
            });
            bar.addView(tv, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            width += item.width;
        }
        popup.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
        return true;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
