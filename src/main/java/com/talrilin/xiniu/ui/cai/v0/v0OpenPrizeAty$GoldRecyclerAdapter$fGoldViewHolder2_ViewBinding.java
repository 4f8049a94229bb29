/*
 * Connects one holder object to the views of its inflated row and lets them go again later. The
 * constructor finds 32 TextViews by id under the given row view and stores them in the holder's
 * fields, and unbind nulls the same fields. The holder's own constructor calls
 * ButterKnife.bind(this, itemView), which builds this binding. After that, onBindViewHolder writes
 * the period, date and number text into the fields.
 */
package com.talrilin.xiniu.ui.cai.v0;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilin.xiniu.R;

public class v0OpenPrizeAty$GoldRecyclerAdapter$fGoldViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by unbind, so null here means
   * the views were already released.
   */
  private v0OpenPrizeAty.GoldRecyclerAdapter.fGoldViewHolder2 target;

  /**
   * source must be the inflated row that contains every id below. A missing id makes the lookup
   * fail, and the quoted field name shows up in the error message. Each found view is cast to
   * TextView before it is stored.
   */
  @UiThread
  public v0OpenPrizeAty$GoldRecyclerAdapter$fGoldViewHolder2_ViewBinding(v0OpenPrizeAty.GoldRecyclerAdapter.fGoldViewHolder2 target,
      View source) {
    this.target = target;

    // The first set is title, time and tv01 to tv14. onBindViewHolder fills tv01 to tv14 in order
    // from the first fourteen comma-separated fields of the row's code.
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
    target.tv09 = Utils.findRequiredViewAsType(source, R.id.tv_09, "field 'tv09'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv14'", TextView.class);
    // The second set mirrors the first: each field and id carries a trailing 2. onBindViewHolder
    // writes the same fourteen numbers and the same period text into it, so both sets always show
    // identical values.
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tv012 = Utils.findRequiredViewAsType(source, R.id.tv_012, "field 'tv012'", TextView.class);
    target.tv022 = Utils.findRequiredViewAsType(source, R.id.tv_022, "field 'tv022'", TextView.class);
    target.tv032 = Utils.findRequiredViewAsType(source, R.id.tv_032, "field 'tv032'", TextView.class);
    target.tv042 = Utils.findRequiredViewAsType(source, R.id.tv_042, "field 'tv042'", TextView.class);
    target.tv052 = Utils.findRequiredViewAsType(source, R.id.tv_052, "field 'tv052'", TextView.class);
    target.tv062 = Utils.findRequiredViewAsType(source, R.id.tv_062, "field 'tv062'", TextView.class);
    target.tv072 = Utils.findRequiredViewAsType(source, R.id.tv_072, "field 'tv072'", TextView.class);
    target.tv082 = Utils.findRequiredViewAsType(source, R.id.tv_082, "field 'tv082'", TextView.class);
    target.tv092 = Utils.findRequiredViewAsType(source, R.id.tv_092, "field 'tv092'", TextView.class);
    target.tv102 = Utils.findRequiredViewAsType(source, R.id.tv_102, "field 'tv102'", TextView.class);
    target.tv112 = Utils.findRequiredViewAsType(source, R.id.tv_112, "field 'tv112'", TextView.class);
    target.tv122 = Utils.findRequiredViewAsType(source, R.id.tv_122, "field 'tv122'", TextView.class);
    target.tv132 = Utils.findRequiredViewAsType(source, R.id.tv_132, "field 'tv132'", TextView.class);
    target.tv142 = Utils.findRequiredViewAsType(source, R.id.tv_142, "field 'tv142'", TextView.class);
  }

  /**
   * The target is read into a local and the field is cleared before the views are nulled. A second
   * call then finds null and throws IllegalStateException instead of quietly running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    v0OpenPrizeAty.GoldRecyclerAdapter.fGoldViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list needs a
    // matching line in the other, or the holder keeps a reference to that view.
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
    target.tv09 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tvTitle2 = null;
    target.tvTime2 = null;
    target.tv012 = null;
    target.tv022 = null;
    target.tv032 = null;
    target.tv042 = null;
    target.tv052 = null;
    target.tv062 = null;
    target.tv072 = null;
    target.tv082 = null;
    target.tv092 = null;
    target.tv102 = null;
    target.tv112 = null;
    target.tv122 = null;
    target.tv132 = null;
    target.tv142 = null;
  }
}
