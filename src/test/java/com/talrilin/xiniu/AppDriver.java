/*
 * Test helpers that do the host's part: serve starts a StubServer on a data folder and sends all
 * HttpURLConnection traffic to it as an HTTP proxy, so requests to any host are answered from
 * local files. The other helpers grant storage permission, run the Robolectric main looper until a
 * condition holds or a delay passes, click with the waits the screen libraries need, and read the
 * next started activity or the last toast. The proxy settings are JVM-wide system properties, so
 * they stay in force until the next proxyTo call.
 */
package com.talrilin.xiniu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talrilin.xiniu.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the tests and the start example: the stand-in server as the app's
 * servers, the user's permission grant, and the main looper.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the stand-in server on dataDir and points the app's HTTP traffic at it. */
    public static StubServer serve(Path dataDir) throws IOException {
        // proxyTo uses the port reported by server.port(), not the 0 passed to start.
        StubServer server = StubServer.start(dataDir, 0);
        proxyTo(server.port());
        return server;
    }

    /** Points HttpURLConnection (xUtils, Demo) at a proxy on this machine. */
    public static void proxyTo(int port) {
        // These properties apply only to plain http URLs, and they stay set for later requests and
        // tests until proxyTo is called again.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** A data folder with the init record of the app's id (string Ids). */
    public static Path dataWithInit(String initJson) throws IOException {
        Path dir = Files.createTempDirectory("stub-data");
        // The file name matches the appid "xiniu01" that SplashTest expects the splash to send.
        write(dir.resolve("init/xiniu01.json"), initJson);
        return dir;
    }

    public static void write(Path file, String text) throws IOException {
        // Parent folders are created first, so a nested path such as files/host/... can be written
        // in one call; an existing file is overwritten.
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper (and lets other threads answer) until done holds, for 10 s at most. */
    public static void idleUntil(BooleanSupplier done) {
        // The limit is measured in real time, because work on other threads, such as server
        // replies and xUtils callbacks, does not follow the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each pass runs whatever is queued on the main looper and then sleeps 10 ms so
            // background threads can post their results. done is checked before the first pass, so
            // a condition that is already true returns at once.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets delayed posts on the main looper (splash delay, progress dialogs) run. */
    public static void idleFor(long millis) {
        // This advances the looper's own clock, so posts delayed by up to millis run without
        // waiting that long in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks as a user would: xUtils drops an @Event click within 300 ms (real time) of the last,
     * and ButterKnife takes the next click once its post on the main looper has run.
     */
    public static void click(View view) throws InterruptedException {
        // 310 ms of real time clears xUtils' 300 ms window. idleFor(1) then runs ButterKnife's
        // pending post before the click, and the final idle runs whatever the click posted.
        Thread.sleep(310);
        idleFor(1);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that from started next, or null. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity of intent as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The class name comes from the intent's component, so the intent must be explicit; an
            // unknown class fails the test with an AssertionError.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as a real
            // launch would.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
