/*
 * Bridges an RxJava subscription to an ApiListener2 callback and tags every callback with the
 * request url and the integer isWhich. When showDialog is set, onStart opens a loading dialog, and
 * onCompleted or onError dismisses it. onNext hands t.toString() to the listener's onComplete.
 * onError reports either the no-network string or the throwable's own message.
 */
package com.milatec.dink5.mylibrary.baserx;

import android.app.ProgressDialog;
import android.content.Context;

import com.milatec.dink5.mylibrary.R;
import com.milatec.dink5.mylibrary.app.WeApplication;
import com.milatec.dink5.mylibrary.commonutils.NetWorkUtils;
import com.milatec.dink5.mylibrary.commonutils.ProgressDialogUtils;
import com.milatec.dink5.mylibrary.net.ApiListener2;

import org.xutils.common.util.LogUtil;

import rx.Subscriber;

public class RxSubscriber<T> extends Subscriber<T> {

    private Context mContext;
    private String msg;
    private boolean showDialog = true;
    private ProgressDialog mDialog;
    private String url;

    private int isWhich;

    private ApiListener2 apiListener;

    @Override
    public void onCompleted() {
        LogUtil.e("onCompleted");
        if (showDialog && mDialog != null) {
            mDialog.dismiss();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e("onStart");
        if (showDialog) {
            try {
                // A failure while creating the dialog is only printed, which leaves mDialog null,
                // so the null checks in onCompleted and onError skip the dismiss.
                mDialog=ProgressDialogUtils.creatProgressDialog(mContext, msg, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    public RxSubscriber(int isWhich, String url, boolean showDialog, Context context, ApiListener2 apiListener) {
        this.isWhich = isWhich;
        this.url = url;
        this.showDialog = showDialog;
        this.mContext = context;
        this.apiListener = apiListener;
        // The loading text comes from the application context rather than the passed context,
        // which is used only to build the dialog.
        msg = WeApplication.getAppContext().getString(R.string.loading);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("onError" + e.getMessage());

        if (showDialog && mDialog != null) {
            mDialog.dismiss();
        }
        e.printStackTrace();
        // A lost connection is reported first, whatever the error type; other errors reach the
        // listener with their own message.
        if (!NetWorkUtils.isNetConnected(WeApplication.getAppContext())) {
            LogUtil.e("onError2"+e.getMessage());
            apiListener.onError(url,isWhich,WeApplication.getAppContext().getString(R.string.no_net));
        } else if (e instanceof ServerException) {
            LogUtil.e("onError3"+e.getMessage());
            apiListener.onError(url, isWhich, e.getMessage());
        } else {
            LogUtil.e("onError4"+e.getMessage());
            apiListener.onError(url, isWhich, e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
    LogUtil.e("onNext"+t.toString());
        // Rx calls onNext once per emitted item, so a stream with several items reaches the
        // listener's onComplete several times, while the dialog stays open until onCompleted.
        apiListener.onComplete(url,isWhich,t.toString());
    }
}
