/*
 * Verifies a phone number by a text code before moving on to account creation. Tapping tv_code
 * calls cai.getCode with this activity as the listener, and tapping regButton calls cai.checkCode
 * with the phone and the typed code. Both show a progress dialog that onComplete closes, and the
 * replies are handled under the sendVerify and checkVerify types. A successful check opens
 * Register2Aty with the phone number attached.
 */
package com.talrilin.xiniu.ui.lar;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.talrilin.xiniu.interfaces.Cai;
import com.milatec.dink5.mylibrary.app.AppCountdown;
import com.milatec.dink5.mylibrary.commonutils.JSONUtils;

import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class RegisterAty extends BasAty {

    @ViewInject(R.id.edit_phone)
    public EditText edit_phone;
    @ViewInject(R.id.edit_code)
    public EditText edit_code;
    @ViewInject(R.id.tv_code)
    public TextView tv_code;
    private AppCountdown appCountdown;
    private Cai cai;

    /**
     * Template "1" picks caty_register; "2" and any other value fall back to caty_register2.
     */
    @Override
    public int getLayoutId() {
        String template = getResources().getString(R.string.Template_login_type);
        switch (template) {
            case "1":
                return R.layout.caty_register;
            case "2":
                return R.layout.caty_register2;
        }
        return R.layout.caty_register2;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        appCountdown = AppCountdown.getInstance();
        cai = new Cai();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetStatusBarColor(Color.WHITE);
        // Relies on appCountdown having been set by initView before this line, since initView is
        // where it is first assigned.
        appCountdown.play(tv_code);
    }

    @Event({R.id.regButton, R.id.imgv_back, R.id.tv_code})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.tv_code:
                // Only emptiness is checked here; any non-empty text is sent as the phone number.
                if (TextUtils.isEmpty(edit_phone.getText().toString())) {
                    showShortToast("手机号不能为空");
                    break;
                }
                startProgressDialog();
                cai.getCode(edit_phone.getText().toString(), this);
                break;
            case R.id.regButton:
                if (TextUtils.isEmpty(edit_phone.getText().toString())) {
                    showShortToast("手机号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(edit_code.getText().toString())) {
                    showShortToast("验证码不能为空");
                    break;
                }
                startProgressDialog();
                cai.checkCode(edit_phone.getText().toString(), edit_code.getText().toString(), this);
                break;
        }
    }

    @Override
    public void onComplete(RequestParams params, String result, String type) {
        super.onComplete(params, result, type);
        stopProgressDialog();
        if (type.equals("sendVerify")) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            showShortToast(map.get("message"));
            // The message is shown whatever the flag says, but appCountdown, tied to tv_code in
            // onCreate, is started only after a successful send.
            if (map.get("flag").equals("success")) {
                appCountdown.mStart();
            }
        }
        if (type.equals("checkVerify")) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            // The phone is read from the field again, so it is whatever the field holds when the
            // reply arrives; Register2Aty reads it as the "phone" extra.
            if (map.get("flag").equals("success")) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", edit_phone.getText().toString());
                startActivity(Register2Aty.class, bundle);
            } else {
                showShortToast(map.get("message"));
            }
        }
    }

}
