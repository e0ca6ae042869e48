// Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: a plain bar with the percentage
// drawn after it.
package com.azhon.appupdate.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * Any value is kept here, unlike the library's bar, which ignores a max below 1 and a progress
     * outside 0..max; onDraw guards max > 0 and clamps only the bar, not the percentage.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize((int) (paint.getTextSize() * 1.5f), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = (max > 0 ? progress * 100 / max : 0) + "%";
        float textWidth = paint.measureText(text) + paint.getTextSize() / 2;
        float barWidth = getWidth() - textWidth;
        float reached = max > 0 ? barWidth * Math.min(progress, max) / max : 0;
        float y = getHeight() / 2f, h = paint.getTextSize() / 6;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(reached, y - h, barWidth, y + h, paint);
        paint.setColor(0xFFFF642E);
        canvas.drawRect(0, y - h, reached, y + h, paint);
        canvas.drawText(text, barWidth + paint.getTextSize() / 4, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
