/*
 * Collects free-text feedback and submits it. Tapping the right header button checks the text,
 * shows a progress dialog and sends the text through Mine with this screen as the callback.
 * onComplete then closes the dialog and either shows the server's message or confirms and
 * finishes.
 */
package com.talrilin.xiniu.ui.cai;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasAty;
import com.talrilin.xiniu.interfaces.Mine;
import com.milatec.dink5.mylibrary.commonutils.JSONUtils;

import java.util.Map;

import org.xutils.http.RequestParams;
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
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.in_tv_right:
                // Blank input stops here with a toast, so no request or progress dialog is
                // started.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    showShortToast("内容不能为空");
                    return;
                }
                startProgressDialog();
                // Passing this as the listener routes the response to onComplete below, which must
                // stop the dialog started just above.
                new Mine().saveFeedback(this, edit.getText().toString(), "", this);
                break;
        }
    }

    @Override
    public void onComplete(RequestParams params, String result, String type) {
        super.onComplete(params, result, type);
        stopProgressDialog();
        Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
        // Only a ret of "200" counts as success; any other value shows the server's msg and keeps
        // the screen open so the text can be sent again.
        if (!map.get("ret").equals("200")) {
            showShortToast(map.get("msg"));
            return;
        }
        showShortToast("提交成功");
        finish();
    }
}
