/*
 * Runs the lottery screens against a StubServer that serves the files under stubs/data, then reads
 * what each row shows. The shown, drawn and color helpers turn a row into its visible text, its
 * drawable resource and its background colour. host() starts the server, builds a logged-in
 * MainAty, adds a fragment and returns it by its class-name tag. Tests that build an activity
 * directly start the server themselves, so that stop() always has one to stop. asks() counts the
 * requests whose path ends with a given suffix; each pull test uses it to prove that a refresh
 * made a second request. The tall screen qualifier lets the RecyclerViews bind every row that
 * row() reads.
 */
package com.talrilin.xiniu.ui.cai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatec.dink5.mylibrary.app.Config;
import com.talrilin.xiniu.AppDriver;
import com.talrilin.xiniu.R;
import com.talrilin.xiniu.stub.StubServer;
import com.talrilin.xiniu.ui.MainAty;
import com.talrilin.xiniu.ui.cai.v0.find.v0FindFrg;
import com.talrilin.xiniu.ui.cai.v0.match.v0MatchFrg;
import com.talrilin.xiniu.ui.cai.v0.v0OpenPrizeAty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The lottery screens on the stand-in's data (stubs/data); a tall screen lays out every row. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public class LotteryTest {

    /**
     * The path, under a data root, where the server looks for the results reply; the failure test
     * copies it into an empty directory so that the retry succeeds.
     */
    private static final String RESULTS = "files/results-api.example/lottery/results.xml";
    private StubServer server;

    @After
    public void stop() {
        // This runs after every test, so each test must assign server, either directly or through
        // host().
        server.stop();
    }

    private <T extends Fragment> T host(Class<T> cls) throws Exception {
        server = AppDriver.serve(Paths.get("stubs/data"));
        Config.setLoginState(true);
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        // The fragment is added to the live activity; the short idle lets the transaction commit
        // and its first request start before the lookup.
        main.addFragment(cls, null);
        AppDriver.idleFor(100);
        return cls.cast(main.getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    private long asks(String path) {
        // Matching on the path suffix counts every call to one endpoint, whatever host or
        // parameters it used.
        return server.requests().stream().filter(r -> r.path().endsWith(path)).count();
    }

    /** The end of a pull: the layout calls its listener (its spinner animation does not run here). */
    private static void pull(View layout) throws Exception {
        // The private mListener field holds whatever refresh listener the screen set; calling
        // onRefresh on it does what letting go of a pull does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static View row(RecyclerView list, int position) {
        // A position that was never bound gives a null view holder and then a
        // NullPointerException; this is why the screen is tall.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a row shows, "|" between them. */
    private static String shown(View view) {
        // Views that are not VISIBLE contribute nothing, so hidden balls and hidden panels drop
        // out of the joined text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = shown(((ViewGroup) view).getChildAt(i));
                // A separator is added only when both sides are non-empty. For example, "" plus
                // "期号" gives "期号", and adding "开奖号码" then gives "期号|开奖号码".
                text += text.isEmpty() || child.isEmpty() ? child : "|" + child;
            }
        }
        return text;
    }

    private static int drawn(View view) {
        // An ImageView is judged by its drawable and any other view by its background; the result
        // is the resource id that the drawable was created from.
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground())
                .getCreatedFromResId();
    }

    private static int color(View row) {
        // This assumes the row's linlay_01 background is a plain ColorDrawable; any other drawable
        // makes the cast throw.
        return ((ColorDrawable) row.findViewById(R.id.linlay_01).getBackground()).getColor();
    }

    @Test
    public void historyRowsShowSumSingleBigAndDragonTiger() throws Exception {
        server = AppDriver.serve(Paths.get("stubs/data"));
        cHistoryAty history = Robolectric.buildActivity(cHistoryAty.class).setup().get();
        RecyclerView list = history.recyclerview;
        ViewPager banner = history.findViewById(R.id.item_viewpager);
        // The test waits for both loads: eight history rows and the banner's adapter, which arrive
        // separately.
        AppDriver.idleUntil(() -> list.getChildCount() == 8 && banner.getAdapter() != null);
        // The first row also carries the column headers. Its sum column adds the five digits,
        // 3+8+1+6+9 = 27, and shows that total with its two marks, followed by the last column.
        assertEquals("期号|开奖号码|总和|龙虎|0120|3|8|1|6|9|27 单 大|虎", shown(row(list, 0)));
        assertEquals("0119|0|4|4|7|9|24 双 大|虎", shown(row(list, 1)));
        assertEquals("0117|2|6|0|8|6|22 双 小|虎", shown(row(list, 3)));
        assertEquals("0115|5|0|9|2|5|21 单 小|龙", shown(row(list, 5)));
        // Row backgrounds alternate: position 0 is light grey and position 1 is white.
        assertEquals(0xfff5f5f5, color(row(list, 0)));
        assertEquals(0xffffffff, color(row(list, 1)));
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(shown(banner).startsWith("重庆时时彩走势速览|龙虎玩法入门"));
        // The history request sends today's date, formatted yyyy-MM-dd, as its date parameter.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), server.requests().stream()
                .filter(r -> r.path().endsWith("cqsscqueryhistoryLuckyList")).findFirst().get().params().get("date"));

        pull(history.findViewById(R.id.swipeRefreshLayout));
        // The refresh has to produce a second request to the same endpoint, which proves the pull
        // reloads instead of reusing the rows.
        AppDriver.idleUntil(() -> asks("cqsscqueryhistoryLuckyList") == 2);
    }

    /** Per inner row: its title and a 1 for each ball drawn as a win. */
    private static String marks(RecyclerView balls) {
        // The result reads like "第一球:10000": the row title, then one digit per icon, 1 where the
        // icon uses the win-ball drawable.
        String marks = "";
        int[] ids = {R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05};
        for (int i = 0; i < 5; i++) {
            marks += " " + ((TextView) row(balls, i).findViewById(R.id.tv_title)).getText() + ":";
            for (int id : ids) {
                marks += drawn(row(balls, i).findViewById(id)) == R.drawable.betting_winball ? 1 : 0;
            }
        }
        return marks.trim();
    }

    @Test
    public void homeKeepsEntriesWithHistoryLuckAndMarksTheOpenBalls() throws Exception {
        cHomeFrg home = host(cHomeFrg.class);
        RecyclerView list = home.recyclerview;
        // The home list holds two entries: one with a draw result and one free-plan entry.
        AppDriver.idleUntil(() -> list.getChildCount() == 2);
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("201804250120    开奖结果: 3  8  1  6  9", shown(first.findViewById(R.id.linlay_01)));
        // The two entries differ: the result entry has an orange background (0xffff582c), the plan
        // entry a yellow one (0xffffbd35), and only the result entry shows the chart web view.
        assertEquals(0xffff582c, color(first));
        // Each of the five inner ball rows marks which of its five icons are drawn as wins; the
        // exact pattern comes from the served data.
        assertEquals("第一球:10000 第二球:00000 第三球:10000 第四球:00100 第五球:00001",
                marks(first.findViewById(R.id.recyclerview)));
        WebView chart = first.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals("http://m.500.com/datachart/", shadowOf(chart).getLastLoadedUrl());
        assertEquals("201804260001    免费计划", shown(second.findViewById(R.id.linlay_01)));
        assertEquals(0xffffbd35, color(second));
        assertEquals(View.GONE, second.findViewById(R.id.webView).getVisibility());

        ViewPager banner = home.getView().findViewById(R.id.item_viewpager);
        AppDriver.idleUntil(() -> banner.getAdapter() != null);
        // The indicator gets one child per banner page, three in all.
        assertEquals(3, ((ViewGroup) home.getView().findViewById(R.id.item_indicator)).getChildCount());
        assertTrue(shown(banner).startsWith("重庆时时彩走势速览|龙虎玩法入门"));
        // After three seconds of idling the banner has moved on by exactly one page.
        AppDriver.idleFor(3000);
        assertEquals(1, banner.getCurrentItem());

        pull(home.getView().findViewById(R.id.swipeRefreshLayout));
        AppDriver.idleUntil(() -> asks("cqsscquerybettingreference") == 2);
    }

    @Test
    public void findRelaysOpenTheResultsWebForecastAndMessageScreens() throws Exception {
        Fragment find = host(v0FindFrg.class);
        String started = "";
        for (int id : new int[]{R.id.relay_01, R.id.relay_02, R.id.relay_03, R.id.relay_04, R.id.relay_05}) {
            find.getView().findViewById(id).performClick();
            // Each click's intent is taken off the queue right away, so started lists the screens
            // in relay order. WebAty entries also carry their url and title extras.
            AppDriver.idleFor(100); // lets ButterKnife take the next click
            Intent next = AppDriver.nextStarted(find.getActivity());
            // getShortClassName gives the name relative to the app package, hence the leading dot
            // in the expected text.
            started += next.getComponent().getShortClassName() + (next.hasExtra("url")
                    ? "(" + next.getStringExtra("url") + " " + next.getStringExtra("title") + ") " : " ");
        }
        assertEquals(".ui.cai.v0.v0OpenPrizeAty"
                + " .ui.web.WebAty(http://5.9188.com/activity/ttjx/index.html 天天推球)"
                + " .ui.web.WebAty(http://5.9188.com/zqzlk/index.html 资料库)"
                + " .ui.cai.v0.find.v0ForecastAty .ui.cai.v0.v0MsgtAty", started.trim());
    }

    @Test
    public void resultsShowEachKindInTheServersOrder() throws Exception {
        server = AppDriver.serve(Paths.get("stubs/data"));
        v0OpenPrizeAty results = Robolectric.buildActivity(v0OpenPrizeAty.class).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerview);
        // Every kind of result gets its own row, 16 in all, in the order the server sent them.
        AppDriver.idleUntil(() -> list.getChildCount() == 16);
        View ssq = row(list, 0);
        // The first row shows seven numbers. The sixth is drawn red and the seventh blue, and the
        // eighth slot is hidden.
        assertEquals("双色球|   第2018047期  2018-04-24 |03|09|14|21|27|30|12", shown(ssq));
        assertEquals(R.drawable.yuan_red, drawn(ssq.findViewById(R.id.tv_06)));
        assertEquals(R.drawable.yuan_blue, drawn(ssq.findViewById(R.id.tv_07)));
        assertEquals(View.GONE, ssq.findViewById(R.id.tv_08).getVisibility());
        // Row 3 uses only three ball slots and hides the fourth; row 4 shows five.
        assertEquals("排列三|   第18110期  2018-04-25 |8|2|6", shown(row(list, 3)));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.tv_04).getVisibility());
        assertEquals("排列五|   第18110期  2018-04-25 |8|2|6|0|5", shown(row(list, 4)));
        String panel = "   第18056期  2018-04-23 |3|1|0|3|3|1|0|0|3|1|3|0|1|3";
        // Row 7 shows two panels that hold the same issue and the same fourteen results.
        assertEquals("胜负彩|" + panel + "|任选九|" + panel, shown(row(list, 7)));
        assertEquals("竞彩足球|   第20180424期  2018-04-24 |周二001 巴萨 2:1 马竞 周二002 拜仁 0:0 多特", shown(row(list, 8)));
        for (int i = 8; i < 12; i++) { // 竞彩足球, 竞彩篮球, 北京单场, 胜负过关: text, no balls
            assertEquals(View.GONE, row(list, i).findViewById(R.id.linkay_01).getVisibility());
        }

        pull(results.findViewById(R.id.swipeRefreshLayout));
        AppDriver.idleUntil(() -> asks("results.xml") == 2);
    }

    @Test
    public void failedResultsShowTheErrorTipWhoseReloadAsksAgain() throws Exception {
        // The empty temporary directory has no results file, so the first load fails and the tip
        // shows the retry text.
        Path data = Files.createTempDirectory("stub-data");
        server = AppDriver.serve(data);
        v0OpenPrizeAty results = Robolectric.buildActivity(v0OpenPrizeAty.class).setup().get();
        View tip = results.findViewById(R.id.loadedTip);
        AppDriver.idleUntil(() -> "加载失败，点击重试".equals(shown(tip)));

        // The parent directories must exist first, because Files.copy does not create them.
        Files.createDirectories(data.resolve(RESULTS).getParent());
        Files.copy(Paths.get("stubs/data").resolve(RESULTS), data.resolve(RESULTS));
        // Clicking the tip asks again; the list fills, the tip hides, and the endpoint has been
        // called exactly twice.
        tip.performClick();
        RecyclerView list = results.findViewById(R.id.recyclerview);
        AppDriver.idleUntil(() -> list.getChildCount() == 16);
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(2, asks("results.xml"));
    }

    @Test
    public void matchSwitchesFootballAndBasketballPanelsEachWithTwoTabs() throws Exception {
        v0MatchFrg match = host(v0MatchFrg.class);
        View root = match.getView();
        TabLayout tabs = root.findViewById(R.id.tab_layout2);
        assertEquals("未完赛 已完赛", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        // The second relay switches the panels: linlay_01 hides, linlay_02 shows, and the two
        // relays swap their selected and unselected backgrounds.
        root.findViewById(R.id.relay_02).performClick();
        AppDriver.idleFor(100);
        assertEquals(View.GONE, root.findViewById(R.id.linlay_01).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linlay_02).getVisibility());
        assertEquals(R.drawable.cv0_2, drawn(root.findViewById(R.id.relay_02)));
        assertEquals(R.drawable.cv0_22, drawn(root.findViewById(R.id.relay_01)));
        // Both pages of the second panel show only the empty-data text, because there are no rows
        // for them.
        assertEquals("暂无数据|暂无数据", shown(root.findViewById(R.id.view_pager2)));
        root.findViewById(R.id.relay_01).performClick();
        AppDriver.idleFor(100);
        assertEquals(View.VISIBLE, root.findViewById(R.id.linlay_01).getVisibility());

        // The data icon opens WebAty with the same url and title as the find screen's third relay.
        root.findViewById(R.id.imgv_data).performClick();
        AppDriver.idleFor(100);
        Intent data = AppDriver.nextStarted(match.getActivity());
        assertEquals("http://5.9188.com/zqzlk/index.html 资料库", data.getStringExtra("url") + " " + data.getStringExtra("title"));
    }
}
