/*
 * Drives MainAty under Robolectric as a logged-in user and checks three things: the bottom bar
 * shows one fragment per tab and highlights only that tab, the back key walks the visible web
 * tab's history before it leaves, and each web tab's client loads pages, injects scripts and
 * routes links. start() builds a fresh activity before every test. The web tests reach each
 * fragment's WebView through webView() and its Robolectric shadow. They call the client and
 * chrome-client callbacks directly, then read back what the fragment loaded, showed or started.
 * finish() records injected scripts on a throwaway view, so the real web view keeps its state.
 */
package com.talrilin.xiniu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatec.dink5.mylibrary.app.Config;
import com.talrilin.xiniu.AppDriver;
import com.talrilin.xiniu.R;
import com.talrilin.xiniu.ui.cai.frg.C5Frg;
import com.talrilin.xiniu.ui.cai.frg.c1Frg;
import com.talrilin.xiniu.ui.cai.frg.c2Frg;
import com.talrilin.xiniu.ui.cai.frg.cH3Frg;
import com.talrilin.xiniu.ui.cai.frg.cH4Frg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MainAty's bottom bar and its web tabs, the logged-in user's first screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Every finished page first gets a script that defines this getClass helper; the tests compare
     * only this prefix, not the helper's body.
     */
    private static final String GET_CLASS = "javascript:function getClass(parent,sClass) {";
    private MainAty main;

    @Before
    public void start() {
        AppDriver.proxyTo(1); // c1Frg's list request fails at once
        // The login state must be set before the build, because a MainAty built without it
        // finishes at once and starts LoginAty.
        Config.setLoginState(true);
        // setup() runs create, start and resume, so the bottom bar and the first tab's fragment
        // exist before any test clicks.
        main = Robolectric.buildActivity(MainAty.class).setup().get();
    }

    @Test
    public void tabsShowTheirFragmentMarkTheTabAndBackWalksTheTabHistory() throws Exception {
        // Clicks start at the second tab and end on the first, so every click changes the
        // selection; tab t lights label and icon index (t + 1) % 5.
        int[] tabs = {R.id.linlay_02, R.id.linlay_03, R.id.linlay_04, R.id.linlay_05, R.id.linlay_01};
        List<Class<?>> frgs = Arrays.asList(c2Frg.class, cH3Frg.class, cH4Frg.class, C5Frg.class, c1Frg.class);
        int[] tvs = {R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05};
        int[] ivs = {R.id.imgv_01, R.id.imgv_02, R.id.imgv_03, R.id.imgv_04, R.id.imgv_05};
        for (int t = 0; t < tabs.length; t++) {
            AppDriver.click(main.findViewById(tabs[t]));
            // Exactly one added fragment is expected to be unhidden, and the first one found must
            // be the class for the clicked tab.
            assertEquals(frgs.get(t), main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> !f.isHidden()).findFirst().get().getClass());
            for (int i = 0; i < 5; i++) {
                // Worked case: at t = 4 the click is on linlay_01, and (4 + 1) % 5 = 0, so only
                // tv_01 and imgv_01 are on.
                boolean on = i == (t + 1) % 5;
                assertEquals(main.getResources().getColor(on ? R.color.maincheck : R.color.mainnocheck),
                        ((TextView) main.findViewById(tvs[i])).getCurrentTextColor());
                // The icon is identified by the resource entry it was created from, so
                // "icon_main_3_blue" means the third icon in its selected state.
                int icon = shadowOf(((ImageView) main.findViewById(ivs[i])).getDrawable()).getCreatedFromResId();
                assertEquals("icon_main_" + (i + 1) + (on ? "_blue" : "_black"),
                        main.getResources().getResourceEntryName(icon));
            }
        }
        // Returning to the second tab makes c2Frg's web view the visible one, so the back key is
        // routed to that view.
        AppDriver.click(main.findViewById(R.id.linlay_02));
        ShadowWebView two = shadowOf(webView(c2Frg.class));
        // Two history entries make the view able to go back, so the first back press goes back in
        // the page instead of leaving.
        two.pushEntryToHistory("http://web-tab.example/two.html");
        two.pushEntryToHistory("http://web-tab.example/two-detail.html");
        main.onBackPressed();
        assertEquals(1, two.getGoBackInvocations());
        // Only the visible tab's view goes back; the first tab's web view is hidden and must not
        // be touched.
        assertEquals(0, shadowOf(webView(c1Frg.class)).getGoBackInvocations());
        // Once the page cannot go back, the next press only shows the exit prompt and the activity
        // keeps running; a third press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", AppDriver.lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void webTabLoadsHidesListedElementsReloadsAfterAnErrorAndRoutesLinks() throws Exception {
        AppDriver.click(main.findViewById(R.id.linlay_02));
        WebView web = webView(c2Frg.class);
        // loadedTip is looked up in the web view's parent, so the tip and the WebView are siblings
        // in each web fragment's layout.
        View tip = ((View) web.getParent()).findViewById(R.id.loadedTip);
        assertEquals("http://web-tab.example/two.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Progress 70 is already enough to hide the loading tip; the test does not need the page
        // to reach 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 70);
        assertEquals(View.GONE, tip.getVisibility());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A detail URL with a query string still counts as a listed page. It gets three scripts:
        // the helper, a hideOther definition that hides the footer and the first 'ad' element, and
        // the call to it.
        List<String> js = finish(client, "http://web-tab.example/two-detail.html?id=3");
        assertTrue(js.get(0).startsWith(GET_CLASS));
        assertEquals(Arrays.asList("javascript:function hideOther() {"
                + "document.getElementById('footer').style.display='none';"
                + "getClass(document,'ad')[0].style.display='none';}", "javascript:hideOther();"),
                js.subList(1, 3));

        // After an error for a URL, finishing that same URL leaves the web view hidden and the tip
        // visible. This means onPageFinished does not clear the error state.
        client.onReceivedError(web, -2, "unreachable", "http://web-tab.example/bad.html");
        finish(client, "http://web-tab.example/bad.html");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, tip.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved first so that the online state can be restored after
        // the offline click.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With a null active network, clicking the tip only shows a toast and keeps the web view
        // hidden, with no reload.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver.click(tip);
        assertEquals("网络异常", AppDriver.lastToast());
        assertEquals(View.GONE, web.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Once the network is back, the tip reloads the URL that failed, not the tab's start page,
        // and shows the view again.
        AppDriver.click(tip);
        assertEquals("http://web-tab.example/bad.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());

        // Non-http schemes are claimed by the client (it returns true) and handed on as an
        // ACTION_VIEW intent with the link unchanged as its data.
        for (String link : new String[]{"tel:10086", "alipays://platformapi/startapp"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, link));
            Intent sent = AppDriver.nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(link, sent.getDataString());
        }
        // http links are also claimed but are loaded in the same view, so no intent is started.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://web-tab.example/news.html"));
        assertEquals("http://web-tab.example/news.html", shadowOf(web).getLastLoadedUrl());
        assertNull(AppDriver.nextStarted(main));

        // Two entries let the back button go back once; after that the button hides itself.
        shadowOf(web).pushEntryToHistory("http://web-tab.example/two.html");
        shadowOf(web).pushEntryToHistory("http://web-tab.example/news.html");
        View back = ((View) web.getParent()).findViewById(R.id.flb_back);
        back.setVisibility(View.VISIBLE);
        AppDriver.click(back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void firstTabCallsHideOtherOnAListedPage() {
        // No click is needed here, because c1Frg is the tab that setup() shows first.
        WebViewClient client = shadowOf(webView(c1Frg.class)).getWebViewClient();
        List<String> js = finish(client, "http://web-tab.example/one-list.html");
        // The first tab hides the 'ad' element at index 1, not index 0 as the second tab does. The
        // subList up to js.size() asserts that nothing follows the call.
        assertEquals(Arrays.asList("javascript:function hideOther() {"
                + "document.getElementById('footer').style.display='none';"
                + "getClass(document,'ad')[1].style.display='none';}", "javascript:hideOther();"),
                js.subList(1, js.size()));
        // A page that is not listed for this tab gets only the getClass helper, so exactly one
        // script is injected.
        assertEquals(1, finish(client, "http://web-tab.example/other.html").size()); // getClass only
    }

    @Test
    public void everyWebTabBlocksMixedContentKeepsItsErrorTipShowsBackOnLinksAndSurvivesUnhandledLinks()
            throws Exception {
        // With checkActivities on, startActivity throws when no activity matches the intent. So
        // the tel: and alipays: links below prove the client still returns true without crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app takes tel: or alipays:
        // Only the four web tabs are covered; the fifth tab holds C5Frg, the settings fragment.
        int[] tabs = {R.id.linlay_01, R.id.linlay_02, R.id.linlay_03, R.id.linlay_04};
        List<Class<?>> frgs = Arrays.asList(c1Frg.class, c2Frg.class, cH3Frg.class, cH4Frg.class);
        for (int t = 0; t < tabs.length; t++) {
            AppDriver.click(main.findViewById(tabs[t]));
            WebView web = webView(frgs.get(t));
            assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
            WebViewClient client = shadowOf(web).getWebViewClient();
            client.onReceivedError(web, -2, "unreachable", "http://web-tab.example/bad.html");
            // After an error, even full progress must not hide the error tip.
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            assertEquals(View.VISIBLE, ((View) web.getParent()).findViewById(R.id.loadedTip).getVisibility());

            View back = ((View) web.getParent()).findViewById(R.id.flb_back);
            // The back button is hidden first, so the assertion that follows proves that following
            // a link is what shows it.
            back.setVisibility(View.GONE);
            assertTrue(client.shouldOverrideUrlLoading(web, "http://web-tab.example/news.html"));
            assertEquals(View.VISIBLE, back.getVisibility());
            assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
            assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        }
    }

    private WebView webView(Class<?> frg) {
        // Fragments are added under their class name as tag. A fragment that was never added gives
        // null here, and the chained call then throws.
        return main.getSupportFragmentManager().findFragmentByTag(frg.getName()).getView()
                .findViewById(R.id.webView);
    }

    /** Plays a finished page; returns the scripts that the fragment gives the page. */
    private List<String> finish(WebViewClient client, String url) {
        List<String> scripts = new ArrayList<>();
        // The anonymous view records each loadUrl call in order instead of loading. The client
        // injects scripts into the view it is given, so the tab's real WebView is left unchanged.
        client.onPageFinished(new WebView(main) {
            @Override
            public void loadUrl(String script) {
                scripts.add(script);
            }
        }, url);
        return scripts;
    }
}
