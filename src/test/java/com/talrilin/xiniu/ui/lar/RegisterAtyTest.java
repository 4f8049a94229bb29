package com.talrilin.xiniu.ui.lar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talrilin.xiniu.AppDriver;
import com.talrilin.xiniu.R;
import com.talrilin.xiniu.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

/** RegisterAty: a code sent to a phone by the stand-in, checked, and the resend countdown. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAtyTest {

    private static final String PHONE = "13800138000";
    private StubServer server;
    private RegisterAty screen;

    @Before
    public void start() throws Exception {
        server = AppDriver.serve(Files.createTempDirectory("stub-data"));
        screen = Robolectric.buildActivity(RegisterAty.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void click(int id) throws InterruptedException {
        AppDriver.click(screen.findViewById(id));
    }

    private void sendCode() throws Exception {
        screen.edit_phone.setText(PHONE);
        click(R.id.tv_code);
        AppDriver.idleUntil(() -> "验证码已发送".equals(AppDriver.lastToast()));
    }

    @Test
    public void emptyPhoneOrCodeIsRefusedWithoutARequest() throws Exception {
        click(R.id.tv_code);
        assertEquals("手机号不能为空", AppDriver.lastToast());
        screen.edit_phone.setText(PHONE);
        click(R.id.regButton);
        assertEquals("验证码不能为空", AppDriver.lastToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void codeIsSentAndCheckedAgainstTheStandIn() throws Exception {
        sendCode();
        assertEquals(PHONE, server.requests().get(0).params().get("mobile"));

        screen.edit_code.setText("12345"); // the stand-in's codes have six digits
        click(R.id.regButton);
        AppDriver.idleUntil(() -> "验证码错误".equals(AppDriver.lastToast()));
        assertEquals(null, AppDriver.nextStarted(screen));

        screen.edit_code.setText(server.lastCode(PHONE));
        click(R.id.regButton);
        Intent[] next = new Intent[1];
        AppDriver.idleUntil(() -> (next[0] = AppDriver.nextStarted(screen)) != null);
        assertEquals(Register2Aty.class.getName(), next[0].getComponent().getClassName());
        assertEquals(PHONE, next[0].getStringExtra("phone"));
    }

    @Test
    public void codeButtonCountsDownFromASendToItsEnd() throws Exception {
        TextView code = screen.tv_code;
        String text = code.getText().toString();
        sendCode();
        AppDriver.idleFor(1000);
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().matches("5\\ds"));
        AppDriver.idleFor(58000);
        assertFalse(code.isEnabled());
        AppDriver.idleFor(1000);
        assertTrue(code.isEnabled());
        assertEquals(text, code.getText().toString());
    }
}
