package com.welnefen.kuji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnefen.kuji.activity.MainActivity;
import com.welnefen.kuji.fragment1.FragmentFactory;
import com.welnefen.kuji.server.BackendServer;
import com.welnefen.kuji.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs the app under Robolectric against the backend stand-in, which starts once per sandbox. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
    }

    /**
     * Points the JVM-wide settings at this sandbox's backend stand-in: a test in another graphics mode runs in
     * another sandbox, with a server of its own.
     */
    @Before
    public void pointAtServer() {
        String port = String.valueOf(server.port());
        System.setProperty("kuji.server.port", port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    /** Ends the activities a test started, as leaving the app would: the tab fragments are cached app-wide. */
    @After
    public void destroyActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves what a login with this seed account leaves in the preferences. */
    protected static void loginAs(String phone) {
        JsonObject account = account(phone);
        SPUtils.save(app(), "token", server.tokenFor(phone));
        SPUtils.save(app(), "username", phone);
        SPUtils.save(app(), "phone", phone);
        SPUtils.save(app(), "userid", account.get("userid").getAsString());
        SPUtils.save(app(), "crm_stu_id", account.get("crm_stu_id").getAsString());
        SPUtils.save(app(), "name", account.get("name").getAsString());
    }

    /** A list of the backend stand-in's state (seed data and what the app submitted). */
    protected static JsonArray list(String name) {
        return server.state().getAsJsonArray(name);
    }

    /** The server's row in this list whose key has this value. */
    protected static JsonObject row(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + list + " row with " + key + " " + value);
    }

    protected static JsonObject account(String phone) {
        return row("accounts", "mobile", phone);
    }

    /** Drops the rows a test added, leaving the shared server as the test found it. */
    protected static void truncate(JsonArray rows, int size) {
        while (rows.size() > size) {
            rows.remove(rows.size() - 1);
        }
    }

    /** Clicks, then runs what the click posted (ButterKnife takes the next click only after that). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at this position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Marks the first-run steps done: guide seen, privacy policy agreed. */
    protected static void pastFirstRun() {
        SPUtils.save(app(), "isFirstEnter", true);
        SPUtils.save(app(), "agreePrivacyPolicy", true);
    }

    /** Runs the main looper, with the network and timers, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> toasted(text));
    }

    /** Whether a toast showed this text, as its message or in its own view. */
    protected static boolean toasted(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && texts(toast.getView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the action and tells whether it asked the JVM to exit (the exit itself is refused). */
    @SuppressWarnings("removal")
    protected static boolean exits(Runnable action) {
        class Exit extends SecurityException {
        }
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            action.run();
            return false;
        } catch (Exit e) {
            return true;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(app(), type);
    }

    /** The next activity this one started, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of this type, passing over the other intents it started, and returns its intent. */
    protected static Intent awaitStarted(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the activity that the given one started. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent started = next(from);
        assertTrue("expected " + type.getSimpleName() + " but got " + started,
                started != null && type.getName().equals(started.getComponent().getClassName()));
        return start(type, started);
    }

    /**
     * Hands a started intent to its activity as Android does for the launch mode that the package manager reports:
     * singleTask brings back the running instance with the intent, standard starts a new one.
     */
    protected <T extends Activity> T deliver(Class<T> type, Intent intent) throws Exception {
        ActivityInfo info = app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        for (ActivityController<?> controller : started) {
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && type.isInstance(controller.get())
                    && !controller.get().isDestroyed()) {
                return type.cast(controller.newIntent(intent).get());
            }
        }
        return start(type, intent);
    }

    /** MainActivity showing the me tab, with the activities started so far dropped. */
    protected MainActivity meTab() {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        tap(((LinearLayout) main.findViewById(R.id.main_bottom_controls)).getChildAt(3));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** The shown dialog of this type. */
    protected static <T extends Dialog> T dialog(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The texts of the visible TextViews under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Pauses and resumes a started activity, as coming back to it from another screen does. */
    protected void returnTo(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    /**
     * Resets the statics a new process starts without and a test can leave behind: the app-wide tab fragments
     * (a cached MyFragment comes back unbound) and ButterKnife's tap debounce (off until a posted re-enable runs).
     */
    @Before
    public void freshProcessStatics() throws Exception {
        Field cache = FragmentFactory.class.getDeclaredField("mFragmentLru");
        cache.setAccessible(true);
        ((LruCache<?, ?>) cache.get(null)).evictAll();
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** The first view of this type under the view, or null. */
    protected static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A content provider of another app or of the device that tests only query. */
    public abstract static class QueriedProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
