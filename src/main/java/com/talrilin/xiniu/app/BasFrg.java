/*
 * Abstract base fragment that passes request completion straight to the library BaseFragment and
 * adds no behavior of its own.
 */
package com.talrilin.xiniu.app;

import com.milatec.dink5.mylibrary.base.BaseFragment;

import org.xutils.http.RequestParams;

public abstract class BasFrg extends BaseFragment {
    public void onComplete(RequestParams params, String result, String type) {
        super.onComplete(params,result,type);
    }
}
