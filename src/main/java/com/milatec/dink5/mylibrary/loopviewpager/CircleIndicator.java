/*
 * Draws one dot view per page of a ViewPager and recolours the dots whenever the pager selects a
 * page. setViewPager builds the dots from the adapter's count at call time and registers a page
 * listener; select() repaints every dot.
 */
package com.milatec.dink5.mylibrary.loopviewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of small dots, one per page of a ViewPager, the current page's dot in another colour.
 */
public class CircleIndicator extends LinearLayout {

    /**
     * Opaque white for the selected dot; COLOR_NORMAL is the same white with alpha 0x88, about
     * half opaque.
     */
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x88FFFFFF;

    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Draws one dot per page of the pager's current adapter and follows its page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaches from the previous pager so its page changes no longer move these dots.
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // The adapter must be set before this call. A later change in page count is not picked up
        // until setViewPager is called again.
        int count = adapter == null ? 0 : adapter.getCount();
        // At density 2, each dot is 12 px wide with 6 px on each side.
        int size = dp(6);
        int margin = dp(3);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(mPageListener);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // Example with 3 pages and position 1: dot 1 is opaque, dots 0 and 2 are dimmed. A
            // position outside 0..count-1 leaves every dot dimmed.
            circle.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(circle);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
