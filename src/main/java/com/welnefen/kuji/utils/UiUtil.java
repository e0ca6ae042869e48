/*
 * Holds shared helpers: a main-thread Handler, a pool of daemon background threads, dp-to-pixel
 * conversion and text cleanup. It also builds the token header map for the H5 pages and enables or
 * disables a whole view tree. init stores the application context that dp2Px prefers. Callers may
 * still use dp2Px before init, because it then falls back to the system resources.
 */
package com.welnefen.kuji.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small view, text and thread helpers.
 */
public class UiUtil {

    /**
     * Set by init; kept as the application context so the static field does not hold onto a
     * screen.
     */
    private static Context context;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Threads are created on demand and reused when idle, and as daemons they do not keep the
     * process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "UiUtil-worker");
        thread.setDaemon(true);
        return thread;
    });
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /** Runs the task on a background thread. */
    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static int dp2Px(int dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** Turns literal "\\uXXXX" escapes into their characters; other text is kept as it is. */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = UNICODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Removes spaces, tabs and line breaks. */
    public static String replaceBlank(String text) {
        // \s also covers form feeds and vertical tabs; null becomes "".
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /** The headers the H5 server reads: the session token. */
    public static Map<String, String> addH5Header(Context ctx) {
        Map<String, String> headers = new HashMap<>();
        // An absent token is sent as "", because SPUtils.getString defaults to it.
        headers.put("token", SPUtils.getString(ctx, "token"));
        return headers;
    }

    /**
     * Applies the flag to the view and, depth-first, to every descendant.
     */
    public static void setParentAndChildrenEnable(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setParentAndChildrenEnable(group.getChildAt(i), enable);
            }
        }
    }
}
