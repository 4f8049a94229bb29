/*
 * ButterKnife binding for v0OpenPrizeAty: it fills the list, loading tip and swipe-refresh fields,
 * and sends clicks on imgv_back, tv_find_list and lay to target.onViewClicked. unbind clears the
 * fields and the listeners in the same groups. The click-only views live in this class so their
 * listeners can be removed later.
 */
package com.talrilin.xiniu.ui.cai.v0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;
import com.milatec.dink5.mylibrary.commonwidget.LoadingTip;

public class v0OpenPrizeAty_ViewBinding implements Unbinder {
  private v0OpenPrizeAty target;

  private View imgvBackView;
  private View tvFindListView;
  private View layView;

  @UiThread
  public v0OpenPrizeAty_ViewBinding(v0OpenPrizeAty target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when it binds itself this way.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public v0OpenPrizeAty_ViewBinding(final v0OpenPrizeAty target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
    imgvBackView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_list, "method 'onViewClicked'");
    tvFindListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay, "method 'onViewClicked'");
    layView = view;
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
    v0OpenPrizeAty target = this.target;
    // A second unbind throws, because a binding can be used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.loadedTip = null;
    target.swipeRefreshLayout = null;

    // Clearing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    imgvBackView.setOnClickListener(null);
    imgvBackView = null;
    tvFindListView.setOnClickListener(null);
    tvFindListView = null;
    layView.setOnClickListener(null);
    layView = null;
  }
}
