/*
 * Runs the first launch end to end and records the result instead of asserting. From
 * SplashActivity it follows to GuideActivity1, moves to the last guide page and clicks each
 * attached guide image that has a listener. It follows on to MainActivity and agrees in the
 * privacy policy dialog. It then idles, prints the shown activity and its texts, and draws the
 * window into a PNG file. NATIVE graphics mode makes drawing into the Bitmap produce real pixels.
 */
package com.welnefen.kuji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welnefen.kuji.activity.GuideActivity1;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.SplashActivity;
import com.welnefen.kuji.ui.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of the README's start command: launches the launcher against the backend stand-in,
 * follows the first start (guide pages, privacy policy) to MainActivity, prints what it shows and
 * writes target/start-screen.png. Not a test; run with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity shown = follow(start(SplashActivity.class, intent(SplashActivity.class)), GuideActivity1.class);
        ViewPager pager = shown.findViewById(R.id.viewpager);
        // Jumps to the last page without animation; the idle lets the pager attach that page's
        // view.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only attached pages are children, and only images with a click listener are clicked,
        // which on the last page leads on to MainActivity.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.iv_img);
            if (image.hasOnClickListeners()) {
                image.performClick();
            }
        }
        shown = follow(shown, MainActivity.class);
        dialog(PrivacyPolicyDialog.class).findViewById(R.id.tv_agree).performClick();
        // Fifty rounds of a 20 ms real sleep and a main-looper idle give about a second for work
        // on other threads to post back and run before the screen is read.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = shown.getWindow().getDecorView();
        System.out.println("Shown: " + shown.getClass().getName());
        System.out.println("Texts: " + texts(screen));
        // The bitmap takes the decor view's laid-out size, so that view must have a non-zero width
        // and height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
