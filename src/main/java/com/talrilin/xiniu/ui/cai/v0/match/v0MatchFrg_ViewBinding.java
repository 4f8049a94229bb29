/*
 * ButterKnife binding for v0MatchFrg: the constructor fills its two tab bar and pager pairs and
 * the relay and linlay containers. It routes clicks on relay_01, relay_02 and imgv_data to
 * target.onViewClicked, and unbind reverses all of it. Views that only have a click handler are
 * kept in fields of this class, not of the target.
 */
package com.talrilin.xiniu.ui.cai.v0.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;

public class v0MatchFrg_ViewBinding implements Unbinder {
  private v0MatchFrg target;

  private View relay01View;
  private View relay02View;
  private View imgvDataView;

  @UiThread
  public v0MatchFrg_ViewBinding(final v0MatchFrg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a layout that changes a widget type
    // fails here, naming the field in the message.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tab_layout2 = Utils.findRequiredViewAsType(source, R.id.tab_layout2, "field 'tab_layout2'", TabLayout.class);
    target.view_pager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'view_pager2'", ViewPager.class);
    // relay_01 is both a field and a click target, so it is found once, cast to RelativeLayout for
    // the field, and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.relay_01, "field 'relay_01' and method 'onViewClicked'");
    target.relay_01 = Utils.castView(view, R.id.relay_01, "field 'relay_01'", RelativeLayout.class);
    relay01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relay_02, "field 'relay_02' and method 'onViewClicked'");
    target.relay_02 = Utils.castView(view, R.id.relay_02, "field 'relay_02'", RelativeLayout.class);
    relay02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linlay_01 = Utils.findRequiredViewAsType(source, R.id.linlay_01, "field 'linlay_01'", LinearLayout.class);
    target.linlay_02 = Utils.findRequiredViewAsType(source, R.id.linlay_02, "field 'linlay_02'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgv_data, "method 'onViewClicked'");
    imgvDataView = view;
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
    // Copied to a local before this.target is cleared, so the target's fields can still be nulled
    // below.
    v0MatchFrg target = this.target;
    // Throws on a second call, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.view_pager = null;
    target.tab_layout2 = null;
    target.view_pager2 = null;
    target.relay_01 = null;
    target.relay_02 = null;
    target.linlay_01 = null;
    target.linlay_02 = null;

    // The listeners are removed because these anonymous listeners hold a reference to the
    // fragment.
    relay01View.setOnClickListener(null);
    relay01View = null;
    relay02View.setOnClickListener(null);
    relay02View = null;
    imgvDataView.setOnClickListener(null);
    imgvDataView = null;
  }
}
