package com.talrilin.xiniu.ui.web;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页（带标题栏）：extras "url" 与 "title"
 */
public class WebAty extends BasAty {

    @ViewInject(R.id.in_tv_title)
    public TextView in_tv_title;
    @ViewInject(R.id.webView)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.caty_web;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        in_tv_title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开，不跳到浏览器
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void requestData() {

    }

    @Event({R.id.imgv_back})
    private void onTestBaidulClick(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
        }
    }
}
