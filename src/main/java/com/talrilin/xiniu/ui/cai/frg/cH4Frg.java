/*
 * Shows the page named by R.string.FourPageUrl in a WebView and switches the LoadingDataTip
 * between loading, error and finish while it loads. After each page finishes, it injects
 * JavaScript that hides page elements listed in resource arrays. onActivityCreated wires it in
 * order: titleBarIsCover sizes the layout, intWebViewData builds one hideOther script per
 * R.array.FourPage entry, webViewSet applies settings, then the first load starts. Load failures
 * are recorded in isLoadOK and mFailingUrl, which reload uses to retry.
 */
package com.talrilin.xiniu.ui.cai.frg;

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

public class cH4Frg extends BasFrg implements LoadingDataTip.onReloadListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loadedTip)
    LoadingDataTip loadedTip;
    @BindView(R.id.in_tv_title)
    TextView in_tv_title;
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
     * Set once in initView. onProgressChanged and reload read this field and return early when it
     * is empty.
     */
    private String url;
    /**
     * The URL that reload loads. It is set to url when the device is offline at start, and to
     * failingUrl by onReceivedError.
     */
    private String mFailingUrl = "";
    /**
     * Cleared by onReceivedError and set again only by reload. While false, neither
     * onProgressChanged nor onPageFinished marks the tip finished or shows the WebView, so the
     * error tip stays up.
     */
    private boolean isLoadOK = true;
    /**
     * URL fragments from R.array.FourPage. onPageFinished tests each one with contains against the
     * finished URL, so a URL can match more than one entry.
     */
    private String[] str_fourPage;
    /**
     * Holds the hideOther() scripts. onPageFinished picks one by the same index as the matching
     * str_fourPage entry.
     */
    private ArrayList<String> list_js = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.cfrg_4;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        url = getResources().getString(R.string.FourPageUrl);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void webViewSet() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//让JavaScript自动打开窗口
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(false);//设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);//设置不允许通过 file url 加载的 Javascript 读取其他的本地文件。
        webSettings.setAllowUniversalAccessFromFileURLs(false);//设置不允许通过file url加载的Javascript访问其他的源，包括其他的文件和http，https等其他的源

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 安卓4.4
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {// 安卓4.4 以下
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        //网页和本地app交互（H5页面设置是否支持DOMStorage）
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android版本>=5.0
            // https pages load no http scripts or frames. The method exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @OnClick({R.id.flb_back, R.id.relay_cehua})
    public void onViewClicked(View view) {
        // flb_back steps back one page and hides itself when canGoBack reports no further history.
        // shouldOverrideUrlLoading shows it again on the next in-page navigation. relay_cehua
        // casts the host activity to MainAty, so the fragment must be hosted by a MainAty or the
        // cast throws ClassCastException.
        switch (view.getId()) {
            case R.id.flb_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                    if (!webView.canGoBack()) {
                        flb_back.setVisibility(View.GONE);
                    }
                } else {
                    flb_back.setVisibility(View.GONE);
                }
                break;
            case R.id.relay_cehua:
                MainAty mainAty = (MainAty) getActivity();
                mainAty.openUserCenter();
                break;
        }
    }

    public void titleBarIsCover() {
        String four_sideslip=getResources().getString(R.string.FourPage_Sideslip);
        String is_need_login = getResources().getString(R.string.is_need_login);
        // The side entry shows only when both string flags are exactly "1". Any other value,
        // including "0" or an empty string, hides it.
        if (four_sideslip.equals("1")&&is_need_login.equals("1")) {
            relay_cehua.setVisibility(View.VISIBLE);
        } else {
            relay_cehua.setVisibility(View.GONE);
        }
        int Navigation_height = (int) getResources().getDimension(R.dimen.Navigation_height);
        int four_tNavigation_height = (int) getResources().getDimension(R.dimen.four_tNavigation_height);
        // The bottom padding is the difference between the two dimensions, but it falls back to
        // the full Navigation_height when that difference is negative. For example, 120 and 40
        // give 80, while 40 and 120 give 40. The result is scaled by AutoUtils before use.
        if (Navigation_height-four_tNavigation_height < 0) {
            linlay_bottom.setPadding(0,0,0,AutoUtils.getPercentHeightSize(Navigation_height));
        } else {
            linlay_bottom.setPadding(0,0,0,AutoUtils.getPercentHeightSize(Navigation_height-four_tNavigation_height));
        }
        int four_title_bar_height = (int) getResources().getDimension(R.dimen.four_title_bar_height);
        int four_title_bar_height2 = (int) getResources().getDimension(R.dimen.four_title_bar_height2);
        // The cast assumes the WebView's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // The top margin is the title bar height difference, clamped at zero. For example, 100 and
        // 30 give 70, while 30 and 100 give 0.
        if (four_title_bar_height-four_title_bar_height2 < 0) {
            layoutParams.topMargin=AutoUtils.getPercentHeightSize(0);
        } else {
            layoutParams.topMargin=AutoUtils.getPercentHeightSize(four_title_bar_height-four_title_bar_height2);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadedTip.setOnReloadListener(this);

        titleBarIsCover();

        // Runs before any page can finish, because onPageFinished reads str_fourPage and list_js.
        // Settings are applied before the first loadUrl so JavaScript is on for it.
        intWebViewData();
        webViewSet();
        // When offline, nothing is loaded. Recording url as mFailingUrl lets reload fetch the
        // start page once the network is back.
        if (NetWorkUtils.isNetConnected(getContext())) {
            loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.loading);
            webView.loadUrl(url);
        } else {
            mFailingUrl = url;
            loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.error);
        }
        Constant.webView4 = webView;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // url here is the fragment field, since onProgressChanged has no url parameter.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Loading counts as done at 70 percent, so the tip is dismissed before the page
                // fully finishes; after a load error the error tip stays.
                if (newProgress >= 70 && isLoadOK) {
                    stopProgressDialog();
                    loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.finish);
                }
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isLoadOK = false;
                mFailingUrl = failingUrl;
                webView.setVisibility(View.GONE);
                loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.error);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link followed inside the page makes the back button visible. Every branch
                // returns true, so the WebView never handles a navigation itself.
                flb_back.setVisibility(View.VISIBLE);
                if ("2".equals("1") && url.contains("http://m.500.com/user/index.php?c=home&a=login")) {
                    return true;
                }
                // tel: and alipays: links go to whichever app handles ACTION_VIEW for them. If no
                // app handles them, the exception is swallowed and the page stays where it is.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try { startActivity(intent); } catch (ActivityNotFoundException ignored) {}
                    return true;
                } else if (url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try { startActivity(intent); } catch (ActivityNotFoundException ignored) {}
                    return true;
                } else {
                    // All other URLs are loaded into this same WebView, which keeps them in its
                    // back history for flb_back.
                    webView.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isLoadOK) {
                    webView.setVisibility(View.VISIBLE);
                    loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.finish);
                }

                // getClass must be defined before hideOther runs, because the scripts built for
                // *empty* entries call it. It matches only div elements whose className equals the
                // given string exactly, so an element with extra classes is not found.
                String code = "javascript:function getClass(parent,sClass) { var aEle=parent.getElementsByTagName('div'); var aResult=[]; var i=0; for(i=0;i<aEle.length;i++) { if(aEle[i].className==sClass) { aResult.push(aEle[i]); } }; return aResult; } ";
                view.loadUrl(code);
                // list_js has exactly one entry per str_fourPage index, because intWebViewData
                // adds one script in both the try and the catch path. When several fragments
                // match, each match redefines hideOther, and the last one loaded is the one called
                // below.
                for (int i = 0; i < str_fourPage.length; i++) {
                    if (url.contains(str_fourPage[i])) {
                        LogUtil.e("66666" + list_js.get(i));
                        view.loadUrl(list_js.get(i));
                    }
                }
                view.loadUrl("javascript:hideOther();");//调用js中我们定义的函数
            }
        });
    }

    // Builds, for each page in R.array.FourPage, a hideOther() script that hides the elements listed in R.array.FourPage_<index>
    public void intWebViewData() {
        // list_js is only appended to here, so its index i lines up with str_fourPage[i] only when
        // it starts empty.
        str_fourPage = getResources().getStringArray(R.array.FourPage);
        for (int i = 0; i < str_fourPage.length; i++) {
            try {
                // Arrays are found by name through reflection, so FourPage_0, FourPage_1 and so on
                // must follow the order of R.array.FourPage. A page whose array fails gets an
                // empty hideOther, so list_js stays in step.
                Field field = R.array.class.getField("FourPage_" + i);
                // The field is static, so the R.array instance passed to getInt is ignored and
                // only the field's int value is read.
                int page_css = field.getInt(new R.array());
                String[] page_DIVID = getResources().getStringArray(page_css);
                StringBuffer js_code = new StringBuffer();
                js_code.append("javascript:function hideOther() {");
                for (int j = 0; j < page_DIVID.length; j++) {
                    // An entry containing *empty* names a class and a 1-based position. The text
                    // before the first underscore is the class name, and the number between the
                    // first and last underscores is the position. For example, "box_2_*empty*"
                    // gives class "box" and index 1, producing
                    // getClass(document,'box')[1].style.display='none'. A class name containing an
                    // underscore, or a position that isn't a number, breaks this split. A
                    // NumberFormatException falls to the catch, and the whole page gets an empty
                    // hideOther.
                    if (page_DIVID[j].contains("*empty*")) {
                        int firstUnderscore = page_DIVID[j].indexOf("_");
                        int lastUnderscore = page_DIVID[j].lastIndexOf("_");
                        int elementIndex = Integer.parseInt(page_DIVID[j].substring(firstUnderscore + 1, lastUnderscore));
                        elementIndex--;
                        LogUtil.e("55555" + page_DIVID[j].substring(0, firstUnderscore - 1));
                        LogUtil.e("55555" + page_DIVID[j].substring(firstUnderscore + 1, lastUnderscore));
                        js_code.append("getClass(document,'" + page_DIVID[j].substring(0, firstUnderscore) + "')[" + elementIndex + "].style.display='none';");
                    } else {
                        // Any other entry is treated as an element id. If the page has no element
                        // with that id, getElementById returns null, the script throws, and the
                        // remaining statements of hideOther don't run.
                        js_code.append("document.getElementById('" + page_DIVID[j] + "').style.display='none';");
                    }
                }
                js_code.append("}");
                list_js.add(js_code.toString());
            } catch (Exception e) {
                list_js.add("javascript:function hideOther() {}");
            }
        }
    }

    @Override
    public void reload() {
        // reload is the LoadingDataTip callback registered in onActivityCreated. When offline, it
        // only shows a toast and leaves the error tip in place.
        if (!NetWorkUtils.isNetConnected(getContext())) {
            showShortToast("网络异常");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // isLoadOK is reset before loading, so the progress and finish callbacks of the new load
        // can dismiss the tip. The WebView is shown again because onReceivedError hid it.
        isLoadOK = true;
        webView.loadUrl(mFailingUrl);
        webView.setVisibility(View.VISIBLE);
        loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.loading);
    }
}
