/*
 * Common base class of the app's screens; adds nothing to BaseActivity.
 */
package com.talrilin.xiniu.app;

import com.milatec.dink5.mylibrary.base.BaseActivity;

public abstract class BasAty extends BaseActivity {
}
