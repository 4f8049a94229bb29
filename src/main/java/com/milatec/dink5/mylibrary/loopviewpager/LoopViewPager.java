/*
 * Auto-advances a ViewPager with a Runnable that reposts itself on a main-thread Handler.
 * setLooperPic turns the loop on or off. Detaching from the window pauses it and attaching resumes
 * it, while mLooping keeps the setting.
 */
package com.milatec.dink5.mylibrary.loopviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A banner ViewPager that can move on to the next page by itself every few seconds.
 */
public class LoopViewPager extends ViewPager {

    private static final long LOOP_DELAY_MILLIS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLooping;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or no pages it skips the move but still reschedules.
            if (adapter != null && adapter.getCount() > 0) {
                // After the last page it wraps round to the first.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            // Reposting keeps one chain alive. Example with 4 pages: page 3 goes to (3+1)%4 = 0.
            mHandler.postDelayed(this, LOOP_DELAY_MILLIS);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true starts the automatic paging (every ~3 s), false stops it.
     */
    public void setLooperPic(boolean looping) {
        mLooping = looping;
        // Removing first keeps a single chain, so calling setLooperPic(true) twice does not page
        // twice as fast.
        mHandler.removeCallbacks(mNextPage);
        if (looping) {
            mHandler.postDelayed(mNextPage, LOOP_DELAY_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLooping) {
            // Same reason as in setLooperPic: only one pending post may exist.
            mHandler.removeCallbacks(mNextPage);
            mHandler.postDelayed(mNextPage, LOOP_DELAY_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paging pauses while off screen; it resumes when attached again if still turned on.
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
