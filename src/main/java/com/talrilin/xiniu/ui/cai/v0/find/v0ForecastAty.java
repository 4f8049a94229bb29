/*
 * Forecast screen with no logic of its own: the layout is shown as is, and a tap on imgv_back,
 * routed by an xUtils @Event annotation, closes it.
 */
package com.talrilin.xiniu.ui.cai.v0.find;

import android.view.View;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;

import org.xutils.view.annotation.Event;

/**
 * 预测: no data source exists for it, so the screen shows its title and an empty state.
 */
public class v0ForecastAty extends BasAty {

    @Override
    public int getLayoutId() {
        return R.layout.cv0aty_forecast;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void requestData() {

    }

    @Event({R.id.imgv_back})
    private void onBackClick(View view) {
        finish();
    }
}
