/*
 * Looks up the loadedTip view in the given root and stores it on the fragment, then clears that
 * field again on unbind so the view can be let go.
 */
package com.talrilin.xiniu.ui.cai.v0.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;
import com.milatec.dink5.mylibrary.commonwidget.LoadingTip;

public class v0EmptyFrg_ViewBinding implements Unbinder {
  private v0EmptyFrg target;

  @UiThread
  public v0EmptyFrg_ViewBinding(v0EmptyFrg target, View source) {
    this.target = target;

    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    v0EmptyFrg target = this.target;
    // A second unbind throws here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadedTip = null;
  }
}
