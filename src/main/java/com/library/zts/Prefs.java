package com.library.zts;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences.
 */
public class Prefs {
    static SharedPreferences of(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static String getString(Context ctx, String key, String def) {
        return of(ctx).getString(key, def);
    }

    /** The stored value of key, of the type that def has, or def when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        Object v = of(ZTSApplication.getContext()).getAll().get(key);
        return v == null ? def : (T) v;
    }

    /** Stores a String, Long, Integer or Boolean; null removes the key. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor e = of(ZTSApplication.getContext()).edit();
        if (value == null) e.remove(key);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putString(key, value.toString());
        e.apply();
    }
}
