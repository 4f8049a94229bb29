/*
 * Collects one screen's RxJava subscriptions in a CompositeSubscription so they can all be ended
 * together.
 */
package com.milatec.dink5.mylibrary.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the subscriptions of one screen; clear() ends them all when the screen is destroyed.
 */
public class RxManager {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Subscriptions added here stay referenced until clear(), which BaseActivity calls in
     * onDestroy.
     */
    public void add(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unsubscribes every subscription added so far; the manager can still take new ones.
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}
