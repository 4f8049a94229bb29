/*
 * Shows a configured web page in a WebView inside a tab fragment, with a loading and error tip, a
 * floating back button and an optional side-menu entry. onActivityCreated lays out the bars,
 * builds per-page hiding scripts from array resources, configures the WebView, then loads
 * TwoPageUrl or shows the error tip when offline. The WebView clients share isLoadOK and
 * mFailingUrl with reload(): an error clears isLoadOK and records the URL, and reload() sets it
 * again and retries that URL. After each page finishes, the scripts whose key occurs in the URL
 * are injected and hideOther() is called to hide the listed elements.
 */
package com.talrilin.xiniu.ui.cai.frg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasFrg;
import com.talrilin.xiniu.app.Constant;
import com.talrilin.xiniu.ui.MainAty;
import com.milatec.dink5.mylibrary.commonutils.NetWorkUtils;
import com.milatec.dink5.mylibrary.commonwidget.LoadingDataTip;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * Implements onReloadListener so that the error tip can call reload(); the side-menu click
 * requires the host activity to be MainAty.
 */
public class c2Frg extends BasFrg implements LoadingDataTip.onReloadListener{

    @BindView(R.id.loadedTip)
    LoadingDataTip loadedTip;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.flb_back)
    FloatingActionButton flb_back;
    @BindView(R.id.relay_01)
    RelativeLayout relay_01;
    @BindView(R.id.relay_cehua)
    RelativeLayout relay_cehua;
    @BindView(R.id.linlay_bottom)
    LinearLayout linlay_bottom;

    /**
     * Start URL read from R.string.TwoPageUrl in initView; while it is empty, onProgressChanged
     * and reload() return without doing anything.
     */
    private String url;
    /**
     * URL that reload() loads: the start URL when the fragment starts offline, otherwise the URL
     * of the most recent failed load.
     */
    private String mFailingUrl = "";
    /**
     * Cleared by onReceivedError and set again only by reload(); while false, the progress and
     * page-finished callbacks leave the error tip showing and the WebView hidden.
     */
    private boolean isLoadOK = true;

    /**
     * Page keys from R.array.TwoPage; key i is matched against finished URLs and pairs with entry
     * i of list_js.
     */
    private String[] str_twoPage;
    /**
     * One javascript: URL per page key, each defining hideOther(); intWebViewData adds exactly one
     * entry per key, so indexes line up with str_twoPage.
     */
    private ArrayList<String> list_js = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.cfrg_2;
    }

    /**
     * The back button steps the WebView back one page and hides itself once no earlier page is
     * left; if there was no history to begin with, it only hides.
     */
    @OnClick({R.id.flb_back,R.id.relay_cehua})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.flb_back://返回
                if (webView.canGoBack()){
                    webView.goBack();
                    if(!webView.canGoBack()){
                        flb_back.setVisibility(View.GONE);
                    }
                }else {
                    flb_back.setVisibility(View.GONE);
                }
                break;
            case R.id.relay_cehua:
                // The cast requires the host activity to be MainAty; any other host throws
                // ClassCastException here.
                MainAty mainAty =(MainAty) getActivity();
                mainAty.openUserCenter();
                break;
        }
    }

    @Override
    protected void initView() {
        url=getResources().getString(R.string.TwoPageUrl);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadedTip.setOnReloadListener(this);
        titleBarIsCover();//TitleBar是否悬浮
        // Must run before any page finishes, since onPageFinished reads str_twoPage and list_js.
        intWebViewData();//设置WebView要隐藏的标签数据
        webViewSet();
        // When offline nothing is loaded; the start URL is stored as mFailingUrl so that a tap on
        // the error tip loads it through reload().
        if(NetWorkUtils.isNetConnected(getContext())) {
            loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.loading);
            webView.loadUrl(url);
        }else {
            mFailingUrl=url;
            loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.error);
        }
        // Publishes this WebView in the static field Constant.webView2, where other classes can
        // reach it.
        Constant.webView2=webView;
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The tip is dismissed at 70 percent progress, before the page is fully loaded;
                // after a load error the error tip stays.
                if (newProgress >= 70 && isLoadOK) {
                    stopProgressDialog();
                    loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.finish);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed so the progress and finish callbacks stop replacing the
                // error tip, and keeps failingUrl for reload() to retry.
                isLoadOK=false;
                mFailingUrl = failingUrl;
                webView.setVisibility(View.GONE);
                loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.error);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                flb_back.setVisibility(View.VISIBLE);
                if(url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try { startActivity(intent); } catch (ActivityNotFoundException ignored) {}
                    return true;
                }
                if(url.startsWith("alipays://")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try { startActivity(intent); } catch (ActivityNotFoundException ignored) {}
                    return true;
                }
                // Any other URL loads in this same WebView; returning true stops the WebView from
                // also loading it by itself.
                webView.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                if(isLoadOK) {
                    webView.setVisibility(View.VISIBLE);
                    loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.finish);
                }
                // getClass(parent, sClass) returns the div elements under parent whose whole
                // className equals sClass, so a div with several classes never matches; it is
                // injected first because hideOther bodies built from *empty* items call it.
                String fun = "javascript:function getClass(parent,sClass) { var aEle=parent.getElementsByTagName('div'); var aResult=[]; var i=0; for(i=0;i<aEle.length;i++) { if(aEle[i].className==sClass) { aResult.push(aEle[i]); } }; return aResult; } ";
                view.loadUrl(fun);
                // Every str_twoPage entry contained in the URL redefines hideOther. When several
                // match, the call below runs the last definition.
                for(int i=0;i<str_twoPage.length;i++){
                    if(url.contains(str_twoPage[i])){
                        LogUtil.e("66666"+list_js.get(i));
                        view.loadUrl(list_js.get(i));
                    }
                }
                view.loadUrl("javascript:hideOther();");

            }
        });
    }

    //隐藏标签代码
    public void intWebViewData(){
        // list_js receives exactly one entry per TwoPage key: either the built script or, on any
        // exception, an empty hideOther.
        str_twoPage=getResources().getStringArray(R.array.TwoPage);
        for (int i = 0; i < str_twoPage.length; i++) {
            try {
                // Entry i of TwoPage needs an array resource named TwoPage_i that lists what to
                // hide on that page. A missing field or an unparsable ordinal throws, and the
                // catch gives that page an empty hideOther, so list_js stays in step.
                Field field = com.talrilin.xiniu.R.array.class.getField("TwoPage_"+i);
                // R.array fields are static ints, so the R.array instance passed to getInt is not
                // read.
                int array_01 = field.getInt(new R.array());
                String[] items2 = getResources().getStringArray(array_01);
                StringBuffer sber = new StringBuffer();
                sber.append("javascript:function hideOther() {");
                // Each item becomes one statement that hides one element: an item containing
                // *empty* selects a div by class and position, and any other item is taken as an
                // element id.
                for (int x = 0; x < items2.length; x++) {
                    if (items2[x].contains("*empty*")) {
                        int first = items2[x].indexOf("_");
                        int last = items2[x].lastIndexOf("_");
                        // Worked example: for "banner_2_*empty*", first is 6 and last is 8, the
                        // text between them is "2", so num is 1 and the class is "banner", giving
                        // getClass(document,'banner')[1]. The position is 1-based, and an
                        // underscore inside the class name makes parseInt fail.
                        int num = Integer.parseInt(items2[x].substring(first + 1, last)) - 1;
                        LogUtil.e("55555"+items2[x].substring(0, first-1));
                        LogUtil.e("55555"+items2[x].substring(first + 1, last));
                        sber.append("getClass(document,'" + items2[x].substring(0, first) + "')[" + num + "].style.display='none';");
                    } else {
                        // Example: the item "header" gives
                        // document.getElementById('header').style.display='none';.
                        sber.append("document.getElementById('" + items2[x] + "').style.display='none';");
                    }
                }
                sber.append("}");
                list_js.add(sber.toString());
            } catch (Exception ignored) {
                list_js.add("javascript:function hideOther() {}");
            }
        }
    }



    /**
     * JavaScript must be on for the injected getClass and hideOther scripts to run; the app cache
     * is kept in the app's private "cache" directory.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void webViewSet() {
        /**
         * 設置WebView屬性，能夠執行Javascript腳本
         */
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);//設置這個 WebView 是否支援縮放
        webSettings.setBuiltInZoomControls(false);//是是否顯示縮放按鈕，只在 setSupportZoom(true) 的情況下有效
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //設置可以訪問檔案
        webSettings.setAllowFileAccess(true);
        // Pages loaded from file: URLs get no access to other files or other origins, even though
        // file access itself is on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCachePath(getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        //設置快取大小，我這裡設為5M
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //設置自動網頁圖片加載
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            //設置網頁不自動加載圖片
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        webSettings.setDomStorageEnabled(true);
        // Mixed-content mode exists only from Lollipop on; compatibility mode lets an HTTPS page
        // load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }



    /**
     * 是否需要登录
     && 側滑選單是否顯示
     *  設置高度
     */
    public void titleBarIsCover(){

        String two_sideslip=getResources().getString(R.string.TwoPage_Sideslip);
        String is_need_login=getResources().getString(R.string.is_need_login);

        // The side-menu entry is shown only when TwoPage_Sideslip and is_need_login are both
        // exactly "1"; any other value hides it.
        if(two_sideslip.equals("1")&&is_need_login.equals("1")){
            relay_cehua.setVisibility(View.VISIBLE);
        }else {
            relay_cehua.setVisibility(View.GONE);
        }

        int Navigation_height=(int)getResources().getDimension(R.dimen.Navigation_height);//底部Tab高度
        int Two_Navigation_height=(int)getResources().getDimension(R.dimen.two_Navigationn_height);
        // The bottom padding is the tab height minus this page's own bottom height, and the full
        // tab height when that difference is negative. For example, 100 and 30 give 70, while 100
        // and 120 give 100; the result is then scaled by AutoUtils.
        if(Navigation_height-Two_Navigation_height<0){
            linlay_bottom.setPadding(0, 0, 0, AutoUtils.getPercentHeightSize(Navigation_height));
        }else {
            linlay_bottom.setPadding(0, 0, 0, AutoUtils.getPercentHeightSize(Navigation_height-Two_Navigation_height));
        }

        int title_bar_height=(int)getResources().getDimension(R.dimen.two_title_bar_height);//標題高度
        int title_height2=(int)getResources().getDimension(R.dimen.two_title_bar_height2);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();

        // The WebView's top margin is the title bar height minus two_title_bar_height2, or zero
        // when that is negative; lp is the WebView's own params object and is changed in place.
        if(title_bar_height-title_height2<0){
            lp.topMargin = AutoUtils.getPercentHeightSize(0);
        }else {
            lp.topMargin = AutoUtils.getPercentHeightSize(title_bar_height-title_height2);
        }

    }


    @Override
    public void reload() {
        if(NetWorkUtils.isNetConnected(getContext())){
            if (TextUtils.isEmpty(url))
                return;
            isLoadOK=true;
            webView.loadUrl(mFailingUrl);
            webView.setVisibility(View.VISIBLE);
            loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.loading);
        }else {
            showShortToast("网络异常");
        }
    }
}
