/*
 * Checks the launch path under Robolectric: the privacy policy dialog, the guide pages, the saved
 * cover ad and its countdown, a token the server never issued, and the bottom tabs with double
 * back. Each test sets SPUtils preferences before starting SplashActivity or MainActivity. It then
 * follows the started intents and asserts on views, toasts and stored flags. exits wraps the
 * clicks and key presses expected to leave the app.
 */
package com.welnefen.kuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welnefen.kuji.activity.ADActivity;
import com.welnefen.kuji.activity.GuideActivity1;
import com.welnefen.kuji.activity.HomeTopicActivity;
import com.welnefen.kuji.activity.LoginActivity;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.activity.SplashActivity;
import com.welnefen.kuji.fragment1.HomeFragment1;
import com.welnefen.kuji.fragment1.LearningFragment;
import com.welnefen.kuji.fragment1.MyFragment;
import com.welnefen.kuji.fragment1.TabPracticeFragment;
import com.welnefen.kuji.ui.dialog.PrivacyPolicyDialog;
import com.welnefen.kuji.utils.SPUtils;

import org.junit.Test;

import java.time.Duration;

/** The start-up flow from the launcher. */
public class StartupTest extends AppTest {

    @Test
    public void privacyPolicyAgreeStoresTheFlagAndDisagreeExits() throws Exception {
        // isFirstEnter set to true lets Splash follow to MainActivity without the guide, where the
        // policy dialog must show.
        SPUtils.save(app(), "isFirstEnter", true);
        MainActivity main = follow(start(SplashActivity.class, intent(SplashActivity.class)), MainActivity.class);
        Dialog policy = dialog(PrivacyPolicyDialog.class);
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.tv_agree).performClick();
        assertTrue(SPUtils.getBoolean(main, "agreePrivacyPolicy"));
        assertFalse(policy.isShowing());

        // Clearing the flag and destroying the activities makes a fresh MainActivity show the
        // dialog again, this time to test the not-agree button.
        SPUtils.save(app(), "agreePrivacyPolicy", false);
        destroyActivities();
        start(MainActivity.class, intent(MainActivity.class));
        Dialog second = dialog(PrivacyPolicyDialog.class);
        assertTrue(exits(() -> second.findViewById(R.id.tv_not_agree).performClick()));
    }

    @Test
    public void lastGuidePageStoresFirstEnterAndOpensMain() {
        // No preferences are set first, so Splash is expected to lead to the guide.
        GuideActivity1 guide = follow(start(SplashActivity.class, intent(SplashActivity.class)), GuideActivity1.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Four pages, so index 3 below is the last one.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only attached images with listeners are clicked; the last page's image stores
        // isFirstEnter, starts MainActivity and finishes the guide, as the asserts check.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i).findViewById(R.id.iv_img);
            if (image.hasOnClickListeners()) {
                image.performClick();
            }
        }
        assertTrue(SPUtils.getBoolean(guide, "isFirstEnter"));
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void savedCoverAdCountsDownAndItsLinkOpensTheTopicPage() {
        // isopen "1", SSPI true, a saved SSPIP image and a link make Splash start the ad screen,
        // passing the link as linkUrl.
        pastFirstRun();
        SPUtils.save(app(), "isopen", "1");
        SPUtils.save(app(), "SSPI", true);
        SPUtils.save(app(), "SSPIP", "http://127.0.0.1/img/ad.png");
        SPUtils.save(app(), "link", "http://127.0.0.1/ad-link");
        Intent toAd = next(start(SplashActivity.class, intent(SplashActivity.class)));
        assertEquals("http://127.0.0.1/ad-link", toAd.getStringExtra("linkUrl"));
        ADActivity ad = start(ADActivity.class, toAd);
        // 1100 ms rather than 1000 leaves margin for a countdown tick due at exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(((TextView) ad.findViewById(R.id.tv_tip)).getText().toString().contains("2"));

        // The ad image opens HomeTopicActivity with the link as h5_url and from_ad_page true.
        ad.findViewById(R.id.iv_ad).performClick();
        Intent topic = next(ad);
        assertEquals(HomeTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad-link", topic.getStringExtra("h5_url"));
        assertTrue(topic.getBooleanExtra("from_ad_page", false));

        // A second ADActivity from the same intent tests skipping: tapping tv_tip starts
        // MainActivity.
        ADActivity skipped = start(ADActivity.class, toAd);
        skipped.findViewById(R.id.tv_tip).performClick();
        assertEquals(MainActivity.class.getName(), next(skipped).getComponent().getClassName());
    }

    @Test
    public void staleTokenAtStartOpensTheLoginScreen() throws Exception {
        pastFirstRun();
        // A token the server never issued must make start-up open LoginActivity.
        SPUtils.save(app(), "token", "never-issued");
        start(MainActivity.class, intent(MainActivity.class));
        awaitStarted(LoginActivity.class);
    }

    @Test
    public void bottomTabsSwitchAndBackTwiceExits() throws Exception {
        pastFirstRun();
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        LinearLayout bar = main.findViewById(R.id.main_bottom_controls);
        Class<?>[] tabs = {HomeFragment1.class, LearningFragment.class, TabPracticeFragment.class, MyFragment.class};
        // Tabs are clicked from index 3 down to 0. After each click, among the four tab fragment
        // classes only tabs[i] is visible, and the selected bar child is disabled.
        for (int i = 3; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Fragments of other classes in the manager match no entry of tabs and are skipped.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Class<?> tab : tabs) {
                    if (tab == f.getClass()) {
                        assertEquals(tab == tabs[i], f.isVisible());
                    }
                }
            }
            assertFalse(bar.getChildAt(i).isEnabled());
        }
        // The same ACTION_DOWN event is sent twice: the first raises the press-again toast, and
        // the second is expected to exit.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        waitForToast("亲，再点击一次退出应用啦!");
        assertTrue(exits(() -> main.dispatchKeyEvent(back)));
    }
}
