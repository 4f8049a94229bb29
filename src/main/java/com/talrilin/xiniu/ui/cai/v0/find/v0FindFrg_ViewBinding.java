/*
 * ButterKnife binding for v0FindFrg: the constructor finds five rows in the fragment's view and
 * routes each click to target.onViewClicked, and unbind detaches them again. Each row view is kept
 * in a field only so unbind can clear its listener; the target gets no view fields from this
 * class.
 */
package com.talrilin.xiniu.ui.cai.v0.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;

public class v0FindFrg_ViewBinding implements Unbinder {
  private v0FindFrg target;

  private View relay01View;
  private View relay04View;
  private View relay02View;
  private View relay03View;
  private View relay05View;

  @UiThread
  public v0FindFrg_ViewBinding(final v0FindFrg target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relay_01, "method 'onViewClicked'");
    relay01View = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_04, "method 'onViewClicked'");
    relay04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_02, "method 'onViewClicked'");
    relay02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_03, "method 'onViewClicked'");
    relay03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_05, "method 'onViewClicked'");
    relay05View = view;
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
    // A second unbind throws, so callers must unbind exactly once, after the view is built and
    // before it is discarded.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so the view tree
    // no longer keeps it reachable.
    relay01View.setOnClickListener(null);
    relay01View = null;
    relay04View.setOnClickListener(null);
    relay04View = null;
    relay02View.setOnClickListener(null);
    relay02View = null;
    relay03View.setOnClickListener(null);
    relay03View = null;
    relay05View.setOnClickListener(null);
    relay05View = null;
  }
}
