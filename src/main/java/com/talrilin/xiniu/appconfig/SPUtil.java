/*
 * Thin static wrapper over one private SharedPreferences file, reached through the application
 * context that WeApplication provides.
 */
package com.talrilin.xiniu.appconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.milatec.dink5.mylibrary.app.WeApplication;

/**
 * Values of the update code kept in the app's SharedPreferences.
 */
public class SPUtil {

    private static final String FILE_NAME = "sp_util";

    private static SharedPreferences prefs() {
        return WeApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a getString
        // right after already sees the value.
        prefs().edit().putString(key, value).apply();
    }
}
