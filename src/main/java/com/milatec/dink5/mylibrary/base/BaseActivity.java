/*
 * Base for the library's screens. onCreate sets up the font factory, an RxManager, registration
 * with AppManager, the layout and view binding, then calls the subclass hooks in a fixed order;
 * onDestroy undoes each of these. It also acts as the ApiListener for ApiTool requests, closing
 * the progress dialog and showing a toast on failures. It adds helpers for toasts, fragments,
 * starting activities, the status bar and a double-press back exit.
 */
package com.milatec.dink5.mylibrary.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.milatec.dink5.mylibrary.R;
import com.milatec.dink5.mylibrary.app.AppManager;
import com.milatec.dink5.mylibrary.baserx.RxManager;
import com.milatec.dink5.mylibrary.commonutils.ProgressDialogUtils;
import com.milatec.dink5.mylibrary.font.CustomFontCompatDelegate;
import com.milatec.dink5.mylibrary.net.ApiListener;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础 Activity：设置布局，绑定 ButterKnife 与 xUtils 的视图和事件，再依次调用
 * initPresenter、initView、requestData
 */
public abstract class BaseActivity extends AppCompatActivity implements ApiListener {

    /**
     * Time in milliseconds allowed for the second back press when backTwo is set.
     */
    private static final long BACK_TWO_INTERVAL = 2000;

    public RxManager mRxManager;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private boolean backTwo;
    private long lastBackTime;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void requestData();

    /**
     * addFragment 使用的容器 id
     */
    protected int getFragmentContainerId() {
        // Subclasses that call addFragment must override this to return their container view id.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 布局中的 TextView、EditText 换成自定义字体控件
        LayoutInflaterCompat.setFactory(getLayoutInflater(), new CustomFontCompatDelegate());
        // super.onCreate comes after setFactory because AppCompat installs its own inflater
        // factory here, and an inflater accepts only one factory.
        super.onCreate(savedInstanceState);
        // Created before the hooks, so a presenter set up in initPresenter can already add
        // subscriptions.
        mRxManager = new RxManager();
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding looks up views, so it must follow setContentView.
        unbinder = ButterKnife.bind(this);
        x.view().inject(this);
        initPresenter();
        initView();
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from leaking the destroyed window.
        stopProgressDialog();
        // Unsubscribes pending Rx work so no result reaches this destroyed activity.
        mRxManager.clear();
        unbinder.unbind();
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * 为 true 时，需在两秒内按两次返回键才退出
     */
    public void setBackTwo(boolean backTwo) {
        this.backTwo = backTwo;
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastBackTime starts at 0, so the first press always shows the tip. Example: presses at
        // 10000 ms and 11500 ms exit, since 1500 ≤ 2000. A second press at 12500 ms would instead
        // restart the window and show the tip again.
        if (backTwo && now - lastBackTime > BACK_TWO_INTERVAL) {
            lastBackTime = now;
            showShortToast("再按一次退出");
            return;
        }
        super.onBackPressed();
    }

    /**
     * 显示 fragmentClass 的实例（同类只创建一次），隐藏容器中的其他 Fragment
     */
    public void addFragment(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides every fragment the manager holds, not only those in this container.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        // The class name is the tag, so each class gets at most one instance, and bundle is used
        // only when that instance is first created.
        Fragment fragment = manager.findFragmentByTag(fragmentClass.getName());
        if (fragment == null) {
            fragment = Fragment.instantiate(this, fragmentClass.getName(), bundle);
            transaction.add(getFragmentContainerId(), fragment, fragmentClass.getName());
        } else {
            transaction.show(fragment);
        }
        // Does not throw when called after the state was saved, but the change can then be lost if
        // the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void startProgressDialog() {
        // Only one dialog is kept, so an earlier one is dismissed first.
        stopProgressDialog();
        progressDialog = ProgressDialogUtils.creatProgressDialog(this, R.string.loading, true);
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 透明状态栏
     */
    public void SetTranslanteBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void SetStatusBarColor(int color) {
        // setStatusBarColor exists from API 21; on older versions this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void onComplete(RequestParams params, String result, String type) {
        LogUtil.d(type + ": " + result);
    }

    @Override
    public void onError(Map<String, String> errorMap, RequestParams params) {
        stopProgressDialog();
        // errorMap comes from ApiTool, where "message" is the HttpException's message.
        showShortToast(errorMap.get("message"));
    }

    @Override
    public void onExceptionType(Throwable ex, RequestParams params, String type) {
        stopProgressDialog();
        LogUtil.e(type + ": " + ex);
        showShortToast(getString(R.string.no_net));
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        stopProgressDialog();
    }
}
