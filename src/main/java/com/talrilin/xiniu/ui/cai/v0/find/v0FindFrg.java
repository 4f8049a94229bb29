/*
 * Shows a fixed menu whose five tiles each open another screen. Nothing is loaded, so the
 * presenter and view setup hooks stay empty and only the click handler does any work.
 */
package com.talrilin.xiniu.ui.cai.v0.find;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasFrg;
import com.talrilin.xiniu.ui.cai.v0.v0MsgtAty;
import com.talrilin.xiniu.ui.cai.v0.v0OpenPrizeAty;
import com.talrilin.xiniu.ui.web.WebAty;

public class v0FindFrg extends BasFrg {

    @Override
    protected int getLayoutResource() {
        return R.layout.cv0frg_find;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * An id added to this list but given no case below does nothing when tapped, because the
     * switch has no default branch.
     */
    @OnClick({R.id.relay_01, R.id.relay_04, R.id.relay_02, R.id.relay_03, R.id.relay_05})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relay_01:
                startActivity(v0OpenPrizeAty.class);
                break;
            case R.id.relay_04:
                startActivity(v0ForecastAty.class);
                break;
            case R.id.relay_02:
                // WebAty gets its page through the "url" and "title" extras, and the two web tiles
                // differ only in those values. relay_03 opens the same page as imgv_data in
                // v0MatchFrg.
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "http://5.9188.com/activity/ttjx/index.html");
                bundle1.putString("title", "天天推球");
                startActivity(WebAty.class, bundle1);
                break;
            case R.id.relay_03:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "http://5.9188.com/zqzlk/index.html");
                bundle2.putString("title", "资料库");
                startActivity(WebAty.class, bundle2);
                break;
            case R.id.relay_05:
                startActivity(v0MsgtAty.class);
                break;
        }
    }

}
