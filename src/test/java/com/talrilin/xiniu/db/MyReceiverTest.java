/*
 * Sends the push service's broadcasts to the app's own package, so MyReceiver gets them through
 * its manifest entry, then checks the activity it starts and what it logs under the JPush tag. One
 * case shows that an opened notification starts MainAty only when logged in. The other shows how
 * extras are listed and how an empty extra is reported.
 */
package com.talrilin.xiniu.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.milatec.dink5.mylibrary.app.Config;
import com.talrilin.xiniu.AppDriver;
import com.talrilin.xiniu.ui.MainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The push service's broadcasts, delivered to MyReceiver through its manifest registration. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends action as the push service does, with the EXTRA value, and returns the JPush log. */
    private List<String> push(String action, String extra) {
        // Clearing the log first leaves only this broadcast's lines in the list that is returned.
        ShadowLog.clear();
        // setPackage makes the broadcast explicit to this app, which receivers declared in the
        // manifest need on newer Android versions.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra));
        // Delivery runs on the main looper, and idleFor(0) runs what is queued without moving the
        // clock.
        AppDriver.idleFor(0);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void openedNotificationStartsMainOnlyWhenSomebodyIsLoggedIn() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{}");
        // When logged out, the opened notification starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        Config.setLoginState(true);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("type"));
        // The flags must be exactly NEW_TASK together with CLEAR_TOP, with no others added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    @Test
    public void extrasAreListedKeyByKeyAndAnEmptyExtraIsNoted() {
        List<String> log = push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"a\":\"1\",\"b\":{\"c\":2}}");
        // Each top-level key of the extra's JSON gives one line naming the EXTRA key, and a nested
        // object is kept as its JSON text.
        assertTrue(log.get(0), log.get(0).contains("\nkey:cn.jpush.android.EXTRA, value: [a - 1]"
                + "\nkey:cn.jpush.android.EXTRA, value: [b - {\"c\":2}]"));

        log = push("cn.jpush.android.intent.MESSAGE_RECEIVED", "");
        // An empty extra gives the no-extra line first, and the summary line after it then ends
        // with empty extras text.
        assertEquals("This message has no Extra data", log.get(0));
        assertTrue(log.get(1), log.get(1).endsWith("MESSAGE_RECEIVED, extras: "));
    }
}
