/*
 * Update screen that starts downloading the APK named by the "url_down" intent extra as soon as
 * the view is set up. It mirrors DownloadUtils progress in a bar and a percent label.
 */
package com.talrilin.xiniu.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.talrilin.xiniu.appconfig.DownloadUtils;

import java.text.NumberFormat;

import org.xutils.view.annotation.ViewInject;

/**
 * 更新下载：extra "url_down" 为新版安装包地址
 */
public class Main2Aty extends BasAty {

    @ViewInject(R.id.pbProgress2)
    public ProgressBar pbProgress2;
    @ViewInject(R.id.netSpeed2)
    public TextView netSpeed2;

    private NumberFormat numberFormat;

    @Override
    public int getLayoutId() {
        return R.layout.caty_main2;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Percent format with two decimals; in an English locale 0.5 prints as 50.00%.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        pbProgress2.setMax(100);
        // Resets the bar and the label to zero before any progress arrives.
        showProgress(0, 0);
        DownloadUtils downloadUtils = new DownloadUtils(this);
        downloadUtils.setOnProgress(new DownloadUtils.OnProgress() {
            @Override
            public void onProgress(long current, long total) {
                showProgress(current, total);
            }
        });
        downloadUtils.downloadAPK(getIntent().getStringExtra("url_down"));
    }

    @Override
    public void requestData() {

    }

    private void showProgress(long current, long total) {
        // Example: 512 of 1024 bytes gives 0.5, so the bar sits at 50. An unknown total (0 or
        // less) shows 0 instead of dividing by it.
        float fraction = total > 0 ? (float) current / total : 0f;
        pbProgress2.setProgress((int) (fraction * 100));
        netSpeed2.setText(numberFormat.format(fraction));
    }
}
