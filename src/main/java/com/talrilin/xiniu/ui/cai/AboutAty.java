/*
 * About screen: fills the xUtils-injected name and version labels from the app_name string and
 * BuildConfig.VERSION_NAME, and closes itself when the back image is tapped.
 */
package com.talrilin.xiniu.ui.cai;

import android.view.View;
import android.widget.TextView;

import com.talrilin.xiniu.BuildConfig;
import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutAty extends BasAty {

    @ViewInject(R.id.tv_app_name)
    public TextView tv_app_name;
    @ViewInject(R.id.tv_version)
    public TextView tv_version;

    @Override
    public int getLayoutId() {
        return R.layout.caty_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tv_app_name.setText(R.string.app_name);
        // The version comes from the build, so it always matches the version name of the running
        // package.
        tv_version.setText("版本号：" + BuildConfig.VERSION_NAME);
    }

    @Override
    public void requestData() {

    }

    @Event({R.id.imgv_back})
    private void onViewClicked(View view) {
        // Only imgv_back is registered with @Event, so this is the only case that can arrive.
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
        }
    }
}
