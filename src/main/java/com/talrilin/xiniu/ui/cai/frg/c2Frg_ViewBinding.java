/*
 * Wires c2Frg's view fields to the views of its inflated layout, sends clicks to its handler, and
 * undoes that wiring on unbind. The constructor fills each field from the source view, failing if
 * a required id is missing or has the wrong type, and keeps the two clickable views so unbind can
 * remove their listeners. unbind may run once; a second call throws IllegalStateException.
 */
package com.talrilin.xiniu.ui.cai.frg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;
import com.milatec.dink5.mylibrary.commonwidget.LoadingDataTip;

/**
 * Binds the views of c2Frg and sends clicks on flb_back and relay_cehua to onViewClicked.
 */
public class c2Frg_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a repeated unbind is detected.
     */
    private c2Frg target;

    private View flbBackView;
    private View relayCehuaView;

    @UiThread
    public c2Frg_ViewBinding(final c2Frg target, View source) {
        this.target = target;

        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingDataTip.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The view is looked up once, then used both for the field cast and for the debounced
        // listener that forwards the click to onViewClicked.
        View view = Utils.findRequiredView(source, R.id.flb_back, "field 'flb_back' and method 'onViewClicked'");
        target.flb_back = Utils.castView(view, R.id.flb_back, "field 'flb_back'", FloatingActionButton.class);
        flbBackView = view;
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
        c2Frg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call fails at once.
        this.target = null;

        target.loadedTip = null;
        target.webView = null;
        target.progressBar = null;
        target.flb_back = null;
        target.relay_01 = null;
        target.relay_cehua = null;
        target.linlay_bottom = null;

        // Removing the listeners drops the references they hold to the fragment through the
        // captured target.
        flbBackView.setOnClickListener(null);
        flbBackView = null;
        relayCehuaView.setOnClickListener(null);
        relayCehuaView = null;
    }
}
