/*
 * Binds cH4Frg's view fields to the views with matching ids under source, and sends clicks on
 * flb_back and relay_cehua to its onViewClicked. unbind nulls every field and detaches both
 * listeners, and it throws if called a second time on the same binding.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;
import com.milatec.dink5.mylibrary.commonwidget.LoadingDataTip;

/**
 * Binds the layout's views into the fragment's fields. Clicks on flb_back and relay_cehua share
 * onViewClicked, which switches on the view id.
 */
public class cH4Frg_ViewBinding implements Unbinder {
    private cH4Frg target;

    /**
     * Keeps the clickable views themselves, because unbind removes their listeners after the
     * fragment's fields no longer refer to them.
     */
    private View view2131296388;
    private View view2131296524;

    @UiThread
    public cH4Frg_ViewBinding(final cH4Frg target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another type, makes the lookup throw with the field name in
        // the message, so layout and fragment must agree on every id bound here.
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingDataTip.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.in_tv_title = Utils.findRequiredViewAsType(source, R.id.in_tv_title, "field 'in_tv_title'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // Lookup and cast are done in two steps so the plain View can be kept in view2131296388
        // for unbind.
        view = Utils.findRequiredView(source, R.id.flb_back, "field 'flb_back' and method 'onViewClicked'");
        target.flb_back = Utils.castView(view, R.id.flb_back, "field 'flb_back'", FloatingActionButton.class);
        view2131296388 = view;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a rapid double tap gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relay_01 = Utils.findRequiredViewAsType(source, R.id.relay_01, "field 'relay_01'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.relay_cehua, "field 'relay_cehua' and method 'onViewClicked'");
        target.relay_cehua = Utils.castView(view, R.id.relay_cehua, "field 'relay_cehua'", RelativeLayout.class);
        view2131296524 = view;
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
        cH4Frg target = this.target;
        // target is set to null before the fields are cleared, which makes any repeat call fail at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadedTip = null;
        target.webView = null;
        target.in_tv_title = null;
        target.progressBar = null;
        target.flb_back = null;
        target.relay_01 = null;
        target.relay_cehua = null;
        target.linlay_bottom = null;

        // The stored views are used here because the fragment's flb_back and relay_cehua fields
        // were already nulled above.
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
    }
}
