/*
 * Shows a configured web page in a WebView inside a tab fragment, with a loading and error tip, a
 * floating back button and an optional side-menu entry. onActivityCreated sets the bar layout,
 * builds per-page hiding scripts from ThreePage array resources, configures the WebView, then
 * loads ThreePageUrl or shows the error tip when offline. isLoadOK and mFailingUrl are shared by
 * the WebView clients and reload(): a load error clears the flag and records the URL, and reload()
 * restores the flag and retries that URL. Each finished page gets the scripts whose key occurs in
 * its URL, followed by a call to hideOther().
 */
package com.talrilin.xiniu.ui.cai.frg;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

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
 * The error tip calls reload() through onReloadListener; the side-menu click needs the host
 * activity to be MainAty.
 */
public class cH3Frg extends BasFrg implements LoadingDataTip.onReloadListener{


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
    @BindView(R.id.in_tv_title)
    TextView in_tv_title;

    /**
     * Start URL from R.string.ThreePageUrl, set in initView; onProgressChanged and reload() return
     * early while it is empty.
     */
    private String url;
    /**
     * URL for reload() to load: the start URL if the fragment started offline, otherwise the last
     * URL that failed.
     */
    private String mFailingUrl = "";
    /**
     * While false, set by onReceivedError, the progress and finish callbacks keep the error tip
     * and the hidden WebView; only reload() sets it back to true.
     */
    private boolean isLoadOK = true;

