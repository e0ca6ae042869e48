/*
 * Keeps the end compound drawable in step with focus and content: updateClearIcon shows the clear
 * icon only while the field has focus and text. It runs again on every focus or text change. A
 * touch released over the icon's area empties the text, which in turn hides the icon.
 */
package com.welnefen.kuji.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a clear button at its end, shown while it is focused and not empty; touching
 * the button empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // An end drawable given in the layout is reused as the icon; otherwise the platform clear
        // icon is sized to 18 dp, e.g. 54 px at density 3.0.
        Drawable d = getCompoundDrawables()[2];
        if (d == null) {
            d = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            d.setBounds(0, 0, size, size);
        }
        clearDrawable = d;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // This returns early while the icon is not yet set, as when the superclass constructor
        // reports text before init runs.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The start, top and bottom drawables are kept; setCompoundDrawables needs bounds already
        // set, which is why init sets them.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is a strip as wide as the icon, just inside the right padding; the icon is
        // present only while the field is focused and not empty.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
