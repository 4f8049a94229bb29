/*
 * Checks a typed account and password against accounts stored in the local database and, on a
 * match, records the log-in and moves to the main screen. A log-in tap checks that both fields are
 * filled, shows a progress dialog, and after a two-second delay runs selectData through the
 * handler; onDestroy drops that pending run. onCreate opens the database that selectData queries,
 * and onComplete handles a toLogin response with the same success steps.
 */
package com.talrilin.xiniu.ui.lar;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.talrilin.xiniu.app.SpkjApplication;
import com.talrilin.xiniu.database.Accout;
import com.talrilin.xiniu.interfaces.Cai;
import com.talrilin.xiniu.ui.MainAty;
import com.talrilin.xiniu.ui.utils.PwdCheckUtil;
import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.JSONUtils;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;

import java.util.Map;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoginAty extends BasAty {

    @ViewInject(R.id.userName)
    public EditText userName;
    @ViewInject(R.id.password)
    public EditText password;
    private Cai cai;
    private DbManager db;
    /**
     * Runs the delayed log-in on the thread that created this activity; onDestroy clears anything
     * still queued.
     */
    private Handler handler = new Handler();

    /**
     * Every template value, and any other value, yields the same layout.
     */
    @Override
    public int getLayoutId() {
        String template = getResources().getString(R.string.Template_login_type);
        switch (template) {
            case "1":
                return R.layout.caty_login2;
            case "2":
                return R.layout.caty_login2;
        }
        return R.layout.caty_login2;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        cai = new Cai();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackTwo(true);
        SpkjApplication appApplication = (SpkjApplication) getApplicationContext();
        db = x.getDb(appApplication.getDaoConfig());
    }

    @Event({R.id.loginButton, R.id.regTextView, R.id.imgv_back, R.id.find_password_tv})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_password_tv:
                break;
            case R.id.imgv_back:
                onBackPressed();
                break;
            case R.id.loginButton:
                if (TextUtils.isEmpty(userName.getText().toString())) {
                    showShortToast("用户名不能为空");
                    break;
                }
                if (TextUtils.isEmpty(password.getText().toString())) {
                    showShortToast("密码不能为空");
                    break;
                }
                startProgressDialog();
                // The fields are read when the runnable fires, not at the tap, so text edited
                // during the two seconds is what gets checked. The dialog is closed before the
                // lookup starts.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        stopProgressDialog();
                        selectData(userName.getText().toString(), password.getText().toString());
                    }
                }, 2000);
                break;
            case R.id.regTextView:
                startActivity(Register2Aty.class);
                break;
        }
    }

    /**
     * Finds the first account row with exactly this account name and keeps it only if the password
     * matches the stored one; accout ending as null means a failed log-in. A DbException from the
     * lookup leaves accout null, so it is reported as a wrong account or password.
     */
    public void selectData(String account, String password) {
        WhereBuilder b = WhereBuilder.b();
        b.and("account", "=", account);
        Accout accout = null;
        try {
            accout = db.selector(Accout.class).where(b).findFirst();
            if (accout != null && !PwdCheckUtil.matches(password, accout.getPassword())) {
                accout = null;
            } else if (accout != null && accout.getPassword().equals(password)) {
                // Saved in plain text before passwords were hashed: stored hashed from now on.
                accout.setPassword(PwdCheckUtil.hash(password));
                db.update(accout, "password");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (accout == null) {
            showShortToast("账号或密码输入错误！");
        } else {

            // 登录成功后缓存数据
            PreferencesUtils.putString(LoginAty.this, "nickname", account);
            Config.setLoginState(true);
            startActivity(MainAty.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A log-in still waiting when the user leaves goes with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onComplete(RequestParams params, String result, String type) {
        super.onComplete(params, result, type);
        // Any response closes the progress dialog, whatever its type.
        stopProgressDialog();
        // The result must be JSON carrying a flag entry. On success its data entry is parsed again
        // for m_id, nickname and head; any other flag shows the message entry as a toast.
        if (type.equals("toLogin")) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            if (map.get("flag").equals("success")) {
                Map<String, String> data = JSONUtils.parseKeyAndValueToMap(map.get("data"));
                // 登录成功后缓存数据
                PreferencesUtils.putString(LoginAty.this, "m_id", data.get("m_id"));
                PreferencesUtils.putString(LoginAty.this, "nickname", data.get("nickname"));
                PreferencesUtils.putString(LoginAty.this, "head", data.get("head"));
                Config.setLoginState(true);
                startActivity(MainAty.class);
                finish();
            } else {
                showShortToast(map.get("message"));
            }
        }
    }

}
