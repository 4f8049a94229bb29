/*
 * Keeps the live activities in creation order. BaseActivity adds each one in onCreate and removes
 * it in onDestroy, so the last element is the newest.
 */
package com.milatec.dink5.mylibrary.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈，由 BaseActivity 维护
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前（最后加入的）Activity，栈为空时返回 null
     */
    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束指定类名的所有 Activity
     */
    public void killActivity(Class<?> cls) {
        // Loops over a copy, because removing from activityStack while iterating it would throw
        // ConcurrentModificationException. The class must match exactly, so subclasses are not
        // finished.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
