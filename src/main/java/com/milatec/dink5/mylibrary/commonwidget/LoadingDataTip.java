/*
 * A LoadingTip under its own class name that adds no behaviour. It has only the XML constructor,
 * so it is created from layouts.
 */
package com.milatec.dink5.mylibrary.commonwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading tip of the web pages; LoadStatus and onReloadListener are LoadingTip's.
 */
public class LoadingDataTip extends LoadingTip {

    public LoadingDataTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
