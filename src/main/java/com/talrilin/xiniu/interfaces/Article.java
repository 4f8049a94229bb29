/*
 * Builds POST requests for creating or editing, hiding, deleting and liking articles, all sent to
 * the same endpoint as the question-and-answer calls. Each request names its server operation in
 * the service field and goes to a new ApiTool with the caller's ApiListener, so results arrive
 * only through that listener. The stored token is added only when Config.isLogin() is true.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * 接口
 * 文章
 */
public class Article {
    private String module = this.getClass().getSimpleName().toLowerCase();

    /**
     * 添加文章，id 不为空时一并提交
     */
    public void addArticle(Context context, String id, String content, String title,String is_private,String is_public  ,ApiListener apiListener) {
        LogUtil.e("pppppppppppppp"+content);
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "Article.addArticle");
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the id field out of the
        // request.
        if (!TextUtils.isEmpty(id)){
            entity.addBodyParameter("id", id);
        }
        entity.addBodyParameter("content", content);
        entity.addBodyParameter("title", title);
        // Both visibility flags are forwarded exactly as given, and the client does not check
        // whether they agree.
        entity.addBodyParameter("is_private", is_private);
        entity.addBodyParameter("is_public", is_public);
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "Article.addArticle");
    }

    /**
     * 设置文章私密
     */
    public void setArticlePrivate(Context context, String article_id, String status,ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "Article.privateArticle");
        // These two calls send the article under the field name id, while likeArticle sends it as
        // article_id.
        entity.addBodyParameter("id", article_id);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // The status value is forwarded unchanged, with no client-side check of which values are
        // allowed.
        entity.addBodyParameter("status", status);
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "Article.privateArticle");
    }

    /**
     * 删除文章
     */
    public void deleteArticle(Context context, String article_id,ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "Article.delArticle");
        entity.addBodyParameter("id", article_id);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "Article.delArticle");
    }

    /**
     * 文章点赞或取消点赞
     */

    public void likeArticle(Context context, String article_id, String type ,ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "Article.ArticleLike");
        entity.addBodyParameter("article_id", article_id);
        // type is passed through unchanged, so the caller's value alone decides between liking and
        // unliking.
        entity.addBodyParameter("type", type);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "Article.ArticleLike");
    }

}
