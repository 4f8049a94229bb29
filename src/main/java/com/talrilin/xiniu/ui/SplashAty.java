/*
 * Shows the splash screen, makes sure storage read and write permissions are granted, then asks
 * for init data through Cai.getInitData with this activity as the callback. A successful response
 * is Base64-decoded, parsed into responseMap, and passed to proceedAfterDelay; error and exception
 * callbacks reach proceedAfterDelay directly. That method holds the splash until 2000 ms after
 * onCreate, then picks the next activity: the update page, a web page, login or main. Denied
 * permissions lead either to asking again or to a dialog that points to the system settings.
 */
package com.talrilin.xiniu.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.talrilin.xiniu.interfaces.Cai;
import com.talrilin.xiniu.ui.cai.encoder.BASE64Decoder;
import com.talrilin.xiniu.ui.lar.LoginAty;
import com.talrilin.xiniu.ui.utils.caiUtils;
import com.talrilin.xiniu.ui.web.Web2Aty;
import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 开屏页面
 */
public class SplashAty extends BasAty {

    /**
     * Set in onCreate and used by proceedAfterDelay to keep the splash up for at least 2000 ms.
     */
    private long startTime;

    /**
     * Each permission is checked on every pass, and only the ones not yet granted are requested.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Cai cai;
    private Map<String, String> responseMap;
    /**
     * Starts true and is only ever cleared, when a permission result comes back denied.
     */
    private boolean isEndbleOpen = true;
    private List<String> mPermissionList = new ArrayList<>();

    /**
     * Cleared when a denied permission should not show a rationale any more, for example after the
     * user chose not to be asked again. That sends the flow to the settings dialog.
     */
    private boolean Isremind = true;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        cai = new Cai();
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a fixed package name is installed, caiUtils.unInstall is called on
        // caiUtils.getPackageName(). goNext checks the same package and then skips the init
        // request.
        if (caiUtils.isAvilible(this, "com.bxvip.app.haocaiaa")) {
            caiUtils.unInstall(this, caiUtils.getPackageName());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs the permission check again when the activity comes back to the front, for example
        // after the settings screen that openPermissions opens.
        initPermissions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        // 设置状态栏透明
        SetTranslanteBar();
        initPermissions();
    }

