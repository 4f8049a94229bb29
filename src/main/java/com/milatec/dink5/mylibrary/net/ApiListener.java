/*
 * Callbacks for ApiTool requests: a success, a server error status, any other failure, or a
 * cancel.
 */
package com.milatec.dink5.mylibrary.net;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.util.Map;

/**
 * ApiTool 请求结果回调，type 为调用者传入的请求标识
 */
public interface ApiListener {

    /**
     * result is the raw response body text.
     */
    void onComplete(RequestParams params, String result, String type);

    /**
     * 服务器返回错误，errorMap 含 code 与 message
     */
    void onError(Map<String, String> errorMap, RequestParams params);

    /**
     * 无法连接服务器等异常
     */
    void onExceptionType(Throwable ex, RequestParams params, String type);

    void onCancelled(Callback.CancelledException cex);
}
