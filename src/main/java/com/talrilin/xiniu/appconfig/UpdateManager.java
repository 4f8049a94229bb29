/*
 * Checks a remote version service and drives the app update flow. check() deletes any earlier
 * downloaded APK, posts a version request, saves the returned version name and patch number to
 * preferences, then compares the server version number with the installed versionCode. Results go
 * to an optional checkVersionListen as status strings; with no listener, an optional newer version
 * opens a dialog, while a forced one opens the URL in a browser. update() lets callers choose the
 * download, browser or dialog path directly. Dialogs and intents use the AppManager top activity,
 * so one must be in the foreground.
 */
package com.talrilin.xiniu.appconfig;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talrilin.xiniu.R;
import com.milatec.dink5.mylibrary.app.AppManager;
import com.milatec.dink5.mylibrary.app.WeApplication;
import com.milatec.dink5.mylibrary.commonutils.JSONUtils;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdateManager {
    /**
     * These are the keys update() accepts; any other string matches no case and does nothing.
     */
    public final static String FoceUpdate = "foceupdate";
    public final static String BackGroundUpdate = "backgroundupdate";
    public final static String BrowSerUpdate = "browserupdate";

    /**
     * Receives "0" when the request is cancelled or fails, and "1" for a non-200 ret, an
     * up-to-date app, or an optional update; a forced update reports nothing.
     */
    public  interface checkVersionListen {
        //status
        void checkVerssion(String status);

    }

    private checkVersionListen checkVersionListen;

    public void setCheckVersionListen(UpdateManager.checkVersionListen checkVersionListen) {
        this.checkVersionListen = checkVersionListen;
    }

    /**
     * hasHint only controls the toast shown when the app is already current; it does not change
     * any other outcome.
     */
    public void check(final boolean hasHint) {
        // Runs before the request, so a stored APK from an earlier download is removed even if the
        // check later fails.
        removeOldApk();
        final RequestParams params = new RequestParams("http://update.example/Public/index.php/");
        params.addBodyParameter("service", "System.getVersion");

        ApiTool apiTool = new ApiTool();
        apiTool.getApi(params, new ApiListener() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (checkVersionListen != null) {
                    checkVersionListen.checkVerssion("0");
                }
            }

            @Override
            public void onComplete(RequestParams params, String result, String type) {

                final Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
                // Only a ret of exactly "200" goes on; anything else reports "1" and returns
                // before preferences are written.
                if (!map.get("ret").equals("200")) {
                    if (checkVersionListen != null) {
                        checkVersionListen.checkVerssion("1");
                    }
                    return;
                }
                Map<String, String> data_map = JSONUtils.parseKeyAndValueToMap(map.get("data"));

                int versionCode = getVersionCode();
                // app_android_version_num and app_android_patch must hold numeric text, since both
                // go through Integer.parseInt.
                int app_android_version_num = Integer.parseInt(data_map.get("app_android_version_num"));
                String app_android_version = data_map.get("app_android_version");
                // app_android_update is a semicolon list of version names that must update; for
                // example, "1.9;1.10" with installed versionName "1.10" sets mustUpdate to 1.
                String[] split = data_map.get("app_android_update").split(";");
                int mustUpdate = 0;
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals(getVersionName()))
                        mustUpdate = 1;
                }
                // Saved before the comparison, so preferences hold the latest server values
                // whether or not an update follows.
                PreferencesUtils.putString(WeApplication.getAppContext(), "app_android_version", app_android_version);
                PreferencesUtils.putInt(WeApplication.getAppContext(), "app_android_patch", Integer.parseInt(data_map.get("app_android_patch")));
                LogUtil.e("versionCode=" + versionCode + ",app_android_version_num=" + app_android_version_num);
                // A server number of 3 with installed versionCode 3 counts as current; a server
                // number of 4 would count as newer.
                if (app_android_version_num <= versionCode) {
                    if (checkVersionListen != null) {
                        checkVersionListen.checkVerssion("1");
                    }
                    if (hasHint) {
                        Toast.makeText(x.app(), "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //优先级级立即更新
                    if (data_map.get("app_android_sure").equals("1") || mustUpdate == 1) {
                        // Forced when app_android_sure is "1" or the installed name is listed;
                        // this path skips both the listener and the dialog.
                        browerUpdate(data_map.get("app_url"));
                    } else {
                        // With a listener set, the caller decides what to do; the dialog appears
                        // only when none is set, and it gets the raw data JSON so it can read
                        // app_android_content.
                        if (checkVersionListen != null) {
                            checkVersionListen.checkVerssion("1");
                        } else {
                            showBuilder(map.get("data"), data_map.get("app_url"));
                        }
                    }


                }
            }

            @Override
            public void onError(Map<String, String> errorMap, RequestParams requestParams) {
                if (checkVersionListen != null) {
                    checkVersionListen.checkVerssion("0");

                }

            }

            @Override
            public void onExceptionType(Throwable throwable, RequestParams params, String type) {
                if (checkVersionListen != null) {
                    checkVersionListen.checkVerssion("0");

                }
            }
        }, "");
    }

    /**
     * BackGroundUpdate shows the confirm dialog instead of downloading; FoceUpdate downloads in
     * place; BrowSerUpdate opens the URL at once.
     */
    public void update(String url, String updateType) {

        switch (updateType) {
            case FoceUpdate:
                startDownload(url);
                break;
            case BrowSerUpdate:
                browerUpdate(url);
                break;
            case BackGroundUpdate:
                showBuilder("", url);
                break;
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW, started from the current top activity.
     */
    public void browerUpdate(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        AppManager.getInstance().getTopActivity().startActivity(intent);
    }


    /**
     * result is JSON whose app_android_content, when non-empty, replaces the layout's description
     * text; the null check covers input that yields no map.
     */
    public void showBuilder(String result, final String url) {
        final Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
        View view = View.inflate(AppManager.getInstance().getTopActivity(), R.layout.dlg_update, null);
        TextView tv_content = view.findViewById(R.id.update_description);
        TextView tv_no = view.findViewById(R.id.buildeexti_tv_no);
        TextView tv_ok = view.findViewById(R.id.builderexit_tv_ok);
        final Dialog dialog = new Dialog(AppManager.getInstance().getTopActivity(), R.style.dialog);
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("app_android_content"))) {
                tv_content.setText(map.get("app_android_content"));
            }
        }
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                browerUpdate(url);
            }
        });
        dialog.setContentView(view);
        // The dialog is not cancelable, so back presses and outside touches do nothing; only the
        // two buttons close it, and only OK opens the URL.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void startDownload(String url) {
        // Downloads only on API levels below 23 (M); on newer releases this method starts nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            downloadFile(url);

        }
    }
    /**
     * The path comes from the SPUtil key download.path; a file is deleted only if it exists and is
     * a regular file, and a failed delete is not reported.
     */
    private void removeOldApk() {
        File oldApk = new File(SPUtil.getString("download.path", ""));
        if (oldApk.exists() && oldApk.isFile())
            oldApk.delete();
    }
    /**
     * synchronized on this UpdateManager, so two threads calling through one instance enter it one
     * after the other.
     */
    private synchronized void downloadFile(String url) {
        DownloadUtils downloadUtils = new DownloadUtils(AppManager.getInstance().getTopActivity());
        downloadUtils.downloadAPK(url);
    }


    /**
     * Returns the installed versionName that check() matches against the forced-update list; a
     * failed lookup returns an empty string.
     */
    private String getVersionName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return packageInfo.versionName;
    }

    /**
     * Falls back to 0 when the package lookup fails, so any positive server version number then
     * counts as newer.
     */
    private int getVersionCode() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        return packageInfo.versionCode;
    }

}
