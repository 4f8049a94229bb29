/*
 * Does the same as FontEditText for TextView, and holds the shared typeface that both use.
 */
package com.milatec.dink5.mylibrary.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView in the app-wide typeface (CustomFontCompatDelegate puts it in place of TextView).
 */
public class FontTextView extends AppCompatTextView {

    /** The app-wide typeface: one that Android already has, no font file is shipped. */
    static final Typeface APP_TYPEFACE = Typeface.create("sans-serif", Typeface.NORMAL);

    /**
     * getTypeface() here holds what the layout's textStyle set, e.g. bold, so the app typeface is
     * applied in bold.
     */
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the bold/italic style that the layout asks for.
        setTypeface(APP_TYPEFACE, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}
