/*
 * Layout inflater factory that swaps in FontTextView and FontEditText for plain TextView and
 * EditText tags. Only those exact tag names match; returning null for any other name leaves that
 * view to the inflater's default creation.
 */
package com.milatec.dink5.mylibrary.font;

import android.content.Context;
import android.support.v4.view.LayoutInflaterFactory;
import android.util.AttributeSet;
import android.view.View;

/**
 * 将布局中的 TextView、EditText 替换为自定义字体控件
 */
public class CustomFontCompatDelegate implements LayoutInflaterFactory {

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        switch (name) {
            case "TextView":
                // The layout attributes are passed through so the replacement view keeps the
                // attributes declared in XML.
                return new FontTextView(context, attrs);
            case "EditText":
                return new FontEditText(context, attrs);
            default:
                return null;
        }
    }
}
