/*
 * Fetches a remote XML document with a blocking HttpURLConnection GET wrapped in an RxJava
 * Observable. The request runs on the io scheduler, and the text or the error is delivered on the
 * main thread through RxSubscriber to an ApiListener2. The subscription goes into the caller's
 * RxManager, so clearing that manager when the screen is destroyed stops delivery.
 */
package com.milatec.dink5.mylibrary.app;

import android.content.Context;

import com.milatec.dink5.mylibrary.baserx.RxManager;
import com.milatec.dink5.mylibrary.baserx.RxSubscriber;
import com.milatec.dink5.mylibrary.baserx.ServerException;
import com.milatec.dink5.mylibrary.net.ApiListener2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests that go through RxJava and report through RxSubscriber.
 */
public class Demo {

    public static final String LOTTERY_RESULTS_URL = "http://results-api.example/lottery/results.xml";

    /**
     * Fetches the lottery results XML off the main thread; the text reaches listener.onComplete
     * on the main thread, a failure reaches listener.onError (see RxSubscriber).
     */
    public void queryLotteryResults(RxManager rxManager, boolean showDialog, Context context, ApiListener2 listener) {
        rxManager.add(Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        try {
                            // Any IOException, such as no connection or a timeout, becomes a
                            // ServerException with a fixed message. A ServerException that fetch
                            // raises for a bad status is not an IOException, so it passes through
                            // with its code.
                            return fetch(LOTTERY_RESULTS_URL);
                        } catch (IOException e) {
                            // RxSubscriber hands the listener this message
                            throw new ServerException("服务器连接失败");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(0, LOTTERY_RESULTS_URL, showDialog, context, listener)));
    }

    /**
     * Blocking GET of url as UTF-8 text; a status of 300 or more is a ServerException.
     */
    private static String fetch(String url) throws IOException, ServerException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Allows 15 s for connecting and 15 s for each read, so a stalled server fails instead of
        // holding the io thread.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            int code = conn.getResponseCode();
            // For example, 200 is read normally, while 404 fails with the code appended to the
            // message.
            if (code >= 300) {
                throw new ServerException("服务器错误：" + code);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                return new String(out.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs even when the status check or the read throws, so the connection is always
            // released.
            conn.disconnect();
        }
    }
}
