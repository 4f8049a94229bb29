/*
 * Builds and sends POST requests for the signed-in user's own account screens: feedback,
 * favourites, profile edits, Q&A platform lists, articles, wallet, messages and recharge history.
 * Each method creates a new RequestParams for the same index.php endpoint and sets "service" to
 * choose the server action. It adds the stored token only while Config.isLogin() is true, appends
 * its own fields, and passes the request and the caller's ApiListener to a new ApiTool through
 * postApi. No state is kept between calls, so the methods can be called in any order, and none of
 * them returns a value.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import java.io.File;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class Mine {
    /**
     * Holds the lowercased simple name of the runtime class, so "mine" for a plain Mine instance;
     * a subclass would produce its own name here.
     */
    private String module = getClass().getSimpleName().toLowerCase();

    /**
     * 提交意见反馈
     *
     * @param content  反馈内容
     */
    public void saveFeedback(Context context, String content, String type_id, ApiListener listener) {
        // Every method in this class posts to this one endpoint; only the "service" field tells
        // the server which action is meant.
        RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
        params.addBodyParameter("service", "User.saveFeedback");
        // When Config.isLogin() is false the token field is left out entirely rather than sent
        // empty.
        if (Config.isLogin())
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        params.addBodyParameter("content", content);
        params.addBodyParameter("type_id", type_id);

        // The third argument repeats the service name and goes to postApi along with the listener.
        new ApiTool().postApi(params, listener, "User.saveFeedback");
    }

    /**
     * 新增收藏关注文件
     */
    public void addCollect(Context context, String type_id, ApiListener listener) {
        // Same request as addCollectOfType with type fixed to "2".
        RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
        params.addBodyParameter("service", "User.insertCollect");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        params.addBodyParameter("type_id", type_id);
        // Hard-coded type; removeCollect sends the same "2", so the two calls act on the same kind
        // of favourite.
        params.addBodyParameter("type", "2");
        new ApiTool().postApi(params, listener, "User.insertCollect");
    }

    /**
     * 新增收藏
     */
    public void addCollectOfType(Context context, String type_id, String type, ApiListener listener) {
        // The caller chooses the type. To undo this later, pass the same type_id and type to
        // removeCollectOfType.
        RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
        params.addBodyParameter("service", "User.insertCollect");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        params.addBodyParameter("type_id", type_id);
        params.addBodyParameter("type", type);
        new ApiTool().postApi(params, listener, "User.insertCollect");
    }

    /**
     * 删除收藏关注文件
     */
    public void removeCollect(Context context, String type_id, ApiListener listener) {
        // Mirror of addCollect: same fields and fixed type "2", but it calls User.deleteCollect.
        RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
        params.addBodyParameter("service", "User.deleteCollect");
        if (Config.isLogin())
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        params.addBodyParameter("type_id", type_id);
        params.addBodyParameter("type", "2");
        new ApiTool().postApi(params, listener, "User.deleteCollect");
    }

    /**
     * 删除收藏
     */
    public void removeCollectOfType(Context context, String type_id, String type, ApiListener listener) {
        // Mirror of addCollectOfType using User.deleteCollect; type is passed through unchanged.
        RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
        params.addBodyParameter("service", "User.deleteCollect");
        if (Config.isLogin())
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        params.addBodyParameter("type_id", type_id);
        params.addBodyParameter("type", type);
        new ApiTool().postApi(params, listener, "User.deleteCollect");
    }

    /**
     * 更新用户帐号信息
     */
    public void updateUserField(Context context, String key, String value, ApiListener listener) {
        // Updates one profile field per call as a type_name/type_value pair. For example, key
        // "nickname" with value "Tom" sends type_name=nickname and type_value=Tom.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "User.saveUser");
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        param.addBodyParameter("type_name", key);
        // A null key throws NullPointerException here, before any request is built.
        if (key.equals("avatar")) {
            // 头像以文件形式上传，value 为本地文件路径
            param.addBodyParameter("type_value", "");
            LogUtil.e("ddd" + value);
            // The path is only wrapped in a File here and is not checked for existence before it
            // is attached as the "avatar" part.
            param.addBodyParameter("avatar", new File(value));
        } else {
            param.addBodyParameter("type_value", value);
        }
        new ApiTool().postApi(param, listener, "User.saveUser");
    }

    /**
     * 提现详细列表
     */
    public void getPayList(Context context, int page, ApiListener listener) {
        // Withdrawal history, one page at a time; the int page is sent as a decimal string, so
        // page 2 becomes "2".
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "User.payNewList");
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        param.addBodyParameter("page", String.valueOf(page));
        new ApiTool().postApi(param, listener, "User.payList");
    }

    /**
     * 收藏关注列表
     */
    public void getCollectList(Context context, String type, int page, ApiListener listener) {
        // The type string is passed through unchanged as the filter for which kind of favourites
        // are listed.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "User.getNewCollect");
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        param.addBodyParameter("page", String.valueOf(page));
        param.addBodyParameter("type", type);
        new ApiTool().postApi(param, listener, "User.getCollect");
    }

    /**
     * 开通问答
     */
    public void openQa(Context context, String cat_id, String app_des, String price, ApiListener listener) {
        // cat_id, app_des and price are sent exactly as given, so no number parsing or validation
        // happens on the client.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "QA.openQA");
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        param.addBodyParameter("cat_id", cat_id);
        param.addBodyParameter("app_des", app_des);
        param.addBodyParameter("price", price);
        // is_append is always "0" from this method.
        param.addBodyParameter("is_append", "0");
        new ApiTool().postApi(param, listener, "QA.openQA");
    }

    /**
     * 绑定微信账号
     */
    public void bindWeixinAccount(Context context, String username, String avatar, String unionId, ApiListener listener) {
        // avatar is sent here as a plain string field, unlike updateUserField, which uploads a
        // local file.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "Passport.bindWeixin");
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        param.addBodyParameter("username", username);
        param.addBodyParameter("avatar", avatar);
        param.addBodyParameter("unionId", unionId);
        new ApiTool().postApi(param, listener, "Passport.bindWeixin");
    }

    /**
     * 我的开通问答平台
     */
    public void getMyPlatform(Context context, ApiListener listener) {
        // Sends only the service and, when logged in, the token. Without a login the request
        // carries no user-specific field.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "MyQA.myPlateForm");
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "MyQA.myPlateForm");
    }

    /**
     * 我的回复问答列表
     */
    public void getMyAnswerPlatformList(Context context, String status, int page, ApiListener listener) {
        // status and page are added before the token; from here to the end of the class the token
        // is appended last, after the call's own fields.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "AnswerPlatform.getMyList");
        param.addBodyParameter("status", status);
        param.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "AnswerPlatform.getMyList");
    }

    /**
     * 我提问的悬赏列表
     */
    public void getOfferRewardList(Context context, String status, int page, ApiListener listener) {
        // Same shape as getMyAnswerPlatformList, with status and page, but it calls
        // AnswerPlatform.offerReward.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "AnswerPlatform.offerReward");
        param.addBodyParameter("status", status);
        param.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "AnswerPlatform.offerReward");
    }

    /**
     * 忽略问题
     */
    public void ignoreQuestion(Context context, String question_id, ApiListener listener) {
        // Identifies the question only by question_id.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "AnswerPlatform.ignoreClick");
        param.addBodyParameter("question_id", question_id);
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "AnswerPlatform.ignoreClick");
    }

    /**
     * 置顶问题
     */
    public void topQuestion(Context context, String question_id,String type, ApiListener listener) {
        // type is passed through unchanged alongside question_id.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "AnswerPlatform.topQuestion");
        param.addBodyParameter("question_id", question_id);
        param.addBodyParameter("type", type);
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "AnswerPlatform.topQuestion");
    }

    /**
     * 我的直达列表
     */
    public void getMyDirectList(Context context, int page, ApiListener listener) {
        // Paged list; page is converted with String.valueOf, so 1 becomes "1".
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "Direct.myDirectList");
        param.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "Direct.myDirectList");
    }

    /**
     * 我的文章列表
     */
    public void getMyArticleList(Context context, int page, ApiListener listener) {
        // Same paging pattern as getMyDirectList, using Article.myArticleList.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "Article.myArticleList");
        param.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "Article.myArticleList");
    }

    /**
     * 我的草稿箱文章列表
     */
    public void getMyDraftArticleList(Context context, int page, ApiListener listener) {
        // Drafts use their own service, Article.myDraftArticleList, with the same page field.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "Article.myDraftArticleList");
        param.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "Article.myDraftArticleList");
    }

    /**
     * 我的钱包
     */
    public void getWallet(Context context,int page,ApiListener listener){
        // The wallet request is paged in the same way as the list calls.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "User.wallet");
        param.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "User.wallet");
    }

    /**
     * 我的消息首页
     */
    public void getMessageList(Context context,int page,ApiListener listener){
        // First page of the message home list when page is 1; later pages follow the same pattern.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "Message.getMessage");
        param.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "Message.getMessage");
    }

    /**
     * 消息详情
     */
    public void getMessageDetail(Context context,String cat_id,int page,ApiListener listener){
        // cat_id selects which message category's details are returned, together with the page.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "Message.getDetailMessage");
        param.addBodyParameter("page", String.valueOf(page));
        param.addBodyParameter("cat_id", cat_id);
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "Message.getDetailMessage");
    }

    /**
     * 猫粮明细
     */
    public void getRechargeLog(Context context,int page,ApiListener listener){
        // Paged history from the UserRecharge service rather than User.
        RequestParams param = new RequestParams("http://android.server.example/Public/index.php/");
        param.addBodyParameter("service", "UserRecharge.rechargeLog");
        param.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            param.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        new ApiTool().postApi(param, listener, "UserRecharge.rechargeLog");
    }



}
