/*
 * Renders the window's decor view into a new ARGB_8888 bitmap.
 */
package com.welnefen.kuji.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Screenshots of the current window.
 */
public class ScreenUtils {

    public static Bitmap myShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The size is clamped to at least 1 px because createBitmap throws on zero, which is what
        // the view measures before its first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
