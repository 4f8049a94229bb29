/*
 * A full-size overlay made of a ProgressBar and a TextView. A screen switches it between loading,
 * error and hidden with setLoadingTip. Its only interaction is a tap in the error state, which
 * calls the caller's reload listener; the caller must then set the next state itself.
 */
package com.milatec.dink5.mylibrary.commonwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder over a screen's content: a spinner while loading, a tap-to-retry text on error,
 * hidden once the content is there. Its views are built in code, so it needs no resources.
 */
public class LoadingTip extends LinearLayout {

    public enum LoadStatus {
        loading, finish, error
    }

    public interface onReloadListener {
        void reload();
    }

    private ProgressBar mProgress;
    private TextView mText;
    private LoadStatus mStatus;
    private onReloadListener mReloadListener;

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 8 dp gap is converted to pixels for the screen density, e.g. 16 px at density 2.
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        addView(mText, textParams);
        // Being clickable also keeps touches from reaching the content underneath while shown.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does not change the state, so every tap while still in error calls
                // reload() again until the caller sets loading.
                if (mStatus == LoadStatus.error && mReloadListener != null) {
                    mReloadListener.reload();
                }
            }
        });
        // Hidden until a caller sets a state.
        setLoadingTip(LoadStatus.finish);
    }

    /**
     * loading: spinner and "加载中..."; error: "加载失败，点击重试", a tap calls reload(); finish: hidden.
     */
    public void setLoadingTip(LoadStatus status) {
        // status must not be null, because switching on a null enum throws NullPointerException.
        mStatus = status;
        switch (status) {
            case loading:
                setVisibility(View.VISIBLE);
                // The spinner is shown again here because the error state hides it.
                mProgress.setVisibility(View.VISIBLE);
                mText.setText("加载中...");
                break;
            case error:
                setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mText.setText("加载失败，点击重试");
                break;
            case finish:
                // Only the container is hidden and the children are left as they were, so the next
                // state sets them again.
                setVisibility(View.GONE);
                break;
        }
    }

    public void setOnReloadListener(onReloadListener reloadListener) {
        mReloadListener = reloadListener;
    }
}
