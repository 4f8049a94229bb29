/*
 * Customer service screen: shows the service number from a string resource and opens the dialer
 * with it when the number is tapped. The back image closes the screen, and both clicks arrive
 * through one xUtils @Event handler.
 */
package com.talrilin.xiniu.ui.cai;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 联系客服：点击电话号码打开拨号界面
 */
public class CustomerServiceAty extends BasAty {

    @ViewInject(R.id.tv_phone)
    public TextView tv_phone;

    @Override
    public int getLayoutId() {
        return R.layout.caty_customer_service;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tv_phone.setText(R.string.customer_service_phone);
    }

    @Override
    public void requestData() {

    }

    @Event({R.id.imgv_back, R.id.tv_phone})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.tv_phone:
                // ACTION_DIAL only fills in the dialer and the user still places the call, so no
                // call permission is needed. Reading the same resource as the label keeps both
                // numbers equal.
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.customer_service_phone))));
                break;
        }
    }
}
