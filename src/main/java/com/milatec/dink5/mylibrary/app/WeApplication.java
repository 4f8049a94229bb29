/*
 * Keeps the Application in a static field on creation, so code without a Context can use it.
 * getAppContext() returns null before onCreate runs.
 */
package com.milatec.dink5.mylibrary.app;

import android.app.Application;
import android.content.Context;

/**
 * 基础 Application，保存全局 Context
 */
public class WeApplication extends Application {

    private static WeApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }
}
