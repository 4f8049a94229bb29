/*
 * Checks where the splash screen routes. Each case serves an init record, or no server at all,
 * builds SplashAty, runs the looper until the splash finishes and reads the intent it started. An
 * update record leads to Main2Aty and a web record to Web2Aty. A plain record leads to MainAty
 * when logged in. A logged-out user, a record missing its keys and an unreachable server all lead
 * to LoginAty.
 */
package com.talrilin.xiniu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.milatec.dink5.mylibrary.app.Config;
import com.talrilin.xiniu.stub.StubServer;
import com.talrilin.xiniu.ui.Main2Aty;
import com.talrilin.xiniu.ui.MainAty;
import com.talrilin.xiniu.ui.SplashAty;
import com.talrilin.xiniu.ui.lar.LoginAty;
import com.talrilin.xiniu.ui.web.Web2Aty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: SplashAty asks the init address and routes by the record it gets. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * routeWith sets this when it serves a record, and stop() closes it after each test.
     */
    private StubServer server;

    @After
    public void stop() {
        // Stays null when a test only ran the unreachable case.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Returns the intent the splash started. Storage is granted before the splash is built, as a
     * user on a device would already have granted it.
     */
    private Intent routeWith(String initJson) throws Exception {
        if (initJson == null) {
            AppDriver.proxyTo(1); // nothing listens there: the request fails
        } else {
            server = AppDriver.serve(AppDriver.dataWithInit(initJson));
        }
        AppDriver.grantStorage();
        SplashAty splash = Robolectric.buildActivity(SplashAty.class).setup().get();
        // Each wait step moves the looper clock by 500 ms so the splash delay can pass, and the
        // wait ends once the splash calls finish.
        AppDriver.idleUntil(() -> {
            AppDriver.idleFor(500);
            return splash.isFinishing();
        });
        return AppDriver.nextStarted(splash);
    }

    @Test
    public void plainRecordOpensLoginForAVisitorAndMainWhenLoggedIn() throws Exception {
        String plain = "{\"code\":\"200\",\"is_update\":\"0\",\"is_wap\":\"0\"}";
        assertEquals(LoginAty.class.getName(), routeWith(plain).getComponent().getClassName());
        // The first request the server logged carried appid xiniu01, the same id as the init file
        // that dataWithInit wrote.
        assertEquals("xiniu01", server.requests().get(0).params().get("appid"));
        // The first server is stopped so the second routeWith can start a fresh one; only that one
        // is left for stop() to close.
        server.stop();
        // Login state is the only change between the two runs, so it alone makes the route MainAty
        // instead of LoginAty.
        Config.setLoginState(true);
        assertEquals(MainAty.class.getName(), routeWith(plain).getComponent().getClassName());
    }

    @Test
    public void updateRecordOpensTheDownloadWithItsUrl() throws Exception {
        Intent next = routeWith("{\"code\":\"200\",\"is_update\":\"1\",\"update_url\":\"http://update.example/app.apk\",\"is_wap\":\"0\"}");
        assertEquals(Main2Aty.class.getName(), next.getComponent().getClassName());
        assertEquals("http://update.example/app.apk", next.getStringExtra("url_down"));
    }

    @Test
    public void wapRecordOpensTheWebScreenWithItsUrl() throws Exception {
        Intent next = routeWith("{\"code\":\"200\",\"is_update\":\"0\",\"is_wap\":\"1\",\"wap_url\":\"http://web-tab.example/wap.html\"}");
        assertEquals(Web2Aty.class.getName(), next.getComponent().getClassName());
        assertEquals("http://web-tab.example/wap.html", next.getStringExtra("url"));
    }

    @Test
    public void recordWithoutItsKeysFallsBackToLogin() throws Exception {
        // A record with no code and a record with code but without is_update and is_wap both lead
        // to LoginAty.
        assertEquals(LoginAty.class.getName(), routeWith("{\"msg\":\"busy\"}").getComponent().getClassName());
        server.stop();
        assertEquals(LoginAty.class.getName(), routeWith("{\"code\":\"200\"}").getComponent().getClassName());
    }

    @Test
    public void unreachableServerFallsBackToLogin() throws Exception {
        assertEquals(LoginAty.class.getName(), routeWith(null).getComponent().getClassName());
    }
}
