/*
 * A web tab: it loads one configured start page in a WebView and, after each page finishes,
 * injects JavaScript that hides chosen elements of that page. intWebViewData builds one hideOther
 * script per page listed in the onePage array; onPageFinished matches the loaded URL against that
 * array and runs the script at the same index, so the two lists stay aligned by position. A
 * LoadingDataTip shows loading, finished or error, while isLoadOK and mFailingUrl carry a failed
 * load to reload, which retries that URL. The WebView is also published in Constant.webView1 for
 * other screens.
 */
package com.talrilin.xiniu.ui.cai.frg;

import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasFrg;
import com.talrilin.xiniu.app.Constant;
import com.talrilin.xiniu.interfaces.Cai;
import com.talrilin.xiniu.ui.MainAty;
import com.milatec.dink5.mylibrary.commonutils.NetWorkUtils;
import com.milatec.dink5.mylibrary.commonwidget.LoadingDataTip;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

public class c1Frg extends BasFrg implements LoadingDataTip.onReloadListener {
    /**
     * Only created in initView, so requestDatas depends on initView having run first.
     */
    Cai cai;
    @BindView(R.id.relay_01)
    RelativeLayout relay_01;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.loadedTip)
    LoadingDataTip loadedTip;
    @BindView(R.id.flb_back)
    FloatingActionButton flb_back;
    @BindView(R.id.relay_cehua)
    RelativeLayout relay_cehua;
    @BindView(R.id.linlay_bottom)
    LinearLayout linlay_bottom;
    /**
     * Page URLs from the onePage array; list_js holds the matching hideOther script at the same
     * index.
     */
    private String[] str_onePage;
    private ArrayList<String> list_js = new ArrayList<>();


    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.cfrg_1;
    }

    @Override
    protected void initView() {
        cai = new Cai();
        url = getResources().getString(R.string.OnePageUrl);
    }

    @Override
    public void requestDatas() {
        super.requestDatas();
        cai.getSubjectList(this);
    }

    private String url;
    /**
     * The URL to retry on reload: the start URL when there was no network at start, or the URL
     * reported by the last load error.
     */
    private String mFailingUrl = "";
    /**
     * False from a load error until reload; while false, the progress and page-finished callbacks
     * leave the error tip in place.
     */
    private boolean isLoadOK = true;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void webViewSet() {
        // Enables JavaScript, which every injected script below depends on, and DOM storage; file
        // URLs may not reach other files or other origins.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Cache files go in an app-private directory named cache, capped at 5 MB (5 × 1024 × 1024
        // = 5,242,880 bytes).
        String appCachePath = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // 设置Application Caches缓存目录
        webSettings.setAppCachePath(appCachePath);
        // 设置Application Caches缓存大小
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, an https page may still load some http content instead of having all
            // of it blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public void titleBarIsCover() {
        // The side entry relay_cehua shows only when both the onePage_Sideslip and is_need_login
        // strings are exactly "1".
        String is_cover = getResources().getString(R.string.onePage_bar_cover);
        String hcover = getResources().getString(R.string.onePage_Sideslip);
        String islogin = getResources().getString(R.string.is_need_login);
        if (hcover.equals("1") && islogin.equals("1")) {
            relay_cehua.setVisibility(View.VISIBLE);
        } else {
            relay_cehua.setVisibility(View.GONE);
        }

        int pixels_Navigation_height = (int) getResources().getDimension(R.dimen.Navigation_height);
        int pixels_onenavigation_height = (int) getResources().getDimension(R.dimen.one_Navigation_height);
        // The bottom padding is the difference between the two navigation heights, falling back to
        // the full Navigation_height when that would go negative: with 100 and 60 the scaled
        // padding is from 40, with 100 and 120 it is from 100.
        if (pixels_Navigation_height - pixels_onenavigation_height < 0) {
            linlay_bottom.setPadding(0, 0, 0, AutoUtils.getPercentHeightSize(pixels_Navigation_height));
        } else {
            linlay_bottom.setPadding(0, 0, 0, AutoUtils.getPercentHeightSize(pixels_Navigation_height - pixels_onenavigation_height));
        }

        int pixels_TitleBar_height = (int) getResources().getDimension(R.dimen.one_title_bar_height);
        int pixels_one_TitleBar_height = (int) getResources().getDimension(R.dimen.one_title_bar_height2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // The WebView's top margin is likewise the title bar difference, but clamped to 0 when
        // negative; the value is written into the existing LayoutParams object.
        if (pixels_TitleBar_height - pixels_one_TitleBar_height < 0) {
            layoutParams.topMargin = AutoUtils.getPercentHeightSize(0);
        } else {
            layoutParams.topMargin = AutoUtils.getPercentHeightSize(pixels_TitleBar_height - pixels_one_TitleBar_height);
        }
    }

    public void intWebViewData() {
        str_onePage = getResources().getStringArray(R.array.onePage);
//我把js写到string.xml文件上，遍历去找到当前url，最终判断js源的位置。
        for (int i = 0; i < str_onePage.length; i++) {
            try {
                // Each page i needs an array resource named onePage_i, found through reflection.
                // On any failure that page gets an empty hideOther, so list_js stays in step.
                Field field = R.array.class.getField("onePage_" + i);
                int str_int = field.getInt(new R.array());
                String[] str_array01 = getResources().getStringArray(str_int);
                StringBuffer sber = new StringBuffer();
                sber.append("javascript:function hideOther() {");
                for (int j = 0; j < str_array01.length; j++) {//取出数组的元素
                    // An entry containing *empty* names a div class and a 1-based index: for
                    // box_2_*empty* the underscores sit at 3 and 5, the class is box and 2 becomes
                    // index 1, giving getClass(document,'box')[1]. Any other entry is taken as an
                    // element id.
                    if (str_array01[j].contains("*empty*")) {
                        int number_01 = str_array01[j].indexOf("_");
                        int number_02 = str_array01[j].lastIndexOf("_");
                        int index = Integer.parseInt(str_array01[j].substring(number_01 + 1, number_02)) - 1;
                        LogUtil.e("55555" + str_array01[j].substring(0, number_01 - 1));
                        LogUtil.e("55555" + str_array01[j].substring(number_01 + 1, number_02));

                        // getClass is not defined in this script; onPageFinished injects it before
                        // any hideOther runs.
                        sber.append("getClass(document,'" + str_array01[j].substring(0, number_01) + "')["
                                + index + "].style.display='none';");
                    } else {
                        sber.append("document.getElementById('" + str_array01[j] + "').style.display='none';");
                    }


                }
                sber.append("}");
                list_js.add(sber.toString());

            } catch (Exception E) {
                list_js.add("javascript:function hideOther() {}");
            }


        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scripts must exist before the WebView client reads str_onePage and list_js, and the
        // layout changes need the bound views.
        intWebViewData();
        titleBarIsCover();
        webViewSet();
        loadedTip.setOnReloadListener(this);
        // Without a network the start URL is only stored as the failing URL, so reload loads it
        // once the user retries.
        if (NetWorkUtils.isNetConnected(getContext())) {
            loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.loading);
            webView.loadUrl(url);
        } else {
            mFailingUrl = url;
            loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.error);
        }
        // Published before the first page finishes; C5Frg clears the shared cache through this
        // reference.
        Constant.webView1 = webView;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Loading counts as done at 70 percent progress, before the page has fully loaded;
                // after a load error the error tip stays.
                if (newProgress >= 70 && isLoadOK) {
                    stopProgressDialog();
                    loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.finish);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {//设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isLoadOK = false;
                mFailingUrl = failingUrl;
                // Hides the WebView so the error tip is what the user sees; reload makes it
                // visible again.
                webView.setVisibility(View.GONE);
                loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isLoadOK) {
                    webView.setVisibility(View.VISIBLE);
                    loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.finish);
                }
                // getClass returns every div whose className equals the given class exactly, so a
                // div with several classes does not match.
                String funTag = "javascript:function getClass(parent,sClass) { var aEle=parent.getElementsByTagName('div'); var aResult=[]; var i=0; for(i=0;i<aEle.length;i++) { if(aEle[i].className==sClass) { aResult.push(aEle[i]); } }; return aResult; } ";
                view.loadUrl(funTag);
                // The match is exact string equality, so a redirect, an added query string or a
                // trailing slash means no script runs for that page.
                for (int i = 0; i < str_onePage.length; i++) {
                    // A matching page defines its hideOther and calls it.
                    if (str_onePage[i].equals(url)) {
                        LogUtil.e("666666666" + list_js.get(i));
                        view.loadUrl(list_js.get(i));
                        view.loadUrl("javascript:hideOther();");
                        break;
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String islogin = "2";
                if (islogin.equals("1")) {//要登陆时
                    if (url.contains("https://wappass.baidu.com/passport/login?authsite=1")) {
                        showLongToast("服务器暂未开放！");
                        return true;
                    }
                }
                LogUtil.e("uuuuuuuuuu" + url);
                // The back button shows once a link has been followed.
                flb_back.setVisibility(View.VISIBLE);
                // Phone and Alipay links go to the system (nothing happens where no app takes
                // them). Everything else loads in this WebView, and true is always returned.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try { startActivity(intent); } catch (ActivityNotFoundException ignored) {}
                    return true;
                } else if (url.startsWith("alipays://")) {//支付宝
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try { startActivity(intent); } catch (ActivityNotFoundException ignored) {}
                    return true;


                } else {
                    webView.loadUrl(url);
                    return true;
                }

            }
        });
    }

    @Override
    public void reload() {
        // Called back by the tip, which gets this fragment as its reload listener in
        // onActivityCreated; with no network it only shows a toast and changes nothing.
        if (!NetWorkUtils.isNetConnected(getContext())) {
            showShortToast("网络异常");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Setting the flag first lets the next progress and finish callbacks mark the load as done
        // again; the retry loads mFailingUrl, the page that failed, which need not be the start
        // url.
        isLoadOK = true;
        webView.loadUrl(mFailingUrl);
        webView.setVisibility(View.VISIBLE);
        loadedTip.setLoadingTip(LoadingDataTip.LoadStatus.loading);
    }

    @OnClick({R.id.flb_back, R.id.relay_cehua})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flb_back:
                // Steps back one page and hides the button once the history has nothing further
                // back, so it shows only while a back step is possible.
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
                // The cast needs this fragment to be hosted by MainAty; any other host makes it
                // throw ClassCastException.
                MainAty ma = (MainAty) getActivity();
                ma.openUserCenter();
                break;
        }
    }

}
