/*
 * Collects an account name and a password entered twice, checks them, and creates a local account
 * whose password is stored hashed. The register tap runs the checks in order and stops at the
 * first failure with a toast. If all checks pass, selectData runs after a two-second delay and
 * either saves the new row and closes the screen or reports that the account exists. onCreate
 * opens the database, and onComplete handles a toRegister response.
 */
package com.talrilin.xiniu.ui.lar;

import android.graphics.Color;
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
import com.talrilin.xiniu.ui.utils.PwdCheckUtil;
import com.milatec.dink5.mylibrary.app.AppCountdown;
import com.milatec.dink5.mylibrary.app.AppManager;
import com.milatec.dink5.mylibrary.commonutils.JSONUtils;

import java.util.Map;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Register2Aty extends BasAty {

    @ViewInject(R.id.edit_account)
    public EditText edit_account;
    @ViewInject(R.id.edit_password)
    public EditText edit_password;
    @ViewInject(R.id.edit_repassword)
    public EditText edit_repassword;
    private AppCountdown appCountdown;
    private Cai cai;
    /**
     * Taken from the "phone" extra that RegisterAty passes after a code has been verified.
     */
    private String phone;
    private DbManager db;
    private Handler handler = new Handler();

    /**
     * All template values give the same layout.
     */
    @Override
    public int getLayoutId() {
        String template = getResources().getString(R.string.Template_login_type);
        switch (template) {
            case "1":
                return R.layout.caty_register_finish2;
            case "2":
                return R.layout.caty_register_finish2;
        }
        return R.layout.caty_register_finish2;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        phone = getIntent().getStringExtra("phone");
        appCountdown = AppCountdown.getInstance();
        cai = new Cai();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetStatusBarColor(Color.WHITE);
        SpkjApplication appApplication = (SpkjApplication) getApplicationContext();
        db = x.getDb(appApplication.getDaoConfig());
    }

    /**
     * Looks the name up first so an existing account is never overwritten. Only a name with no row
     * gets a new Accout, and its password is hashed by PwdCheckUtil before saving.
     */
    public void selectData(String account, String password) {
        Accout accout = null;
        try {
            accout = db.selector(Accout.class).where("account", "=", account).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (accout == null) {
            LogUtil.e("pppppppppppppppppppaccount=" + account);
            Accout accout1 = new Accout();
            accout1.setAccount(account);
            accout1.setPassword(PwdCheckUtil.hash(password));
            try {
                db.save(accout1);
            } catch (DbException e) {
                e.printStackTrace();
            }
            finish();
        } else {
            // The screen stays open so the user can choose another name.
            showShortToast("账号已经存在");
        }
    }

    @Event({R.id.regButton, R.id.imgv_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.regButton:
                // The checks run in this order, and each failure breaks out before the delayed
                // save is posted, so at most one toast appears per tap.
                if (TextUtils.isEmpty(edit_account.getText().toString())) {
                    showShortToast("账号不能为空");
                    break;
                }
                // Length counts characters: "abc12" has five and is rejected, while "abc123"
                // passes on to the letter and digit check.
                if (edit_account.getText().toString().length() < 6) {
                    showShortToast("账号不能少于6位");
                    break;
                }

                if (!PwdCheckUtil.isLetterDigit(edit_account.getText().toString())) {
                    showShortToast("账号至少包含大小写字母及数字中的两种");
                    break;
                }
                if (TextUtils.isEmpty(edit_password.getText().toString())) {
                    showShortToast("密码不能为空");
                    break;
                }
                if (edit_password.getText().toString().length() < 6) {
                    showShortToast("密码不能少于6位");
                    break;
                }
                // An empty confirmation shows the same message as an empty password; a non-empty
                // mismatch is caught by the next check.
                if (TextUtils.isEmpty(edit_repassword.getText().toString())) {
                    showShortToast("密码不能为空");
                    break;
                }
                if (!edit_password.getText().toString().equals(edit_repassword.getText().toString())) {
                    showShortToast("两次输入密码不一致");
                    break;
                }
                startProgressDialog();
                // Both fields are read when the runnable fires, so edits made during the
                // two-second delay are what get saved.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        stopProgressDialog();
                        selectData(edit_account.getText().toString(), edit_password.getText().toString());
                    }
                }, 2000);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A registration still waiting when the user leaves goes with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onComplete(RequestParams params, String result, String type) {
        super.onComplete(params, result, type);
        // On success, RegisterAty is passed to AppManager's killActivity before this screen
        // finishes; a failure shows the response's message entry. The response must carry a flag
        // entry.
        if (type.equals("toRegister")) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            if (map.get("flag").equals("success")) {
                showShortToast("注册成功");
                AppManager.getInstance().killActivity(RegisterAty.class);
                finish();
            } else {
                showShortToast(map.get("message"));
            }
        }
    }

}
