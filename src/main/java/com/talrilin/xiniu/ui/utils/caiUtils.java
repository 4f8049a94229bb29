/*
 * Static helpers: isAvilible asks the package manager whether a package is present, unInstall
 * hands a package to the system uninstall screen, getPackageName returns the build's application
 * id, and concat joins two string arrays into a new one.
 */
package com.talrilin.xiniu.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talrilin.xiniu.BuildConfig;

/**
 * Package checks and small array helpers of the lottery screens.
 */
public class caiUtils {

    /**
     * Whether the package pkg is installed on the device.
     */
    public static boolean isAvilible(Context context, String pkg) {
        try {
            // Flags 0 asks for no extra package details; a missing package throws
            // NameNotFoundException, and that is the only path to false.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the system to uninstall the package pkg.
     */
    public static void unInstall(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg));
        // NEW_TASK lets a Context that is not an activity, such as the application, start the
        // uninstall screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This app's own package (its applicationId).
     */
    public static String getPackageName() {
        return BuildConfig.APPLICATION_ID;
    }

    /**
     * first followed by second, in one new array.
     */
    public static String[] concat(String[] first, String[] second) {
        // Both arrays must be non-null or arraycopy throws; for example, {"a","b"} and {"c"} give
        // a length-3 array with "c" at index 2.
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
