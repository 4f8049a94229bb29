/*
 * Wraps SwipeRefreshLayout behind the refresh calls the screens use. A pull goes to the registered
 * listener's refreshStart(), which must later call finishRefreshing() to stop the spinner.
 */
package com.milatec.dink5.mylibrary.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout (on SwipeRefreshLayout; the tkrefreshlayout library it once used is
 * not served). A pull calls MyRefreshAndLoadListen.refreshStart(). Load-more is not offered:
 * every screen turns it off, so loadMoreStart() is never called.
 */
public class MyTwinklingRefreshLayout extends SwipeRefreshLayout {

    private MyRefreshAndLoadListen mListen;

    public MyTwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListen != null) {
                    mListen.refreshStart();
                } else {
                    // Without a listener nothing would ever end the refresh, so the spinner is
                    // stopped at once.
                    setRefreshing(false);
                }
            }
        });
    }

    /**
     * false stops the layout from reacting to a pull.
     */
    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void setEnableLoadmore(boolean enable) {
    }

    public void setMyRefreshAndLoadListen(MyRefreshAndLoadListen listen) {
        // Can be replaced at any time; the next pull calls whichever listener is set then.
        mListen = listen;
    }

    /**
     * Hides the refresh spinner.
     */
    public void finishRefreshing() {
        setRefreshing(false);
    }

    /**
     * Ends a load-more; nothing to hide since load-more is never started.
     */
    public void finishLoadmore() {
    }
}
