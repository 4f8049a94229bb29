/*
 * Sends xUtils HTTP requests asynchronously and routes each outcome to an ApiListener. The
 * caller's type tag is passed through so one listener can tell its requests apart. Failures are
 * split: an HttpException becomes an errorMap for onError, and everything else goes to
 * onExceptionType.
 */
package com.milatec.dink5.mylibrary.net;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过 xUtils 发送请求，结果带上调用者的 type 交给 ApiListener
 */
public class ApiTool {

    public void getApi(RequestParams params, ApiListener apiListener, String type) {
        send(HttpMethod.GET, params, apiListener, type);
    }

    public void postApi(RequestParams params, ApiListener apiListener, String type) {
        send(HttpMethod.POST, params, apiListener, type);
    }

    public void postApiTime(RequestParams params, ApiListener apiListener, String type, int timeout) {
        // Changes the passed RequestParams itself, so reusing the same params keeps this timeout.
        // Connect and read both use the one value.
        params.setConnectTimeout(timeout);
        params.setReadTimeout(timeout);
        send(HttpMethod.POST, params, apiListener, type);
    }

    private void send(HttpMethod method, final RequestParams params, final ApiListener apiListener, final String type) {
        LogUtil.d(method + " " + params.getUri() + " (" + type + ")");
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                apiListener.onComplete(params, result, type);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    // 服务器返回了错误状态码
                    HttpException httpEx = (HttpException) ex;
                    Map<String, String> errorMap = new HashMap<>();
                    errorMap.put("code", String.valueOf(httpEx.getCode()));
                    errorMap.put("message", httpEx.getMessage());
                    // result holds the body the server sent with the error status.
                    errorMap.put("result", httpEx.getResult());
                    apiListener.onError(errorMap, params);
                } else {
                    // Other failures, such as timeouts or no connection, keep the type tag;
                    // onError does not receive it.
                    apiListener.onExceptionType(ex, params, type);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                apiListener.onCancelled(cex);
            }

            // Runs after every outcome; nothing is done here.
            @Override
            public void onFinished() {
            }
        });
    }
}
