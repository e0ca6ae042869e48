package com.welnefen.kuji.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values, kept in one SharedPreferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "kuji_sp";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Boolean, Integer, Long or Float; anything else is stored as its text. */
    public static void save(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, or defValue when the key is absent. */
    public static Object get(Context context, String key, Object defValue) {
        Object value = sp(context).getAll().get(key);
        return value == null ? defValue : value;
    }

    /** The stored value as text, "" when absent. */
    public static String getString(Context context, String key) {
        return String.valueOf(get(context, key, ""));
    }

    public static boolean getBoolean(Context context, String key) {
        return Boolean.parseBoolean(String.valueOf(get(context, key, false)));
    }

    public static long getLong(Context context, String key) {
        return ((Number) get(context, key, 0L)).longValue();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
