/*
 * Drives C5Frg inside a logged-in MainAty, and the OpinionAty feedback screen on its own. Tests
 * that make requests call serve() first. It starts a StubServer on an empty temporary directory;
 * versionRecord and AppDriver.write then place JSON replies under the paths the server reads.
 * settingsTab() builds the activity, opens the fifth tab and returns that fragment's view.
 * dialogShowing() reads the latest dialog that Robolectric tracked.
 */
package com.talrilin.xiniu.ui.cai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milatec.dink5.mylibrary.app.Config;
import com.talrilin.xiniu.AppDriver;
import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.Constant;
import com.talrilin.xiniu.stub.StubServer;
import com.talrilin.xiniu.ui.MainAty;
import com.talrilin.xiniu.ui.cai.frg.C5Frg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

/** The settings tab (MainAty's fifth tab, C5Frg) and the feedback screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The controller is kept so that a test can drive the activity through pause, stop and destroy
     * while delayed work is still pending.
     */
    private ActivityController<MainAty> mainScreen;
    private MainAty main;
    private StubServer server;
    private Path data;

    @After
    public void stop() {
        // Tests that never call serve() leave server null, so it is stopped only when it was
        // started.
        if (server != null) {
            server.stop();
        }
    }

    private void serve() throws Exception {
        data = Files.createTempDirectory("stub-data");
        server = AppDriver.serve(data);
    }

    private View settingsTab() {
        Config.setLoginState(true);
        mainScreen = Robolectric.buildActivity(MainAty.class).setup();
        main = mainScreen.get();
        main.findViewById(R.id.linlay_05).performClick();
        // Idling for zero time runs the tasks already queued on the main looper, so the tab's
        // fragment transaction is committed before the lookup.
        AppDriver.idleFor(0);
        return main.getSupportFragmentManager().findFragmentByTag(C5Frg.class.getName()).getView();
    }

    private static boolean dialogShowing() {
        // The latest dialog is null until some dialog has been shown.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private void versionRecord(String num) throws Exception {
        // Only app_android_version_num changes between calls: "3" is treated as up to date, and
        // "4" brings up the update dialog with app_android_content as its text.
        AppDriver.write(data.resolve("files/update.example/Public/index.php/System.getVersion.json"),
                "{\"ret\":200,\"msg\":\"\",\"data\":{\"app_android_version\":\"1.2\",\"app_android_version_num\":\""
                        + num + "\",\"app_android_update\":\"1.09\",\"app_android_sure\":\"0\","
                        + "\"app_android_patch\":\"0\",\"app_url\":\"http://update.example/get\","
                        + "\"app_android_content\":\"新内容\"}}");
    }

    @Test
    public void updateRowChecksTheServersVersionRecord() throws Exception {
        serve();
        View tab = settingsTab();
        versionRecord("3");
        AppDriver.click(tab.findViewById(R.id.rl1));
        AppDriver.idleUntil(() -> "已是最新版本".equals(AppDriver.lastToast()));
        // An up-to-date reply gives only the toast and no dialog.
        assertFalse(dialogShowing());

        versionRecord("4");
        AppDriver.click(tab.findViewById(R.id.rl1));
        AppDriver.idleUntil(SettingsTest::dialogShowing);
        assertEquals("新内容", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.update_description)).getText().toString());
    }

    @Test
    public void nameRowShowsTheAppNameAndCacheRowClearsTheWebCache() {
        View tab = settingsTab();
        tab.findViewById(R.id.rl2).performClick();
        // The app-name toast appears only after a delay, so the test idles before reading it.
        AppDriver.idleFor(500);
        assertEquals("犀牛彩", AppDriver.lastToast());

        tab.findViewById(R.id.rl3).performClick();
        // The cache row clears the shared Constant.webView1, disk files included. It shows a
        // dialog for a while, then hides it and shows a success toast after about 1.5 s.
        assertTrue(shadowOf(Constant.webView1).wasClearCacheCalled());
        assertTrue(shadowOf(Constant.webView1).didClearCacheIncludeDiskFiles());
        assertTrue(dialogShowing());
        AppDriver.idleFor(1500);
        assertFalse(dialogShowing());
        assertEquals("清除缓存成功", AppDriver.lastToast());

        tab.findViewById(R.id.rl2).performClick();
        AppDriver.idleFor(1); // lets ButterKnife take the next click
        tab.findViewById(R.id.rl3).performClick();
        // Destroying the activity while both delayed tasks are pending checks that they can still
        // run afterwards without throwing.
        mainScreen.pause().stop().destroy(); // the user leaves before the delays end
        AppDriver.idleFor(1500);
    }

    @Test
    public void screenRowsOpenAboutFeedbackAndCustomerService() {
        View tab = settingsTab();
        int[] rows = {R.id.rl4, R.id.rl5, R.id.rl6};
        Class<?>[] screens = {AboutAty.class, OpinionAty.class, CustomerServiceAty.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            AppDriver.idleFor(0);
            // Each row must start exactly one screen, and it is taken off the queue before the
            // next row is clicked.
            assertEquals(screens[i].getName(), AppDriver.nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() throws Exception {
        serve();
        OpinionAty opinion = Robolectric.buildActivity(OpinionAty.class).setup().get();
        // Empty text is refused before any network work: a toast, no progress dialog and no
        // request.
        AppDriver.click(opinion.findViewById(R.id.in_tv_right));
        assertEquals("内容不能为空", AppDriver.lastToast());
        assertFalse(dialogShowing());
        assertTrue(server.requests().isEmpty());

        ((EditText) opinion.findViewById(R.id.edit)).setText("希望增加开奖提醒");
        Thread.sleep(310); // as AppDriver.click, without idling: the answer waits on the main looper
        // A plain performClick without idling lets the test see the progress dialog before the
        // reply is handled.
        opinion.findViewById(R.id.in_tv_right).performClick();
        assertTrue(dialogShowing());
        // Success means the dialog is dismissed, a toast is shown and the screen finishes. The
        // request carries the service name and the typed content as parameters.
        AppDriver.idleUntil(opinion::isFinishing);
        assertFalse(dialogShowing());
        assertEquals("提交成功", AppDriver.lastToast());
        StubServer.Request sent = server.requests().get(0);
        assertEquals("User.saveFeedback", sent.params().get("service"));
        assertEquals("希望增加开奖提醒", sent.params().get("content"));
    }

    @Test
    public void feedbackStaysWhenTheServerRefusesOrCannotBeReached() throws Exception {
        serve();
        // A reply whose ret is not 200 has its msg shown as the toast, and the screen stays open.
        AppDriver.write(data.resolve("files/android.server.example/Public/index.php/User.saveFeedback.json"),
                "{\"ret\":400,\"msg\":\"内容过长\",\"data\":{}}");
        OpinionAty opinion = Robolectric.buildActivity(OpinionAty.class).setup().get();
        ((EditText) opinion.findViewById(R.id.edit)).setText("希望增加开奖提醒");
        AppDriver.click(opinion.findViewById(R.id.in_tv_right));
        AppDriver.idleUntil(() -> !dialogShowing());
        assertEquals("内容过长", AppDriver.lastToast());

        // After proxyTo(1) the request fails at the network level; the screen shows its no_net
        // string and still does not finish.
        AppDriver.proxyTo(1);
        AppDriver.click(opinion.findViewById(R.id.in_tv_right));
        AppDriver.idleUntil(() -> !dialogShowing());
        assertEquals(opinion.getString(R.string.no_net), AppDriver.lastToast());
        assertFalse(opinion.isFinishing());
    }
}
