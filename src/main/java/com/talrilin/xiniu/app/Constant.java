/*
 * Process-wide static holders for four WebViews; each stays null until some screen assigns it.
 */
package com.talrilin.xiniu.app;

import android.webkit.WebView;

/**
 * 四个网页标签的 WebView，MainAty 按返回键时用来后退
 */
public class Constant {
    public static WebView webView1;
    public static WebView webView2;
    public static WebView webView3;
    public static WebView webView4;
}
