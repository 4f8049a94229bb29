/*
 * Inflated in place of EditText, it switches to the shared system sans-serif typeface while
 * keeping the style set by the layout attributes.
 */
package com.milatec.dink5.mylibrary.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText in the app-wide typeface (CustomFontCompatDelegate puts it in place of EditText).
 */
public class FontEditText extends AppCompatEditText {

    /**
     * Only the XML-attribute constructor exists, so this view is built by inflation.
     */
    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the bold/italic style that the layout asks for.
        setTypeface(FontTextView.APP_TYPEFACE, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}
