/*
 * Exercises the local account flow against the app's xUtils database: Register2Aty checks its
 * fields and saves an Accout row, LoginAty checks a name and password against those rows, and
 * MainAty and the side menu follow the login state in Config. db() opens the database through the
 * application's DaoConfig, so the tests read the very rows the screens wrote. fill() and logIn()
 * type into a screen's fields, click its button and idle two seconds so that delayed work finishes
 * before any assertion. started() takes the next started intent off the queue and gives its class
 * name, or null.
 */
package com.talrilin.xiniu.ui.lar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.milatec.dink5.mylibrary.app.Config;
import com.talrilin.xiniu.AppDriver;
import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.SpkjApplication;
import com.talrilin.xiniu.database.Accout;
import com.talrilin.xiniu.ui.MainAty;
import com.talrilin.xiniu.ui.cai.cLeftAty;
import com.talrilin.xiniu.ui.utils.PwdCheckUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.x;

/** Local accounts: Register2Aty saves, LoginAty checks, MainAty gates on the login state. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private static String started(Activity from) {
        Intent next = AppDriver.nextStarted(from);
        // Null means the screen started nothing since the last call.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static DbManager db() {
        return x.getDb(((SpkjApplication) RuntimeEnvironment.getApplication()).getDaoConfig());
    }

    private static long accounts(String account) throws Exception {
        return db().selector(Accout.class).where("account", "=", account).count();
    }

    private static String storedPassword(String account) throws Exception {
        // Only the first row for the account is read; an account with no row makes findFirst
        // return null and this call throw.
        return db().selector(Accout.class).where("account", "=", account).findFirst().getPassword();
    }

    private static void fill(Register2Aty screen, String account, String pwd, String repeat) throws Exception {
        screen.edit_account.setText(account);
        screen.edit_password.setText(pwd);
        screen.edit_repassword.setText(repeat);
        AppDriver.click(screen.findViewById(R.id.regButton));
        // Two seconds covers the screen's delayed work, such as its toast, before the caller
        // checks the result.
        AppDriver.idleFor(2000);
    }

    private static void logIn(LoginAty login, String user, String pwd) throws Exception {
        login.userName.setText(user);
        login.password.setText(pwd);
        AppDriver.click(login.findViewById(R.id.loginButton));
        AppDriver.idleFor(2000);
    }

    @Test
    public void registerThenLogInWithThatAccount() throws Exception {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        AppDriver.click(login.findViewById(R.id.regTextView));
        Register2Aty register = AppDriver.launch(AppDriver.nextStarted(login));
        fill(register, "Joiner01", "secret1", "secret1");
        assertTrue(register.isFinishing());
        // The stored password must not contain the typed text, so it is not kept in plain form.
        assertFalse(storedPassword("Joiner01").contains("secret1"));

        logIn(login, "Joiner01", "secret1");
        assertEquals(MainAty.class.getName(), started(login));
        assertTrue(login.isFinishing());
        assertTrue(Config.isLogin());
        cLeftAty center = Robolectric.buildActivity(cLeftAty.class).setup().get();
        // The user centre shows the logged-in account name as the nickname.
        assertEquals("Joiner01", ((TextView) center.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void accountSavedInPlainTextStillLogsInAndIsStoredHashedThen() throws Exception {
        // A row saved directly with a plain password must still log in, and the login then
        // rewrites the stored value in hashed form.
        Accout old = new Accout();
        old.setAccount("Older01");
        old.setPassword("secret1");
        db().save(old);
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        logIn(login, "Older01", "secret1");
        assertEquals(MainAty.class.getName(), started(login));
        assertFalse(storedPassword("Older01").contains("secret1"));
    }

    @Test
    public void register2RulesRefuseAndSaveNothing() throws Exception {
        // isLetterDigit accepts only letters and digits with at least two of the three kinds:
        // lower case, upper case and digits. A single kind, an underscore or a space is refused.
        assertTrue(PwdCheckUtil.isLetterDigit("abc123"));
        assertTrue(PwdCheckUtil.isLetterDigit("ABCdef"));
        assertTrue(PwdCheckUtil.isLetterDigit("ABC123"));
        assertFalse(PwdCheckUtil.isLetterDigit("abcdef"));
        assertFalse(PwdCheckUtil.isLetterDigit("123456"));
        assertFalse(PwdCheckUtil.isLetterDigit("abc_123"));
        assertFalse(PwdCheckUtil.isLetterDigit("abc 123"));

        Register2Aty register = Robolectric.buildActivity(Register2Aty.class).setup().get();
        // Each case lists account, password, repeat and the expected toast, in the order the
        // screen checks them. For example, "Rule1" has 5 characters and fails the length check,
        // while "Rule01" has 6 and passes.
        String[][] refused = {
                {"", "secret1", "secret1", "账号不能为空"},
                {"Rule1", "secret1", "secret1", "账号不能少于6位"},
                {"rulesonly", "secret1", "secret1", "账号至少包含大小写字母及数字中的两种"},
                {"Rule01", "", "", "密码不能为空"},
                {"Rule01", "12345", "12345", "密码不能少于6位"},
                {"Rule01", "secret1", "", "密码不能为空"},
                {"Rule01", "secret1", "secret2", "两次输入密码不一致"},
        };
        for (String[] c : refused) {
            fill(register, c[0], c[1], c[2]);
            // The account text is passed as the assertion message, so a failure names the case
            // that broke.
            assertEquals(c[0], c[3], AppDriver.lastToast());
            assertFalse(register.isFinishing());
        }
        // None of the refused attempts may leave a row behind.
        assertEquals(0, accounts("Rule01"));

        fill(register, "Rule01", "secret1", "secret1");
        assertTrue(register.isFinishing());
        assertEquals(1, accounts("Rule01"));
        Register2Aty again = Robolectric.buildActivity(Register2Aty.class).setup().get();
        // A second registration of the same account is refused even with a different password, and
        // the count stays at one.
        fill(again, "Rule01", "other12", "other12");
        assertEquals("账号已经存在", AppDriver.lastToast());
        assertFalse(again.isFinishing());
        assertEquals(1, accounts("Rule01"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Register2Aty register = Robolectric.buildActivity(Register2Aty.class).setup().get();
        // The registration here only creates an account; the login checks that follow are tested
        // against it.
        fill(register, "Wrong01", "secret1", "secret1");

        logIn(login, "", "secret1");
        assertEquals("用户名不能为空", AppDriver.lastToast());
        logIn(login, "Wrong01", "");
        assertEquals("密码不能为空", AppDriver.lastToast());
        logIn(login, "Wrong01", "secret2");
        assertEquals("账号或密码输入错误！", AppDriver.lastToast());
        assertFalse(login.isFinishing());
        assertFalse(Config.isLogin());
        assertEquals(null, started(login));
    }

    @Test
    public void visitorIsSentToLoginAndUserCenterFollowsTheLoginState() throws Exception {
        MainAty visitor = Robolectric.buildActivity(MainAty.class).setup().get();
        // Without a login state MainAty finishes during setup and sends the visitor to LoginAty.
        assertTrue(visitor.isFinishing());
        assertEquals(LoginAty.class.getName(), started(visitor));

        Config.setLoginState(true);
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        assertFalse(main.isFinishing());
        AppDriver.idleFor(100);
        View sideMenu = main.findViewById(R.id.relay_cehua);
        // The side menu opens the user centre while logged in and LoginAty once the state is
        // cleared, so the state is read at click time, not when the activity is built.
        AppDriver.click(sideMenu);
        assertEquals(cLeftAty.class.getName(), started(main));
        Config.setLoginState(false);
        AppDriver.click(sideMenu);
        assertEquals(LoginAty.class.getName(), started(main));
    }
}
