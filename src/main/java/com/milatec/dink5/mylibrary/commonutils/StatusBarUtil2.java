/*
 * Looks up the framework's status bar height dimension by name and converts it to pixels.
 */
package com.milatec.dink5.mylibrary.commonutils;

import android.content.Context;

/**
 * Status bar helpers.
 */
public class StatusBarUtil2 {

    /**
     * Height of the status bar in px from the framework's status_bar_height dimen, 0 if absent.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, hence the 0 fallback.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
