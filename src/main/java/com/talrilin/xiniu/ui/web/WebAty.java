/*
 * Shows the same web page with a title bar: it reuses Web2Aty's loading and back handling, swaps
 * in a layout with a title and back image, shows the "title" extra and finishes when the back
 * image is clicked.
 */
package com.talrilin.xiniu.ui.web;

import android.view.View;
import android.widget.TextView;

import com.talrilin.xiniu.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页（带标题栏）：extras "url" 与 "title"
 */
public class WebAty extends Web2Aty {

    @ViewInject(R.id.in_tv_title)
    public TextView in_tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.caty_web;
    }

    @Override
    public void initView() {
        super.initView();
        in_tv_title.setText(getIntent().getStringExtra("title"));
    }

    @Event({R.id.imgv_back})
    private void onViewClicked(View view) {
        finish();
    }
}
