/*
 * Drives UpdateManager.check against a System.getVersion record in a temporary data folder,
 * rewriting the record before each check. It then checks what reaches the version listener, the
 * toast, the kept preferences, the update dialog and the browser intent. A Web2Aty is built so
 * AppManager has a top activity to show the dialog and start the browser from. The last case
 * downloads the apk through Main2Aty and shows that the next check deletes it.
 */
package com.talrilin.xiniu.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.talrilin.xiniu.AppDriver;
import com.talrilin.xiniu.R;
import com.talrilin.xiniu.stub.StubServer;
import com.talrilin.xiniu.ui.Main2Aty;
import com.talrilin.xiniu.ui.web.Web2Aty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** UpdateManager.check against the stand-in's System.getVersion record, and the update download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private StubServer server;
    /**
     * The path of the version record; check rewrites this file so that each call sees new fields
     * while the same server keeps running.
     */
    private Path record;
    private Web2Aty top; // the activity that AppManager hands to check for its dialog and browser

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private void serve() throws Exception {
        Path dir = Files.createTempDirectory("stub-data");
        record = dir.resolve("files/update.example/Public/index.php/System.getVersion.json");
        AppDriver.write(dir.resolve("files/update.example/app.apk"), "apk bytes");
        server = AppDriver.serve(dir);
        // Built after the server starts, so the activity is already on top before any check runs.
        top = Robolectric.buildActivity(Web2Aty.class).setup().get();
    }

    /** Runs check on a record with the given ret and data fields; returns what the listener got. */
    private String check(String ret, String num, String update, String sure, boolean listen, boolean hasHint)
            throws Exception {
        // Only ret, app_android_version_num, app_android_update and app_android_sure vary between
        // calls. Version 1.2, patch 7, app_url and the content text are fixed, and the tests read
        // them back from preferences, intents and the dialog.
        AppDriver.write(record, "{\"ret\":" + ret + ",\"msg\":\"\",\"data\":{\"app_android_version\":\"1.2\","
                + "\"app_android_version_num\":\"" + num + "\",\"app_android_update\":\"" + update + "\","
                + "\"app_android_sure\":\"" + sure + "\",\"app_android_patch\":\"7\","
                + "\"app_url\":\"http://update.example/get\",\"app_android_content\":\"新内容\"}}");
        UpdateManager manager = new UpdateManager();
        List<String> got = new ArrayList<>();
        // Without a listener nothing is waited for and null is returned; the caller then waits for
        // the browser or the dialog itself.
        if (listen) {
            manager.setCheckVersionListen(got::add);
        }
        manager.check(hasHint);
        if (listen) {
            // The listener can be called from a response callback, so the looper runs until the
            // first value arrives; only that first value is returned.
            AppDriver.idleUntil(() -> !got.isEmpty());
            return got.get(0);
        }
        return null;
    }

    private Intent browser() {
        Intent[] next = new Intent[1];
        // Each poll's result is stored, so the intent that ended the wait is the one returned;
        // another call to nextStarted would not return that same intent.
        AppDriver.idleUntil(() -> (next[0] = AppDriver.nextStarted(top)) != null);
        return next[0];
    }

    @Test
    public void upToDateBadRetAndFailedRequestReportToTheListener() throws Exception {
        serve();
        // With ret 200, num 3 and no update list, the listener gets "1", the up-to-date toast
        // shows, and the record's version name and patch are kept in preferences.
        assertEquals("1", check("200", "3", "", "1", true, true));
        assertEquals("已是最新版本", AppDriver.lastToast());
        SharedPreferences kept = RuntimeEnvironment.getApplication()
                .getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0);
        assertEquals("1.2", kept.getString("app_android_version", null));
        assertEquals(7, kept.getInt("app_android_patch", 0));
        // ret 500 also gives "1", even with the higher num 9, and no browser is started.
        assertEquals("1", check("500", "9", "", "1", true, false));
        assertNull(AppDriver.nextStarted(top));
        // With port 1 the request fails, and the listener gets "0".
        AppDriver.proxyTo(1);
        assertEquals("0", check("200", "9", "", "1", true, false));
    }

    @Test
    public void forcedUpdateOpensTheBrowserOnAppUrl() throws Exception {
        serve();
        // num 4 with sure 1 forces the update: with no listener, check goes straight to
        // ACTION_VIEW on app_url.
        check("200", "4", "", "1", false, false);
        Intent intent = browser();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://update.example/get", intent.getDataString());
        check("200", "4", "1.09;1.10", "0", false, false); // the app's version name is listed
        assertEquals("http://update.example/get", browser().getDataString());
    }

    @Test
    public void optionalUpdateTellsTheListenerOrAsksInTheDialog() throws Exception {
        serve();
        // With a listener, an optional update (num 4, sure 0, and a list that does not name the
        // app's version) only reports "1" and shows no dialog.
        assertEquals("1", check("200", "4", "1.09", "0", true, false));
        assertNull(ShadowDialog.getLatestDialog());
        // The same record without a listener asks in a dialog that shows app_android_content.
        check("200", "4", "1.09", "0", false, false);
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新内容", ((TextView) dialog.findViewById(R.id.update_description)).getText().toString());
        // The no button only dismisses the dialog. It is then shown again to try the ok button,
        // which dismisses it and opens app_url.
        dialog.findViewById(R.id.buildeexti_tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(AppDriver.nextStarted(top));
        dialog.show();
        dialog.findViewById(R.id.builderexit_tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("http://update.example/get", browser().getDataString());
    }

    @Test
    public void downloadKeepsItsPathAndTheNextCheckRemovesIt() throws Exception {
        serve();
        AppDriver.grantStorage();
        // Main2Aty starts downloading url_down as soon as it is set up, and storage is granted
        // first because it writes the apk.
        Main2Aty download = Robolectric.buildActivity(Main2Aty.class,
                new Intent().putExtra("url_down", "http://update.example/app.apk")).setup().get();
        Intent[] next = new Intent[1];
        // When the download ends, Main2Aty starts the install intent, so that start marks the end
        // of the download.
        AppDriver.idleUntil(() -> (next[0] = AppDriver.nextStarted(download)) != null);
        // download.path in SPUtil holds the path of the written file.
        File apk = new File(SPUtil.getString("download.path", ""));
        assertEquals("apk bytes", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals(100, download.pbProgress2.getProgress());
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals(Uri.fromFile(apk), next[0].getData());
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        // A later up-to-date check deletes the file kept under download.path.
        check("200", "3", "", "0", true, false);
        assertFalse(apk.exists());
    }
}
