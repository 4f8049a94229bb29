/*
 * Connects C5Frg to its inflated layout: the constructor looks up the head image and nickname
 * views and stores them in the fragment's fields, then gives each of the six rows a click listener
 * that forwards to onViewClicked. Each row view is kept in a field so that unbind can detach its
 * listener and drop every reference; unbind can succeed only once per binding.
 */
package com.talrilin.xiniu.ui.cai.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;

public class C5Frg_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private C5Frg target;

  private View rl1View;
  private View rl2View;
  private View rl3View;
  private View rl4View;
  private View rl5View;
  private View rl6View;

  @UiThread
  public C5Frg_ViewBinding(final C5Frg target, View source) {
    this.target = target;

    // Each lookup is required: a layout without one of these ids makes the constructor throw
    // rather than leave a null field.
    target.imv_haed = Utils.findRequiredViewAsType(source, R.id.imv_haed, "field 'imv_haed'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl1, "method 'onViewClicked'");
    rl1View = view;
    // The debouncing listener ignores further clicks on any such listener until the main thread
    // has run a re-enable step posted by the first, so a fast double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "method 'onViewClicked'");
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "method 'onViewClicked'");
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl4, "method 'onViewClicked'");
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl5, "method 'onViewClicked'");
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl6, "method 'onViewClicked'");
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target first and nulling it before the view cleanup means a second call fails at
    // the check below instead of touching released views.
    C5Frg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imv_haed = null;
    target.tv_nickname = null;

    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
  }
}
