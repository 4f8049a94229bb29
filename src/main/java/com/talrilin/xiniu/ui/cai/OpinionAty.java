package com.talrilin.xiniu.ui.cai;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈
 */
public class OpinionAty extends BasAty {

    @ViewInject(R.id.edit)
    public EditText edit;

    @Override
    public int getLayoutId() {
        return R.layout.caty_opinion;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void requestData() {

    }

    @Event({R.id.imgv_back, R.id.in_tv_right})
    private void onTestBaidulClick(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.in_tv_right:
                // Blank input is rejected here, so the progress dialog only opens when there is
                // text to submit.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    showShortToast("内容不能为空");
                    return;
                }
                startProgressDialog();
                // The Handler posts to the thread that handled the click. After 1500 ms it closes
                // the dialog, shows the success toast and finishes the screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        showShortToast("提交成功");
                        finish();
                    }
                }, 1500);
                break;
        }
    }
}
