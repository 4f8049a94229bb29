/*
 * Shows a web page full screen: initView turns on JavaScript, keeps link navigation inside the
 * WebView and loads the intent's "url" extra. Back presses walk back through the page history
 * before the activity's own back handling runs.
 */
package com.talrilin.xiniu.ui.web;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;

import org.xutils.view.annotation.ViewInject;

/**
 * 全屏网页：extra "url"
 */
public class Web2Aty extends BasAty {

    @ViewInject(R.id.webView)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.caty_web2;
    }

    @Override
    public void initPresenter() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开，不跳到浏览器
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the WebView blank instead of loading a null address.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onBackPressed() {
        // Pages opened inside the view are stepped back first; only when none are left does back
        // close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
