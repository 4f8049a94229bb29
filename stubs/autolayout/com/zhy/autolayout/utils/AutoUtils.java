package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the autolayout library (com.zhy:autolayout), which is not served; written from
 * what the app calls. Sizes are given in px of a 720x1280 design and scaled to the screen.
 */
public class AutoUtils {

    private static final int DESIGN_WIDTH = 720;
    private static final int DESIGN_HEIGHT = 1280;

    /**
     * Scales the view's LayoutParams width/height (when > 0) and its padding from the design
     * size to the screen: horizontal sizes by width, vertical ones by height.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = getPercentWidthSize(lp.width);
            }
            if (lp.height > 0) {
                lp.height = getPercentHeightSize(lp.height);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()),
                getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()),
                getPercentHeightSize(view.getPaddingBottom()));
    }

    /**
     * val (px of the 1280 px high design) scaled by screen height / 1280.
     */
    public static int getPercentHeightSize(int val) {
        return (int) ((long) val * metrics().heightPixels / DESIGN_HEIGHT);
    }

    private static int getPercentWidthSize(int val) {
        return (int) ((long) val * metrics().widthPixels / DESIGN_WIDTH);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
