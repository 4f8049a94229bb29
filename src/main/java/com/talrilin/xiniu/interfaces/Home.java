/*
 * Builds requests for the home feed, the article list and article detail, collecting and
 * uncollecting items, and the follow count. Each method follows the same steps: new RequestParams
 * on the shared base address, a "service" field naming the server action, the token when Config
 * reports a login, then the method's own fields. A new ApiTool then posts the request with the
 * listener. No fields or caches are kept between calls, so methods can be called in any order.
 * Results come back only through the ApiListener, since every method returns void.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import org.xutils.http.RequestParams;

public class Home {

    private String module = this.getClass().getSimpleName().toLowerCase();

    /**
     * 获取首页动态数据
     */
    public void getIndexList(Context context, int page, ApiListener apiListener) {
        // The action is chosen by the service field below, not by the address, which is the same
        // for every method in this class.
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Index.getList");
        // When no user is logged in, the feed request carries only service and page.
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // page goes out as text, e.g. 3 as "3"; values below one are not rejected here.
        params.addBodyParameter("page", String.valueOf(page));
        new ApiTool().postApi(params, apiListener, "Index.getList");
    }

    /**
     * 获取文章详情(文章)
     */
    public void getArticleDetail(Context context, String id, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Article.articleDetail");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // id is added after the token and is not checked, so an empty or null id is left for the
        // server to handle.
        params.addBodyParameter("id", id);
        new ApiTool().postApi(params, apiListener, "Article.articleDetail");
    }


    /**
     * 收藏
     *
     * @param type_id     收藏对象id
     * @param type        收藏类型
     */
    public void insertCollect(Context context, String type_id, String type, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "User.insertCollect");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // type_id and type together name the collected object; deleteCollect sends the same pair
        // of keys, so the arguments used to collect an item also undo it.
        params.addBodyParameter("type_id", type_id);
        params.addBodyParameter("type", type);
        new ApiTool().postApi(params, apiListener, "User.insertCollect");
    }

    /**
     * 取消收藏
     */
    public void deleteCollect(Context context, String type_id, String type, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "User.deleteCollect");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // Same two fields as insertCollect; only the service name differs.
        params.addBodyParameter("type_id", type_id);
        params.addBodyParameter("type", type);
        new ApiTool().postApi(params, apiListener, "User.deleteCollect");
    }

    /**
     * 批量取消收藏
     */
    public void deleteCollectByIds(Context context, String ids, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "User.deleteNewCollect");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // All ids travel in one string field; this method does not split, count or validate them,
        // so their format is whatever the caller supplies.
        params.addBodyParameter("ids", ids);
        new ApiTool().postApi(params, apiListener, "User.deleteCollect");
    }


    /**
     * 获取文章列表
     */
    public void getArticleList(Context context, int page, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Article.articleList");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // The article list takes only a page number besides the optional token.
        params.addBodyParameter("page", String.valueOf(page));
        new ApiTool().postApi(params, apiListener, "Article.articleList");
    }

    /**
     * 获取关注数量
     */
    public void getFanCount(Context context, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        // This request has no fields besides service and the optional token, so without a login
        // only the service name is sent.
        params.addBodyParameter("service", "User.getFanCount");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(params, apiListener, "User.getFanCount");
    }
}
