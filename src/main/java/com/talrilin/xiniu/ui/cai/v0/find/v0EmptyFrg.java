/*
 * Placeholder fragment: ButterKnife binds the LoadingTip from the layout, and initView puts it
 * straight into its finish state. The four match pages extend it unchanged.
 */
package com.talrilin.xiniu.ui.cai.v0.find;

import butterknife.BindView;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasFrg;
import com.milatec.dink5.mylibrary.commonwidget.LoadingTip;

/**
 * An empty page: nothing is loaded, so the loading tip goes straight to its finished state.
 */
public class v0EmptyFrg extends BasFrg {

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    @Override
    protected int getLayoutResource() {
        return R.layout.cv0frg_empty;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }
}
