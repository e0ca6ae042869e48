/*
 * Builds a title bar in code rather than from a layout file: a white back arrow on the left and a
 * white single-line title in the centre, on the title-blue background unless the layout gave one.
 * The back arrow finishes the hosting screen only when the view's context is an Activity. The
 * starting title is the android:text attribute, and setTitle replaces it later.
 */
package com.welnefen.kuji.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welnefen.kuji.R;

/**
 * The blue title bar of a screen: a back button that finishes the activity and a centred title
 * (initially the layout's android:text).
 */
public class TitleLayout extends FrameLayout {
    /**
     * Created once in the constructor and then changed only through setTitle.
     */
    private final TextView tvTitle;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background from XML wins; the blue is applied only when none was set.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.gl_title_blue_bg));
        }
        TextView back = new TextView(context);
        back.setText("\u2039");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        back.setGravity(Gravity.CENTER);
        // Converts dp to pixels, so 48 dp becomes 144 px at density 3.0.
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * dp));
        int pad = (int) (16 * dp);
        back.setPadding(pad, 0, pad, 0);
        // The context is checked before the cast because the view may have been inflated with a
        // context that is not an Activity; in that case a tap does nothing.
        back.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine(true);
        // Reads the standard android:text attribute from the layout; with no attrs or no text,
        // getText(0) yields null and the title starts out empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        // The TypedArray must be recycled once the value has been read.
        a.recycle();
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
