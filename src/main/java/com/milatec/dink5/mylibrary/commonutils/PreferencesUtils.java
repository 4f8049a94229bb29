/*
 * Reads and writes single values in one private preferences file named by PREFERENCE_NAME, shared
 * by all callers.
 */
package com.milatec.dink5.mylibrary.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 读写
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "mylibrary_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit() writes synchronously and returns whether the write succeeded, so it blocks the
        // calling thread on disk I/O.
        return preferences(context).edit().putString(key, value).commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        return preferences(context).edit().putInt(key, value).commit();
    }
}
