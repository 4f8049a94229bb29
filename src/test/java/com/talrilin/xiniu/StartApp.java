/*
 * Prints the visible texts of the splash screen and waits until the splash finishes. It then
 * reports which activity the splash started and with which extras, launches that activity and
 * prints its texts along with the address of any WebView. The stub.data property chooses between
 * serving a folder and pointing requests at a port where nothing listens.
 */
package com.talrilin.xiniu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrilin.xiniu.stub.StubServer;
import com.talrilin.xiniu.ui.SplashAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * The start example (not a test): Robolectric stands in for Android. It starts the app's
 * launcher SplashAty inside SpkjApplication against the stand-in server, lets the main looper
 * run, starts the screen that the splash hands over to and prints what it shows.
 * -Dstub.data=DIR picks the server's data folder (default stubs/data); -Dstub.data=none
 * starts no server, so the init request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory of the run, so the default stubs/data is
        // looked up there.
        String data = System.getProperty("stub.data", "stubs/data");
        StubServer server = null;
        if ("none".equals(data)) {
            AppDriver.proxyTo(1);
        } else {
            server = AppDriver.serve(Paths.get(data));
        }
        AppDriver.grantStorage();
        SplashAty splash = Robolectric.buildActivity(SplashAty.class).setup().get();
        print(splash);
        AppDriver.idleUntil(() -> {
            AppDriver.idleFor(500);
            return splash.isFinishing();
        });
        Intent next = AppDriver.nextStarted(splash);
        // Extras print as the Bundle's own text, for example url_down after an update record or
        // url after a web record.
        System.out.println("splash hands over to " + next.getComponent().getShortClassName()
                + (next.getExtras() == null ? "" : " with " + next.getExtras()));
        Activity screen = AppDriver.launch(next);
        // One second of looper time lets the new screen's delayed posts run before its texts are
        // read.
        AppDriver.idleFor(1000);
        print(screen);
        if (server != null) {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getName() + "\n  texts:" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view and everything under it is skipped, so only what is on screen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            // A WebView contributes its loaded address, because the page's text is not part of the
            // view tree.
            texts.append(" [page ").append(((WebView) view).getUrl()).append(']');
        }
        // Empty TextViews add nothing; buttons and edit fields are TextViews too, so their text is
        // collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
