/*
 * Builds requests for the hero list, hero details, the category list, following and unfollowing a
 * user, and follow lists, and sends each through ApiTool.postApi. Every method starts a fresh
 * RequestParams on the same base address and selects the server action with the "service" body
 * field. It then adds its own fields and passes the request, the listener and the service name to
 * a new ApiTool. Nothing is shared between calls except the login check, which decides whether the
 * stored token is attached. The methods return nothing, so any response can reach the caller only
 * through the ApiListener.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import org.xutils.http.RequestParams;

public class Heroes {

    private String module = this.getClass().getSimpleName().toLowerCase();

    /**
     * 获取英雄榜列表
     */
    public void getHeroList(Context context, int page, ApiListener apiListener) {
        // All methods in this class post to this one address and differ only in body fields, so
        // changing the base here affects only this method and must be repeated in each of the
        // others.
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Heroes.getList");
        // The token is attached only when Config reports a login; otherwise the request goes out
        // without a token field at all.
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // The page number is sent as its decimal text, so 2 becomes "2"; no range check is done,
        // and zero or negative values reach the server unchanged.
        params.addBodyParameter("page", String.valueOf(page));
        // The third argument repeats the service name; keep it equal to the service field above
        // when either one changes.
        new ApiTool().postApi(params, apiListener, "Heroes.getList");
    }

    /**
     * 获取英雄详情列表
     */
    public void getHeroDetailList(Context context, String id, String type, int page, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Heroes.getDetailList");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        params.addBodyParameter("page", String.valueOf(page));
        // id and type are passed through unchecked, in whatever form the caller holds them.
        params.addBodyParameter("id", id);
        params.addBodyParameter("type", type);
        new ApiTool().postApi(params, apiListener, "Heroes.getDetailList");
    }

    /**
     * 获取全部分类列表
     */
    public void getCatList(Context context, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Cat.getList");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(params, apiListener, "Cat.getList");
    }

    /**
     * 关注用户
     *
     * @param user_id 要关注的用户id
     */
    public void insertAttend(Context context, String user_id, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "User.insertAttend");
        // user_id is added before the token here and after it elsewhere; each field is sent under
        // its own key, so this order does not change the request.
        params.addBodyParameter("user_id", user_id);
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(params, apiListener, "User.insertAttend");
    }

    /**
     * 取消关注用户
     *
     * @param user_id 要取消关注的用户id
     */
    public void cancelAttend(Context context, String user_id, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "User.cancelAttend");
        params.addBodyParameter("user_id", user_id);
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(params, apiListener, "User.cancelAttend");
    }

    /**
     * 我的关注/关注我的
     *
     * @param type 为"我的关注"时发送 0，否则发送 1
     */
    public void getAttention(Context context, int page, String type, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "User.getAttention");
        params.addBodyParameter("page", String.valueOf(page));
        // The label is compared exactly: only "我的关注" sends type "0", and any other text, including
        // "关注我的" or a misspelling, sends "1". A null type throws NullPointerException here, before
        // the request is posted.
        if (type.equals("我的关注")) {
            params.addBodyParameter("type", "0");
        } else {
            params.addBodyParameter("type", "1");
        }
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(params, apiListener, "User.getAttention");
    }
}
