/*
 * Base for the library's fragments. onCreateView inflates and binds the layout and then calls the
 * subclass hooks; onDestroyView unbinds. Toasts and the progress dialog are forwarded to the host
 * activity. The ApiListener callbacks only log, so subclasses override them to react.
 */
package com.milatec.dink5.mylibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milatec.dink5.mylibrary.net.ApiListener;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础 Fragment：加载布局，绑定 ButterKnife 与 xUtils 的视图和事件，再依次调用
 * initPresenter、initView、requestDatas；提示和进度框交给所在的 BaseActivity
 */
public abstract class BaseFragment extends Fragment implements ApiListener {

    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    public void requestDatas() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        x.view().inject(this, rootView);
        initPresenter();
        initView();
        // Runs on every view creation, so requestDatas repeats whenever the view is rebuilt, for
        // example on return from the back stack.
        requestDatas();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here matters because the view can be destroyed and recreated while the
        // fragment itself lives on.
        unbinder.unbind();
    }

    private BaseActivity host() {
        // Precondition for the forwarding helpers: the fragment must be attached to a
        // BaseActivity, otherwise the cast throws ClassCastException.
        return (BaseActivity) getActivity();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String text) {
        host().showShortToast(text);
    }

    public void showLongToast(String text) {
        host().showLongToast(text);
    }

    public void startProgressDialog() {
        host().startProgressDialog();
    }

    public void stopProgressDialog() {
        host().stopProgressDialog();
    }

    @Override
    public void onComplete(RequestParams params, String result, String type) {
        LogUtil.d(type + ": " + result);
    }

    @Override
    public void onError(Map<String, String> errorMap, RequestParams params) {
        // Unlike BaseActivity, this neither stops the progress dialog nor shows a toast.
        LogUtil.e(params.getUri() + ": " + errorMap);
    }

    @Override
    public void onExceptionType(Throwable ex, RequestParams params, String type) {
        LogUtil.e(type + ": " + ex);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        LogUtil.e("cancelled: " + cex);
    }
}
