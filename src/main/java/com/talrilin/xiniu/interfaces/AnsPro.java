/*
 * Builds POST requests for the question-and-answer features against one shared endpoint, with each
 * request choosing its server operation through the "service" body field. Each request is handed
 * to a new ApiTool along with the caller's ApiListener, so the methods return nothing and results
 * reach the caller only through that listener. Every method adds the stored "token" preference
 * only when Config.isLogin() is true. Paged methods send the page as decimal text. insertQuestion
 * and addAnswer attach local files as numbered image parts, and addAnswer also measures a voice
 * file's length with MediaPlayer before sending it.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * 接口
 * 问答
 */

public class AnsPro {
    private String module = this.getClass().getSimpleName().toLowerCase();

    /**
     * 获取分类列表
     */
    public void getCatList(Context context, ApiListener apiListener) {
        // Every request in this class posts to this same endpoint, and the service field on the
        // next line selects the server operation.
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "Cat.getList");
        // When the user is logged out, the request is sent with no token field at all rather than
        // with an empty one. When logged in, a missing preference falls back to "".
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }

        ApiTool apiTool = new ApiTool();
        // The third argument repeats the service name and is passed to ApiTool along with the
        // request.
        apiTool.postApi(entity, apiListener, "Cat.getList");
    }
    /**
     * 提交问题
     */
    public void insertQuestion(Context context, String parent_cat, String child_cat, String content, String price,
                               String is_anonym,
                               String is_visite, String is_point, String answer_user_id, ArrayList<String> list_img, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "Question.InsertQuestion");
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        entity.addBodyParameter("parent_cat", parent_cat);
        entity.addBodyParameter("child_cat", child_cat);
        entity.addBodyParameter("content", content);
        entity.addBodyParameter("price", price);
        entity.addBodyParameter("is_anonym", is_anonym);
        entity.addBodyParameter("is_visite", is_visite);
        // answer_user_id decides both fields, and the is_point argument is not read.
        // TextUtils.isEmpty treats null and "" alike, so either one sends answer_user_id "0" with
        // is_point "0". A value such as "57" sends answer_user_id "57" with is_point "1".
        if (TextUtils.isEmpty(answer_user_id)) {
            entity.addBodyParameter("answer_user_id", "0");
            entity.addBodyParameter("is_point", "0");
        } else {
            entity.addBodyParameter("answer_user_id", answer_user_id);
            entity.addBodyParameter("is_point", "1");
        }

        // Images are numbered from 1 in list order, so two paths yield parts img_1 and img_2, and
        // a null or empty list adds no image parts. Each path is wrapped in a File without
        // checking that it exists.
        if (list_img != null && list_img.size() > 0) {
            for (int i = 0; i < list_img.size(); i++) {
                entity.addBodyParameter("img_" + (i + 1), new File(list_img.get(i)));
            }
        }

        ApiTool apiTool = new ApiTool();
        // Unlike the other requests in this class, this one goes through postApiTime and passes
        // 60000 as its extra argument.
        apiTool.postApiTime(entity, apiListener, "Question.InsertQuestion", 60000);
    }

    /**
     * 获取特色神兽列表
     */
    public void getSpecialList(Context context, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "QA.specialList");
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "QA.specialList");
    }

    /**
     * 获取超级神兽列表
     */
    public void getGreatList(Context context, int page, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "QA.greatList");
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // The page is sent as its decimal text, so 2 becomes "2", and no range check is made on
        // the client.
        entity.addBodyParameter("page", String.valueOf(page));
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "QA.greatList");
    }

    /**
     * 获取悬赏神兽列表
     */

    public void getOfferList(Context context, int page, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "QA.offerList");
        entity.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "QA.offerList");
    }

    /**
     * 超级神兽问答详情
     */

    public void getGreatDetail(Context context, String question_id, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "QA.greatDetail");
        // The detail methods identify the question by the question_id string exactly as the caller
        // supplies it.
        entity.addBodyParameter("question_id", question_id);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "QA.greatDetail");
    }

    /**
     * 悬赏神兽问答详情
     */

    public void getOfferDetail(Context context, String question_id, int page, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "QA.offerDetail");
        entity.addBodyParameter("question_id", question_id);
        // Paged detail methods send the page alongside question_id in the same decimal form as the
        // list methods.
        entity.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "QA.offerDetail");
    }

    /**
     * 点赞或取消点赞
     */

    public void answerLike(Context context, String question_id, String answer_id, String type, ApiListener apiListener) {
        LogUtil.e("dddddddddddddddddddddddddd" + question_id + "," + answer_id);
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "Answer.answerLike");
        // Question and answer ids are sent together, and type is passed through unchanged with no
        // client-side check of its value.
        entity.addBodyParameter("question_id", question_id);
        entity.addBodyParameter("answer_id", answer_id);
        entity.addBodyParameter("type", type);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "Answer.answerLike");
    }


    /**
     * 获取我的提问列表
     */

    public void getMyQuestions(Context context, int page, String status, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "MyQA.myNewQuestion");
        entity.addBodyParameter("page", String.valueOf(page));
        entity.addBodyParameter("status", status);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "MyQA.myQuestion");
    }

    /**
     * 获取我的偷听列表
     */
    public void getListenList(Context context, int page, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "MyQA.getListen");
        entity.addBodyParameter("page", String.valueOf(page));
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "MyQA.getListen");
    }

    /**
     * 获取我的提问详情
     */
    public void getMyQuestionDetail(Context context, String question_id, int page, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "MyQA.myQuestionDetail");
        entity.addBodyParameter("page", String.valueOf(page));
        entity.addBodyParameter("question_id", question_id);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "MyQA.myQuestionDetail");
    }

    /**
     * 我的回答详情
     */
    public void getMyAnswerDetail(Context context, String question_id, int page, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "AnswerPlatform.getMyDetail");
        entity.addBodyParameter("page", String.valueOf(page));
        entity.addBodyParameter("question_id", question_id);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "AnswerPlatform.getMyDetail");
    }
    /**
     * 悬赏问题详情
     */
    public void getOfferRewardDetail(Context context, String question_id, int page, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "AnswerPlatform.offerRewardDetail");
        entity.addBodyParameter("page", String.valueOf(page));
        entity.addBodyParameter("question_id", question_id);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "AnswerPlatform.offerRewardDetail");
    }
    /**
     * 偷听问题详情
     */
    public void getListenDetail(Context context, String question_id, int page, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "MyQA.getListenDetail");
        entity.addBodyParameter("page", String.valueOf(page));
        entity.addBodyParameter("question_id", question_id);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "MyQA.getListenDetail");
    }

    /**
     * 采纳答案
     */
    public void insertAudit(Context context, String answer_id, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "AnswerAdopt.insertAudit");
        // Adopting an answer sends only the answer id plus the token, and no question id goes with
        // it.
        entity.addBodyParameter("answer_id", answer_id);
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "AnswerAdopt.insertAudit");
    }




    /**
     * 回答问题，上传图片和语音，语音时长按秒计算
     */
    public void addAnswer(Context context, ArrayList<String> list_img, String path,
                          String question_id, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://qa-api.example/Public/index.php/");
        entity.addBodyParameter("service", "Answer.addAnswer");
        if (Config.isLogin()) {
            entity.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // Uses the same img_N numbering from 1 as insertQuestion, and a null or empty list adds no
        // image parts.
        if (list_img != null && list_img.size() > 0) {
            for (int i = 0; i < list_img.size(); i++) {
                entity.addBodyParameter("img_" + (i + 1), new File(list_img.get(i)));
            }
        }
        // A new MediaPlayer is created only to read the voice file's length. Its prepare call is
        // synchronous, so it blocks the calling thread while the file is opened.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);//播放的文件路径
            mediaPlayer.prepare();//让播放器处于可以播放的状态
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The duration is read in milliseconds before release on the next line, because a released
        // player can no longer be queried.
        double d = mediaPlayer.getDuration();//获取时间
        mediaPlayer.release();//释放播放器
        entity.addBodyParameter("question_id", question_id);
        // The voice file is attached under "voice" whether or not its length could be read.
        entity.addBodyParameter("voice", new File(path));
        // Division to whole seconds truncates: 4700 ms gives 4.7, which the cast turns into 4, and
        // a clip shorter than one second becomes 0.
        int time = (int) (d / 1000);
        entity.addBodyParameter("voice_length", "" + time);
        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "Answer.addAnswer");
    }
}
