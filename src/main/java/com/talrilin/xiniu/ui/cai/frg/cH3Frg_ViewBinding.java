/*
 * Fills a cH3Frg's view fields from the views found by id under source, and hooks clicks on two of
 * them to its onViewClicked. The constructor does all lookups at once. unbind undoes this by
 * nulling the fields and detaching both listeners, and it may run only once per binding object.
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
 * Binds the layout's views into the fragment's fields. Clicks on flb_back and relay_cehua both go
 * to onViewClicked, which tells them apart by view id.
 */
public class cH3Frg_ViewBinding implements Unbinder {
    private cH3Frg target;

    /**
     * Keeps the raw clickable views, so unbind can still remove their listeners after the
     * fragment's own fields have been nulled.
     */
    private View view2131296388;
    private View view2131296524;

    @UiThread
    public cH3Frg_ViewBinding(final cH3Frg target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the layout lacks the id or
        // the view has another type, so a layout change fails here rather than later on a null
        // field.
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingDataTip.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.in_tv_title = Utils.findRequiredViewAsType(source, R.id.in_tv_title, "field 'in_tv_title'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The lookup and the cast are split so that the uncast View can be stored for unbind as
        // well as cast into the typed field.
        view = Utils.findRequiredView(source, R.id.flb_back, "field 'flb_back' and method 'onViewClicked'");
        target.flb_back = Utils.castView(view, R.id.flb_back, "field 'flb_back'", FloatingActionButton.class);
        view2131296388 = view;
        // DebouncingOnClickListener drops further clicks until its reset runs on the main thread,
        // so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relay_cehua, "field 'relay_cehua' and method 'onViewClicked'");
        target.relay_cehua = Utils.castView(view, R.id.relay_cehua, "field 'relay_cehua'", RelativeLayout.class);
        view2131296524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relay_01 = Utils.findRequiredViewAsType(source, R.id.relay_01, "field 'relay_01'", RelativeLayout.class);
        target.linlay_bottom = Utils.findRequiredViewAsType(source, R.id.linlay_bottom, "field 'linlay_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        cH3Frg target = this.target;
        // target is cleared before the fields, so a second call to unbind throws instead of
        // nulling an already released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadedTip = null;
        target.webView = null;
        target.in_tv_title = null;
        target.progressBar = null;
        target.flb_back = null;
        target.relay_cehua = null;
        target.relay_01 = null;
        target.linlay_bottom = null;

        // The stored view references are used here because target's flb_back and relay_cehua
        // fields were nulled just above.
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
    }
}
