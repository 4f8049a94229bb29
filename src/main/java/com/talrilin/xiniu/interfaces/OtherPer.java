/*
 * Fetches another user's public profile and its Q&A, direct and article tabs. Each method posts to
 * the shared index.php endpoint with an AnswerPlatform service, a user_id naming the profile to
 * view and, where a tab is paged, a page number. The viewer's stored token is added only when
 * Config.isLogin() is true, so the same calls work for logged-out viewers but without a token
 * field. Requests are independent, and responses reach the caller through the listener given to a
 * new ApiTool.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import org.xutils.http.RequestParams;

public class OtherPer {
    /**
     * Set in the constructor to the lowercased runtime class name, "otherper" for this class; no
     * method here reads it.
     */
    private String module;

    public OtherPer() {
        module = getClass().getSimpleName().toLowerCase();
    }

    /**
     * 其他人的主页
     *
     * @param user_id 查看其他人信息传入user_id即可
     */
    public void getHomePage(Context context, String user_id, ApiListener listener) {
        // user_id is the profile being viewed. The token, when present, identifies the viewer, not
        // that profile.
        RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
        params.addBodyParameter("service", "AnswerPlatform.homePage");
        if (Config.isLogin())
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        params.addBodyParameter("user_id", user_id);
        new ApiTool().postApi(params, listener, "AnswerPlatform.homePage");
    }

    /**
     * 其他人的主页 问题
     *
     * @param user_id 查看其他人信息传入user_id即可
     */
    public void getHomePageQa(Context context, String user_id, String keyword, int page, ApiListener listener) {
        // keyword is sent as given, so a null keyword is passed straight to addBodyParameter. page
        // becomes a decimal string, for example 1 becomes "1".
        RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
        params.addBodyParameter("service", "AnswerPlatform.homePageQa");
        if (Config.isLogin())
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("page", String.valueOf(page));
        new ApiTool().postApi(params, listener, "AnswerPlatform.homePageQa");
    }

    /**
     * 其他人的主页 直达
     *
     * @param user_id 查看其他人信息传入user_id即可
     */
    public void getHomePageDirect(Context context, String user_id, int page, ApiListener listener) {
        // Same as getHomePageQa without the keyword field.
        RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
        params.addBodyParameter("service", "AnswerPlatform.homePageDirect");
        if (Config.isLogin())
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("page", String.valueOf(page));
        new ApiTool().postApi(params, listener, "AnswerPlatform.homePageDirect");
    }

    /**
     * 其他人的主页 文章
     *
     * @param user_id 查看其他人信息传入user_id即可
     */
    public void getHomePageArticle(Context context, String user_id, int page, ApiListener listener) {
        // Same request shape as getHomePageDirect, using AnswerPlatform.homePageArticle.
        RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
        params.addBodyParameter("service", "AnswerPlatform.homePageArticle");
        if (Config.isLogin())
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("page", String.valueOf(page));
        new ApiTool().postApi(params, listener, "AnswerPlatform.homePageArticle");
    }
}
