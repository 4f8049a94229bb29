/*
 * Personal centre screen: on setup it reads the "nickname" preference through PreferencesUtils
 * into an xUtils-injected label. Its back image closes the screen.
 */
package com.talrilin.xiniu.ui.cai;

import android.view.View;
import android.widget.TextView;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人中心：显示登录时保存的昵称
 */
public class cLeftAty extends BasAty {

    @ViewInject(R.id.tv_nickname)
    public TextView tv_nickname;

    @Override
    public int getLayoutId() {
        return R.layout.caty_left;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The empty default leaves the label blank when no nickname has been saved.
        tv_nickname.setText(PreferencesUtils.getString(this, "nickname", ""));
    }

    @Override
    public void requestData() {

    }

    @Event({R.id.imgv_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
        }
    }
}
