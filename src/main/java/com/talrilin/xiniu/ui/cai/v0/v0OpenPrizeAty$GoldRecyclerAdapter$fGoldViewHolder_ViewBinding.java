/*
 * ButterKnife binding for the fGoldViewHolder row of GoldRecyclerAdapter in v0OpenPrizeAty: the
 * constructor looks up twelve views in one row's view and stores them in the holder. unbind sets
 * them back to null. No click listeners are attached, so the holder's fields are all the state
 * this class touches.
 */
package com.talrilin.xiniu.ui.cai.v0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;

public class v0OpenPrizeAty$GoldRecyclerAdapter$fGoldViewHolder_ViewBinding implements Unbinder {
  private v0OpenPrizeAty.GoldRecyclerAdapter.fGoldViewHolder target;

  @UiThread
  public v0OpenPrizeAty$GoldRecyclerAdapter$fGoldViewHolder_ViewBinding(v0OpenPrizeAty.GoldRecyclerAdapter.fGoldViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different widget type, naming
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv07'", TextView.class);
    target.tv08 = Utils.findRequiredViewAsType(source, R.id.tv_08, "field 'tv08'", TextView.class);
    target.tv_ms = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'tv_ms'", TextView.class);
    target.linkay_01 = Utils.findRequiredViewAsType(source, R.id.linkay_01, "field 'linkay_01'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, since this.target is cleared before the holder's fields are.
    v0OpenPrizeAty.GoldRecyclerAdapter.fGoldViewHolder target = this.target;
    // Unbinding twice throws, and after a successful unbind all the holder's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.tv08 = null;
    target.tv_ms = null;
    target.linkay_01 = null;
  }
}
