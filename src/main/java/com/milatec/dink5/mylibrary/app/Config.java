/*
 * Stores the logged-in flag as one boolean in a private preferences file, false until set. It
 * needs WeApplication.onCreate to have run so the context exists.
 */
package com.milatec.dink5.mylibrary.app;

import android.content.Context;

/**
 * 登录状态，保存在 SharedPreferences 中，重启后仍然有效
 */
public class Config {

    private static final String LOGIN_STATE = "login_state";

    public static boolean isLogin() {
        return WeApplication.getAppContext().getSharedPreferences(LOGIN_STATE, Context.MODE_PRIVATE)
                .getBoolean(LOGIN_STATE, false);
    }

    public static void setLoginState(boolean isLogin) {
        // apply() writes to disk in the background, but a following isLogin() already sees the new
        // value.
        WeApplication.getAppContext().getSharedPreferences(LOGIN_STATE, Context.MODE_PRIVATE)
                .edit().putBoolean(LOGIN_STATE, isLogin).apply();
    }
}