    public void initPermissions() {
        // Cleared first, so the list holds only the permissions that are missing on this pass.
        mPermissionList.clear();
        //逐个判断是否还有未通过的权限
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {

            if (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(PERMISSIONS_STORAGE[i]);
            }
        }
        // With nothing missing the flow moves straight on. Otherwise the request uses code 101,
        // which onRequestPermissionsResult matches.
        if (mPermissionList.isEmpty() || mPermissionList.size() == 0) {//未授予的权限为empty表示都授予了
            goNext();
        } else {//请求权限方法
            // Below JELLY_BEAN no runtime request is made and the flow continues as if granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                ActivityCompat.requestPermissions(this, permissions, 101);
            } else {
                goNext();
            }
        }
    }

    @Override
    public void onComplete(RequestParams params, String response, String flag) {
        // The literal test is always false, so the whole response body is Base64-decoded. If
        // decoding fails, getFromBASE64 returns null before the parse.
        super.onComplete(params, response, flag);
        stopProgressDialog();
        String rd;
        if ("2".equals("3")) {
            Map<String, String> map_tt = JSONUtils.parseKeyAndValueToMap(response);
            rd = getFromBASE64(map_tt.get("data"));
        } else {
            rd = getFromBASE64(response);
        }
        responseMap = JSONUtils.parseKeyAndValueToMap(rd);
        proceedAfterDelay();
    }

    //延迟
    public void proceedAfterDelay() {
        // Example: a reply at 700 ms posts the next step after 1300 ms, while a reply at 2500 ms
        // navigates at once. The always-false literal means navigateAfterCheck is the path taken.
        long endTime = System.currentTimeMillis();
        long show_length = endTime - startTime;
        if (show_length >= 2000) {
            if ("2".equals("3")) {
                navigateShowUrl();
            } else {
                navigateAfterCheck();
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("2".equals("3")) {
                        navigateShowUrl();
                    } else {
                        navigateAfterCheck();
                    }
                }
            }, 2000 - show_length);
        }
    }

    /**
     * Only a map whose code is "200" can redirect. is_update "1" goes to Main2Aty with update_url
     * as url_down; otherwise is_wap "1" goes to Web2Aty with wap_url; otherwise it goes to login
     * or main. A null map or any other code gives only the login-or-main choice, and each branch
     * finishes the splash.
     */
    public void navigateAfterCheck() {
        // 是否需要登录
        String is_need_login = getResources().getString(R.string.is_need_login);
        if (responseMap != null && "200".equals(responseMap.get("code"))) {
            if ("1".equals(responseMap.get("is_update"))) {
                Bundle location_data = new Bundle();
                location_data.putString("url_down", responseMap.get("update_url"));
                startActivity(Main2Aty.class, location_data);
            } else if ("1".equals(responseMap.get("is_wap"))) {
                Bundle location_data = new Bundle();
                location_data.putString("url", responseMap.get("wap_url"));
                startActivity(Web2Aty.class, location_data);
            } else if (is_need_login.equals("1") && !Config.isLogin()) {
                startActivity(LoginAty.class, null);
            } else {
                startActivity(MainAty.class, null);
            }
            finish();
        } else {
            if (is_need_login.equals("1") && !Config.isLogin()) {
                startActivity(LoginAty.class, null);
            } else {
                startActivity(MainAty.class, null);
            }
            finish();
        }
    }

    /**
     * show_url "1" opens Main2Aty with the map's url value as url_down. Every other case,
     * including a null map, falls back to the login-or-main choice.
     */
    public void navigateShowUrl() {
        // 是否需要登录
        String is_need_login = getResources().getString(R.string.is_need_login);
        if (responseMap != null) {
            if ("1".equals(responseMap.get("show_url"))) {
                Bundle location_data = new Bundle();
                location_data.putString("url_down", responseMap.get("url"));
                startActivity(Main2Aty.class, location_data);
                finish();
            } else {
                if (is_need_login.equals("1") && !Config.isLogin()) {
                    startActivity(LoginAty.class, null);
                } else {
                    startActivity(MainAty.class, null);
                }
                finish();
            }
        } else {
            if (is_need_login.equals("1") && !Config.isLogin()) {
                startActivity(LoginAty.class, null);
            } else {
                startActivity(MainAty.class, null);
            }
            finish();
        }
    }

    /**
     * Returns null for null input and for any decoding exception. The decoded bytes become a
     * String in the platform's default charset.
     */
    public String getFromBASE64(String rd) {
        if (rd == null)
            return null;
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            return new String(decoder.decodeBuffer(rd));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Error callbacks still move on, with responseMap unchanged (null if no reply was parsed), so
     * navigation ends at login or main.
     */
    @Override
    public void onError(Map ex, RequestParams params) {
        super.onError(ex, params);
        proceedAfterDelay();
    }

    @Override
    public void onExceptionType(Throwable ex, RequestParams params, String flag) {
        super.onExceptionType(ex, params, flag);
        proceedAfterDelay();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denied permission clears isEndbleOpen. If every denied one may still show a
        // rationale, the request is made again; otherwise the settings dialog opens. Other request
        // codes go to the superclass.
        if (requestCode == 101) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isEndbleOpen = false;
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequestPermission == false) {
                        Isremind = false;
                    }
                }
            }
            if (isEndbleOpen) {
                goNext();
            } else {
                if (Isremind) {
                    initPermissions();   //再次请求权限
                } else {
                    openPermissions();   //提示用户去设置页面手动开启权限
                }
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.caty_splash;
    }

    //未安装指定应用时请求初始化数据
    public void goNext() {
        if (!caiUtils.isAvilible(this, "com.bxvip.app.haocaiaa")) {
            cai.getInitData(this, getResources().getString(R.string.Ids), "Android", SplashAty.this);
        }
    }

    //打开软件设置界面权限
    public void openPermissions() {
        // The dialog cannot be dismissed without a choice. "去授权" opens this app's system settings
        // page, and onRestart rechecks on return. "继续使用" carries on through goNext without the
        // permissions.
        new AlertDialog.Builder(this)
                .setMessage("获取相关权限失败,将导致部分功能无法正常使用，需要到设置页面手动授权！")
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("继续使用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goNext();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .setCancelable(false).show();
    }
}
