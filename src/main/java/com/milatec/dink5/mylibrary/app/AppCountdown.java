/*
 * Keeps one 60-second resend countdown for the whole app, driving whichever code button was
 * attached last. Callers attach a button with play() and then call mStart(), which needs mView
 * already set. The button, its saved text and the running timer are shared state, so attaching a
 * new button ends the old countdown first.
 */
package com.milatec.dink5.mylibrary.app;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60 s resend countdown of a verification code button, shared app-wide.
 */
public class AppCountdown {

    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long TICK_MILLIS = 1000;

    private static AppCountdown instance;

    private TextView mView;
    private CharSequence mText;
    private CountDownTimer mTimer;

    private AppCountdown() {
    }

    public static synchronized AppCountdown getInstance() {
        if (instance == null) {
            instance = new AppCountdown();
        }
        return instance;
    }

    /**
     * Attaches the code button and remembers its text; a countdown still running from an
     * earlier button stops and that button gets its text back.
     */
    public void play(TextView view) {
        // Must run before mView is reassigned: restore() acts on mView, so this gives the previous
        // button its text and enabled state back.
        cancel();
        mView = view;
        // Saved before the countdown overwrites the text, so restore() can put it back.
        mText = view.getText();
    }

    /**
     * Starts the countdown: the button shows the seconds left ("59s") and is disabled until
     * the end, when its text comes back and it is enabled again.
     */
    public void mStart() {
        cancel();
        mView.setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors: 59400 ms left shows "59s" and 999 ms shows "0s".
                mView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Cleared before restore() so a later cancel() finds no timer and does not restore
                // a second time.
                mTimer = null;
                restore();
            }
        };
        mTimer.start();
    }

    private void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            restore();
        }
    }

    private void restore() {
        mView.setText(mText);
        mView.setEnabled(true);
    }
}
