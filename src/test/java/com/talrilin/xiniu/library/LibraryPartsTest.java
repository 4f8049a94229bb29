/*
 * Checks library pieces that the screens use, building a LoginAty wherever an activity is needed.
 * TimeUtils is checked on its text forms of dates and second counts, the loading ProgressDialog on
 * its message and message updates, and RxSubscriber on how it reports results and errors to an
 * ApiListener2. The last case checks that inflating layouts puts FontTextView and FontEditText in
 * place of TextView and EditText.
 */
package com.talrilin.xiniu.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatec.dink5.mylibrary.baserx.RxSubscriber;
import com.milatec.dink5.mylibrary.baserx.ServerException;
import com.milatec.dink5.mylibrary.commonutils.ProgressDialogUtils;
import com.milatec.dink5.mylibrary.commonutils.TimeUtils;
import com.milatec.dink5.mylibrary.font.FontEditText;
import com.milatec.dink5.mylibrary.font.FontTextView;
import com.milatec.dink5.mylibrary.net.ApiListener2;
import com.talrilin.xiniu.R;
import com.talrilin.xiniu.ui.lar.LoginAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;

/** Library parts that the screens use: time texts, loading dialog, RxSubscriber, fonts. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void timeUtilsGiveWhatTheirCommentsSay() {
        // "MM-dd" of 1970 in the default zone <-> seconds
        long offset = TimeZone.getDefault().getOffset(86400000L) / 1000;
        assertEquals(String.valueOf(86400 - offset), TimeUtils.getTime("01-02"));
        // Text that does not parse gives null instead of throwing.
        assertNull(TimeUtils.getTime("x"));
        // getStrTime turns the seconds back into "MM-dd", so the round trip returns the same text.
        assertEquals("12-31", TimeUtils.getStrTime(TimeUtils.getTime("12-31")));
        // hours, minutes, seconds; grouping from 1000 hours; null without prefix
        assertEquals("还剩1时2分5秒", TimeUtils.formatSecond(3725.0));
        // 3600001 s is 1000 h, 0 min and 1 s; a zero minute count is still printed when hours are
        // shown.
        assertEquals("还剩1,000时0分1秒", TimeUtils.formatSecond(3600001.0));
        // Fractions are dropped, so 59.5 s shows as 59, and with no hours or minutes only the
        // seconds appear.
        assertEquals("还剩59秒", TimeUtils.formatSecond(59.5));
        assertEquals("0秒", TimeUtils.formatSecond(null));
        assertEquals("1分5秒", TimeUtils.mformatSecond(65.0));
        // formatSecond2 marks minutes with ' and seconds with '', and 5 s leaves out the minute
        // part.
        assertEquals("1'5''", TimeUtils.formatSecond2(65.0));
        assertEquals("5''", TimeUtils.formatSecond2(5.0));
        // days only above 48 hours
        assertEquals("48小时前", TimeUtils.formatSecond3(48 * 3600.0));
        // 49 h is past 48, so the result is given in days: 49 / 24 rounds down to 2.
        assertEquals("2天前", TimeUtils.formatSecond3(49 * 3600.0));
        assertEquals("59分钟前", TimeUtils.formatSecond3(3540.0));
        assertEquals("5秒前", TimeUtils.formatSecond3(5.0));
        assertEquals("0秒", TimeUtils.formatSecond3(-5.0));
        // formatSecond4 uses the same 48-hour bound with a remaining-time prefix, and 65 s counts
        // as 1 minute with the seconds dropped.
        assertEquals("还剩2天", TimeUtils.formatSecond4(49 * 3600.0));
        assertEquals("还剩48小时", TimeUtils.formatSecond4(48 * 3600.0));
        assertEquals("还剩1分钟", TimeUtils.formatSecond4(65.0));
        assertEquals("0秒", TimeUtils.formatSecond4(null));
        // formatSecond5 returns the number and the unit separately, using the largest unit: 72 h
        // gives 3 days and 3725 s gives 1 hour, while 0.5 s gives 0 minutes, not seconds.
        assertArrayEquals(new String[]{"3", "天"}, TimeUtils.formatSecond5(72 * 3600.0));
        assertArrayEquals(new String[]{"1", "小时"}, TimeUtils.formatSecond5(3725.0));
        assertArrayEquals(new String[]{"5", "秒"}, TimeUtils.formatSecond5(5.0));
        assertArrayEquals(new String[]{"0", "分钟"}, TimeUtils.formatSecond5(0.5));
    }

    private static TextView message(ProgressDialog dialog) {
        // The message view is in the library's own layout, so its id comes from the library's R.
        return dialog.findViewById(com.milatec.dink5.mylibrary.R.id.message_tv);
    }

    @Test
    public void loadingDialogShowsItsMessageAndTakesAnUpdate() {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        // The activity's startProgressDialog shows a cancelable dialog with the default loading
        // text.
        login.startProgressDialog();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("加载中...", message(dialog).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        // updateProgressMessage replaces the text of a dialog that is showing, taking a string
        // resource.
        ProgressDialogUtils.updateProgressMessage(dialog, com.milatec.dink5.mylibrary.R.string.no_net);
        assertEquals("网络不可用", message(dialog).getText().toString());
        login.stopProgressDialog();
        assertFalse(dialog.isShowing());

        // creatProgressDialog with false gives a dialog that neither back nor a touch outside can
        // cancel.
        ProgressDialog fixed = ProgressDialogUtils.creatProgressDialog(login, "请稍候", false);
        assertEquals("请稍候", message(fixed).getText().toString());
        assertFalse(shadowOf(fixed).isCancelable());
        assertFalse(shadowOf(fixed).isCancelableOnTouchOutside());
    }

    @Test
    public void rxSubscriberReportsResultsAndTheThreeErrorPaths() {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        List<String> calls = new ArrayList<>();
        ApiListener2 listener = new ApiListener2() {
            @Override
            public void onComplete(String url, int isWhich, String result) {
                calls.add("ok " + url + " " + isWhich + " " + result);
            }

            @Override
            public void onError(String url, int isWhich, String msg) {
                calls.add("error " + url + " " + isWhich + " " + msg);
            }
        };
        // A result passed to RxSubscriber reaches onComplete with the subscriber's url and number
        // and the result's text, and the dialog it created is closed once the stream completes.
        Observable.just(new StringBuilder("rows")).subscribe(new RxSubscriber<>(4, "u", true, login, listener));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("加载中...", message(dialog).getText().toString());
        assertFalse(dialog.isShowing());
        // A ServerException's message reaches onError unchanged, and the dialog is closed on error
        // as well.
        Observable.error(new ServerException("服务器错误：500")).subscribe(new RxSubscriber<>(1, "u", true, login, listener));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Other errors pass on their own message while a network is available.
        Observable.error(new RuntimeException("x")).subscribe(new RxSubscriber<>(2, "u", false, login, listener));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same kind of error reports the library's no-network text
        // instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        Observable.error(new RuntimeException("x")).subscribe(new RxSubscriber<>(3, "u", false, login, listener));
        // The calls are recorded in subscription order because just and error emit on the
        // subscribing thread here.
        assertEquals("[ok u 4 rows, error u 1 服务器错误：500, error u 2 x, error u 3 网络不可用]", calls.toString());
    }

    @Test
    public void screenLayoutsGetFontViewsForTextViewAndEditTextOnly() {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        // The layout's EditTexts and TextViews are inflated as the exact font subclasses, while
        // Button and ImageView stay plain even though Button extends TextView.
        assertSame(FontEditText.class, login.userName.getClass());
        assertSame(FontEditText.class, login.password.getClass());
        TextView register = login.findViewById(R.id.regTextView);
        assertSame(FontTextView.class, register.getClass());
        // The font text view uses the sans-serif normal typeface.
        assertEquals(Typeface.create("sans-serif", Typeface.NORMAL), register.getTypeface());
        assertSame(Button.class, login.findViewById(R.id.loginButton).getClass());
        assertSame(ImageView.class, login.findViewById(R.id.imgv_back).getClass());
        // Text set on the font edit field reads back unchanged.
        login.userName.setText("abc");
        assertEquals("abc", login.userName.getText().toString());
    }
}
