/*
 * Clips everything the ImageView draws to a rounded rectangle the size of the view, with an 8 dp
 * corner radius.
 */
package com.welnefen.kuji.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView for banner pages that clips its picture to rounded corners.
 */
public class BannerRoundImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final float radius;

    public BannerRoundImageView(Context context) {
        this(context, null);
    }

    public BannerRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: at a density of 3.0 the radius is 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows the current size, and reset drops the
        // previous rectangle.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw makes the picture itself respect the corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
