/*
 * Binds MainAty's annotated fields to views found under a source view, and routes clicks on the
 * five tab items and the bottom bar to target.onViewClicked through ButterKnife's debouncing
 * listener. The constructor does all lookups and listener wiring at once. unbind reverses it by
 * nulling the fields and detaching the listeners. unbind can succeed only once, because a second
 * call finds target already null and throws IllegalStateException.
 */
package com.talrilin.xiniu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;

public class MainAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value also marks the binding as already released.
   */
  private MainAty target;

  /**
   * Views that got click listeners are kept here, so unbind can detach those listeners even after
   * the activity's own fields are nulled.
   */
  private View linlay01View;
  private View linlay02View;
  private View linlay03View;
  private View linlay04View;
  private View linlay05View;
  private View linlayBottomView;

  @UiThread
  public MainAty_ViewBinding(MainAty target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAty_ViewBinding(final MainAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type. The description string names the field in that error.
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
    target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv_03'", TextView.class);
    target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv_04'", TextView.class);
    target.tv_05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv_05'", TextView.class);
    target.imgv_01 = Utils.findRequiredViewAsType(source, R.id.imgv_01, "field 'imgv_01'", ImageView.class);
    target.imgv_02 = Utils.findRequiredViewAsType(source, R.id.imgv_02, "field 'imgv_02'", ImageView.class);
    target.imgv_03 = Utils.findRequiredViewAsType(source, R.id.imgv_03, "field 'imgv_03'", ImageView.class);
    target.imgv_04 = Utils.findRequiredViewAsType(source, R.id.imgv_04, "field 'imgv_04'", ImageView.class);
    target.imgv_05 = Utils.findRequiredViewAsType(source, R.id.imgv_05, "field 'imgv_05'", ImageView.class);
    // Tab items need both a field and a click listener, so the view is found once, cast for the
    // field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.linlay_01, "field 'linlay_01' and method 'onViewClicked'");
    target.linlay_01 = Utils.castView(view, R.id.linlay_01, "field 'linlay_01'", LinearLayout.class);
    linlay01View = view;
    // The debouncing listener suppresses rapid repeated clicks across the bound views before it
    // forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_02, "field 'linlay_02' and method 'onViewClicked'");
    target.linlay_02 = Utils.castView(view, R.id.linlay_02, "field 'linlay_02'", LinearLayout.class);
    linlay02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_03, "field 'linlay_03' and method 'onViewClicked'");
    target.linlay_03 = Utils.castView(view, R.id.linlay_03, "field 'linlay_03'", LinearLayout.class);
    linlay03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_04, "field 'linlay_04' and method 'onViewClicked'");
    target.linlay_04 = Utils.castView(view, R.id.linlay_04, "field 'linlay_04'", LinearLayout.class);
    linlay04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlay_05, "field 'linlay_05' and method 'onViewClicked'");
    target.linlay_05 = Utils.castView(view, R.id.linlay_05, "field 'linlay_05'", LinearLayout.class);
    linlay05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fralay_content = Utils.findRequiredViewAsType(source, R.id.fralay_content, "field 'fralay_content'", FrameLayout.class);
    target.relay_01 = Utils.findRequiredViewAsType(source, R.id.relay_01, "field 'relay_01'", RelativeLayout.class);
    target.pbProgress2 = Utils.findRequiredViewAsType(source, R.id.pbProgress2, "field 'pbProgress2'", ProgressBar.class);
    target.netSpeed2 = Utils.findRequiredViewAsType(source, R.id.netSpeed2, "field 'netSpeed2'", TextView.class);
    // The bottom bar gets only a click listener and no field. onViewClicked has no case for its
    // id, so its clicks end there.
    view = Utils.findRequiredView(source, R.id.linlay_bottom, "method 'onViewClicked'");
    linlayBottomView = view;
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
    // Copies target into a local before clearing the member, so the fields can still be reset
    // after the binding is marked released.
    MainAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.tv_04 = null;
    target.tv_05 = null;
    target.imgv_01 = null;
    target.imgv_02 = null;
    target.imgv_03 = null;
    target.imgv_04 = null;
    target.imgv_05 = null;
    target.linlay_01 = null;
    target.linlay_02 = null;
    target.linlay_03 = null;
    target.linlay_04 = null;
    target.linlay_05 = null;
    target.fralay_content = null;
    target.relay_01 = null;
    target.pbProgress2 = null;
    target.netSpeed2 = null;

    // Removing each listener drops the anonymous classes' reference to the activity. Views that
    // outlive the activity then do not keep it reachable.
    linlay01View.setOnClickListener(null);
    linlay01View = null;
    linlay02View.setOnClickListener(null);
    linlay02View = null;
    linlay03View.setOnClickListener(null);
    linlay03View = null;
    linlay04View.setOnClickListener(null);
    linlay04View = null;
    linlay05View.setOnClickListener(null);
    linlay05View = null;
    linlayBottomView.setOnClickListener(null);
    linlayBottomView = null;
  }
}
