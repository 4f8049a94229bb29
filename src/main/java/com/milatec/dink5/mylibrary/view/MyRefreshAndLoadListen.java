/*
 * Callbacks a refresh layout uses to ask its owner to reload or to load more.
 */
package com.milatec.dink5.mylibrary.view;

/**
 * Callbacks of MyTwinklingRefreshLayout: a pull to refresh, a request for more rows.
 */
public interface MyRefreshAndLoadListen {

    void refreshStart();

    void loadMoreStart();
}
