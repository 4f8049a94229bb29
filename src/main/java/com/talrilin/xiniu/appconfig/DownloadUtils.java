/*
 * Downloads an APK over HTTP with xUtils into a fixed file, reports progress to an optional
 * listener, then hands the file to the package installer. downloadAPK chooses the target file and
 * records its path in SPUtil before the request starts. The xUtils callback feeds OnProgress and,
 * on success, calls install. The listener field is read each time a callback fires, so it is
 * whatever setOnProgress last stored.
 */
package com.talrilin.xiniu.appconfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Downloads a new APK of the app and hands it to the system installer.
 */
public class DownloadUtils {

    /**
     * Download progress in bytes; total is 0 or less while unknown.
     */
    public interface OnProgress {
        void onProgress(long current, long total);
    }

    /**
     * Kept for the whole download, because install starts the installer from this activity inside
     * the success callback.
     */
    private Activity activity;
    private OnProgress onProgress;

    public DownloadUtils(Activity activity) {
        this.activity = activity;
    }

    public void setOnProgress(OnProgress onProgress) {
        this.onProgress = onProgress;
    }

    /**
     * Saves url into the app's external files dir (files dir if there is none), keeps the path
     * under "download.path" (UpdateManager deletes the old file) and opens the installer.
     */
    public void downloadAPK(String url) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        final File file = new File(dir, fileName(url));
        // Recorded before the request starts, so the path is kept even if the download later
        // fails.
        SPUtil.putString("download.path", file.getAbsolutePath());

        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(file.getAbsolutePath());
        // Without auto-rename the file lands exactly at the recorded path, replacing any earlier
        // file of that name.
        params.setAutoRename(false);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (onProgress != null) {
                    onProgress.onProgress(current, total);
                }
            }

            @Override
            public void onSuccess(File result) {
                if (onProgress != null) {
                    // Reports the full length as both values, so a listener shows 100% before the
                    // installer opens.
                    onProgress.onProgress(result.length(), result.length());
                }
                install(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("download failed: " + ex.getMessage());
                // Uses the application context from xUtils rather than the activity for the toast.
                Toast.makeText(x.app(), "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type makes the system route this view intent to the package installer.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The last path segment of url when it names an .apk, else "update.apk".
     */
    private static String fileName(String url) {
        // Example: a url whose path ends in /files/new.apk gives new.apk, while one ending in
        // /latest gives update.apk, as does a url with no path at all.
        String path = Uri.parse(url).getLastPathSegment();
        return path != null && path.endsWith(".apk") ? path : "update.apk";
    }
}
