/*
 * A screen of six tappable rows, each routed through onViewClicked by its view id: one runs an
 * update check, one shows the app name after a short delay, one clears the shared web cache behind
 * a timed progress dialog, and three open other screens. One Handler carries every delayed task,
 * so onDestroyView can drop all of them in a single call.
 */
package com.talrilin.xiniu.ui.cai.frg;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrilin.xiniu.R;
import com.talrilin.xiniu.app.BasFrg;
import com.talrilin.xiniu.app.Constant;
import com.talrilin.xiniu.appconfig.UpdateManager;
import com.talrilin.xiniu.ui.cai.AboutAty;
import com.talrilin.xiniu.ui.cai.CustomerServiceAty;
import com.talrilin.xiniu.ui.cai.OpinionAty;

public class C5Frg extends BasFrg {
    /**
     * Created with the fragment, so it outlives each of its views; every postDelayed below goes
     * through it so that the removal in onDestroyView reaches them all.
     */
    private Handler handler = new Handler();
    @BindView(R.id.imv_haed)
    ImageView imv_haed;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.cfrg_5;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl1:
                // Up to date: a toast; a forced update: the browser; an optional one: its dialog.
                new UpdateManager().check(true);
                break;
            case R.id.rl2:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                    }
                }, 500);
                break;
            // This needs c1Frg to have created its view first, since only it assigns
            // Constant.webView1.
            case R.id.rl3:
                // The web tabs' WebViews share one cache: clearing it through tab 1's clears it for all.
                Constant.webView1.clearCache(true);
                startProgressDialog();
                // The dialog is purely timed: it closes after 1.5 seconds, however long the
                // clearing took.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        Toast.makeText(getActivity(), "清除缓存成功", Toast.LENGTH_SHORT).show();
                    }
                }, 1500);
                break;
            // The last three rows each start another activity from this fragment's host.
            case R.id.rl4:
                startActivity(new Intent(getActivity(), AboutAty.class));
                break;
            case R.id.rl5:
                startActivity(new Intent(getActivity(), OpinionAty.class));
                break;
            case R.id.rl6:
                startActivity(new Intent(getActivity(), CustomerServiceAty.class));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // The delayed toasts need the screen: a user who leaves first gets none.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
