/*
 * Connects c1Frg to its inflated layout: the constructor finds each required view by id, casts it
 * to the field's type and stores it in the fragment, throwing if one is missing or of the wrong
 * type. The two clickable views are also kept here so that unbind can remove their listeners and
 * drop every reference.
 */
package com.talrilin.xiniu.ui.cai.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;
import com.milatec.dink5.mylibrary.commonwidget.LoadingDataTip;

/**
 * Binds six views of c1Frg. Only flb_back and relay_cehua get click listeners, and both go to
 * onViewClicked.
 */
public class c1Frg_ViewBinding implements Unbinder {
  private c1Frg target;

  private View flbBackView;
  private View relayCehuaView;

  @UiThread
  public c1Frg_ViewBinding(final c1Frg target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingDataTip.class);
    View view;
    view = Utils.findRequiredView(source, R.id.flb_back, "field 'flb_back' and method 'onViewClicked'");
    target.flb_back = Utils.castView(view, R.id.flb_back, "field 'flb_back'", FloatingActionButton.class);
    flbBackView = view;
    // The debounced listener ignores another click until the main thread has run the re-enable
    // step posted by the first, so a quick double tap on the back button steps back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relay_01 = Utils.findRequiredViewAsType(source, R.id.relay_01, "field 'relay_01'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relay_cehua, "field 'relay_cehua' and method 'onViewClicked'");
    target.relay_cehua = Utils.castView(view, R.id.relay_cehua, "field 'relay_cehua'", RelativeLayout.class);
    relayCehuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linlay_bottom = Utils.findRequiredViewAsType(source, R.id.linlay_bottom, "field 'linlay_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    c1Frg target = this.target;
    // A second unbind throws, since target is cleared before any view is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadedTip = null;
    target.flb_back = null;
    target.relay_01 = null;
    target.relay_cehua = null;
    target.linlay_bottom = null;

    // Removing the listeners stops the views from keeping the fragment reachable through these
    // anonymous listeners.
    flbBackView.setOnClickListener(null);
    flbBackView = null;
    relayCehuaView.setOnClickListener(null);
    relayCehuaView = null;
  }
}
