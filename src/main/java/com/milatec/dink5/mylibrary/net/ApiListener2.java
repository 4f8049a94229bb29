/*
 * Callbacks for RxSubscriber requests, carrying the response text or an error message.
 */
package com.milatec.dink5.mylibrary.net;

/**
 * RxSubscriber 请求结果回调，url 与 isWhich 区分请求
 */
public interface ApiListener2 {

    void onComplete(String url, int isWhich, String result);

    void onError(String url, int isWhich, String msg);
}