    /**
     * Page keys from R.array.ThreePage, each matched by substring against finished URLs and paired
     * by index with list_js.
     */
    private String[] str_threePage;
    /**
     * One hideOther-defining javascript: URL per ThreePage key, filled by intWebViewData.
     */
    private ArrayList<String> list_js = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.cfrg_3;
    }

    @Override
    protected void initView() {
        url=getResources().getString(R.string.ThreePageUrl);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * JavaScript is enabled for the injected scripts, and DOM storage is on; here the app cache is
     * off, so no cache path or size is set.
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
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        //設置可以訪問檔案
        webSettings.setAllowFileAccess(true);
        // File access is allowed, but pages from file: URLs may not read other files or other
        // origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true); //設置自動網頁圖片加載
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false); //設置網頁不自動加載圖片
        }
        webSettings.setDomStorageEnabled(true);

        // Mixed-content mode is available only from Lollipop on; compatibility mode lets a secure
        // page load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Back goes one page back and hides the button once no history is left, or just hides it if
     * there was none; the side-menu area opens the user center.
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
                // Throws ClassCastException if the host activity is not MainAty.
                MainAty mainAty =(MainAty) getActivity();
                mainAty.openUserCenter();
                break;
        }
    }

    /**
     * 是否需要登录
     && 側滑選單是否顯示
     *  設置高度
     */
    public void titleBarIsCover(){
        String three_sideslip=getResources().getString(R.string.ThreePage_Sideslip);
        String is_need_login=getResources().getString(R.string.is_need_login);

        // The side menu shows only if ThreePage_Sideslip and is_need_login both equal "1".
        if(three_sideslip.equals("1")&&is_need_login.equals("1")){
            relay_cehua.setVisibility(View.VISIBLE);
        }else {
            relay_cehua.setVisibility(View.GONE);
        }

        int Navigation_height=(int)getResources().getDimension(R.dimen.Navigation_height);//底部Tab高度
        int Three_Navigation_height=(int)getResources().getDimension(R.dimen.three_Navigation_height);
        // Bottom padding is the tab height minus three_Navigation_height, falling back to the full
        // tab height when negative; for example, 100 and 40 give 60, and 100 and 150 give 100,
        // each scaled by AutoUtils.
        if(Navigation_height-Three_Navigation_height<0){
            linlay_bottom.setPadding(0, 0, 0, AutoUtils.getPercentHeightSize(Navigation_height));
        }else {
            linlay_bottom.setPadding(0, 0, 0, AutoUtils.getPercentHeightSize(Navigation_height-Three_Navigation_height));
        }

        int title_bar_height=(int)getResources().getDimension(R.dimen.three_title_bar_height);//標題高度
        int title_height2=(int)getResources().getDimension(R.dimen.three_title_bar_height2);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();

        // The top margin is the title bar height minus three_title_bar_height2, clamped to zero;
        // lp is modified in place.
        if(title_bar_height-title_height2<0){
            lp.topMargin = AutoUtils.getPercentHeightSize(0);
        }else {
            lp.topMargin = AutoUtils.getPercentHeightSize(title_bar_height-title_height2);
        }

    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadedTip.setOnReloadListener(this);
        titleBarIsCover();//TitleBar是否悬浮
        // Must run before onPageFinished, which reads str_threePage and list_js.
        intWebViewData();//设置WebView隐藏的标签
        webViewSet();
        // Offline, the start URL becomes mFailingUrl, so the first reload() from the error tip
        // loads it.
        if(NetWorkUtils.isNetConnected(getContext())) {
            loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.loading);
            webView.loadUrl(url);
        }else {
            mFailingUrl=url;
            loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.error);
        }
        // Exposes this WebView through the static Constant.webView3 field.
        Constant.webView3=webView;

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                // The tip is dismissed at 70 percent progress, before loading ends; after a load
                // error the error tip stays.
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
                // The flag stops later progress and finish callbacks from hiding the error tip;
                // failingUrl is what reload() retries.
                isLoadOK=false;
                mFailingUrl = failingUrl;
                webView.setVisibility(View.GONE);
                loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                flb_back.setVisibility(View.VISIBLE);
                // These schemes are handed to an app through ACTION_VIEW; if no app handles them,
                // the exception is ignored and nothing happens.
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
                // Other links load in the same WebView, and true keeps the WebView from loading
                // them a second time.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(isLoadOK) {
                    webView.setVisibility(View.VISIBLE);
                    loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.finish);
                }
                // Defines getClass, which returns divs under parent whose className equals sClass
                // exactly; *empty* items in hideOther depend on it, so it is injected first.
                String fun = "javascript:function getClass(parent,sClass) { var aEle=parent.getElementsByTagName('div'); var aResult=[]; var i=0; for(i=0;i<aEle.length;i++) { if(aEle[i].className==sClass) { aResult.push(aEle[i]); } }; return aResult; } ";
                view.loadUrl(fun);
                // Each key contained in the URL injects its hideOther definition; if several
                // match, the later one replaces the earlier.
                for(int i=0;i<str_threePage.length;i++){
                    if(url.contains(str_threePage[i])){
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
        // Each ThreePage key gets exactly one list_js entry, so an index in str_threePage is also
        // valid in list_js.
        str_threePage=getResources().getStringArray(R.array.ThreePage);
        for (int i = 0; i < str_threePage.length; i++) {
            try {
                // ThreePage entry i needs an array resource ThreePage_i. A missing field or bad
                // ordinal throws, and the catch gives that entry an empty hideOther, so list_js
                // stays in step.
                Field field = com.talrilin.xiniu.R.array.class.getField("ThreePage_"+i);
                // getInt reads a static field, so the new R.array instance is ignored.
                int array_01 = field.getInt(new R.array());
                String[] items2 = getResources().getStringArray(array_01);
                StringBuffer sber = new StringBuffer();
                sber.append("javascript:function hideOther() {");
                for (int x = 0; x < items2.length; x++) {
                    // Items containing *empty* hide the n-th div of a class, and all others hide
                    // the element with that id.
                    if (items2[x].contains("*empty*")) {
                        int first = items2[x].indexOf("_");
                        int last = items2[x].lastIndexOf("_");
                        // Example: "menu_3_*empty*" has first 4 and last 6, so "3" parses to num 2
                        // and the statement hides getClass(document,'menu')[2]; an underscore in
                        // the class name breaks this parse and empties the whole page's hideOther.
                        int num = Integer.parseInt(items2[x].substring(first + 1, last)) - 1;
                        LogUtil.e("55555"+items2[x].substring(0, first-1));
                        LogUtil.e("55555"+items2[x].substring(first + 1, last));
                        sber.append("getClass(document,'" + items2[x].substring(0, first) + "')[" + num + "].style.display='none';");
                    } else {
                        // For the item "footer" this emits
                        // document.getElementById('footer').style.display='none';.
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
