/*
 * Sends one request from each request class through ApiTool and xUtils to a StubServer on an empty
 * data folder. Every listener call is recorded in answers, keyed by the type the caller passed,
 * and each answer is checked to have come back for the service it asked for. Further cases check
 * that Cai's register and login send the password as POST parameters, that a request with no
 * stored file reaches onError with 404, and that an unreachable port reaches onExceptionType.
 */
package com.talrilin.xiniu.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.JSONUtils;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.talrilin.xiniu.AppDriver;
import com.talrilin.xiniu.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

/** The request classes of interfaces/ through ApiTool and xUtils to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private StubServer server;
    /** What reached the listener, by the caller's type: the answer, or "error:"/"exception:". */
    private final Map<String, String> answers = Collections.synchronizedMap(new LinkedHashMap<>());

    private final ApiListener listener = new ApiListener() {
        @Override
        public void onComplete(RequestParams params, String result, String type) {
            answers.put(type, result);
        }

        @Override
        public void onError(Map<String, String> errorMap, RequestParams params) {
            // onError is given no type, so its entry is keyed by the request's URI instead.
            answers.put(params.getUri(), "error:" + errorMap.get("code"));
        }

        @Override
        public void onExceptionType(Throwable ex, RequestParams params, String type) {
            answers.put(type, "exception:" + ex.getClass().getSimpleName());
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }
    };

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void eachRequestClassReachesItsServiceAndItsAnswerReachesTheListener() throws Exception {
        // The folder is empty, yet the assertions below show that every one of these services
        // answers with ret 200 and its own service name.
        server = AppDriver.serve(Files.createTempDirectory("stub-data"));
        Context context = RuntimeEnvironment.getApplication();
        // Logged in with a stored token, so the requests carry token t-1, as the Heroes.getList
        // check shows.
        Config.setLoginState(true);
        PreferencesUtils.putString(context, "token", "t-1");
        // A real temporary file is needed as the question's image, and it is sent as img_1.
        File image = File.createTempFile("question", ".jpg");
        ArrayList<String> images = new ArrayList<>(Collections.singletonList(image.getPath()));

        new AnsPro().insertQuestion(context, "1", "2", "问题", "5", "0", "1", "0", "", images, listener);
        new Article().likeArticle(context, "a9", "1", listener);
        new Heroes().getHeroList(context, 2, listener);
        new Home().getIndexList(context, 3, listener);
        new Lar().setCode(context, "13800000000", "reg", listener);
        new Mine().saveFeedback(context, "好", "1", listener);
        new Order().createOrder(context, "7", "2", listener);
        new OtherPer().getHomePage(context, "u5", listener);
        new Search().getHotWords(context, listener);
        // Nine calls give nine types, so the wait ends once each call has answered.
        AppDriver.idleUntil(() -> answers.size() == 9);

        // A TreeSet sorts the keys so the check does not depend on reply order; the types are the
        // service names the classes send.
        assertEquals("[AnswerPlatform.homePage, Article.ArticleLike, Heroes.getList, Index.getHotWord, "
                + "Index.getList, Order.createOrder, Passport.sendVerifycode, Question.InsertQuestion, "
                + "User.saveFeedback]", new TreeSet<>(answers.keySet()).toString());
        for (String type : answers.keySet()) {
            // Each answer is JSON with ret 200 and a data object whose service value matches the
            // type it was filed under.
            Map<String, String> answer = JSONUtils.parseKeyAndValueToMap(answers.get(type));
            assertEquals("200", answer.get("ret"));
            assertEquals(type, JSONUtils.parseKeyAndValueToMap(answer.get("data")).get("service"));
        }
        assertEquals("t-1", request("Heroes.getList").params().get("token")); // logged in
        Map<String, String> question = request("Question.InsertQuestion").params();
        assertEquals("qa-api.example", request("Question.InsertQuestion").host());
        assertEquals("0", question.get("answer_user_id"));
        assertTrue(question.get("img_1").startsWith("<file"));
        // Index.getList answers with the page it was given, 3 as passed to getIndexList, inside
        // data.
        assertEquals("3", JSONUtils.parseKeyAndValueToMap(JSONUtils.parseKeyAndValueToMap(
                answers.get("Index.getList")).get("data")).get("page"));
    }

    private StubServer.Request request(String service) {
        // Picks the first logged request whose service parameter matches; get() fails the test
        // when there is none.
        return server.requests().stream().filter(r -> service.equals(r.params().get("service"))).findFirst().get();
    }

    @Test
    public void registerAndLogInSendThePasswordInTheBodyNotInTheUrl() throws Exception {
        server = AppDriver.serve(Files.createTempDirectory("stub-data"));
        // Register and login run one after the other, and each is waited for by its own type.
        new Cai().register("13800000001", "secret1", listener);
        AppDriver.idleUntil(() -> answers.containsKey("toRegister"));
        new Cai().login("13800000001", "secret1", listener);
        AppDriver.idleUntil(() -> answers.containsKey("toLogin"));
        assertEquals("success", JSONUtils.parseKeyAndValueToMap(answers.get("toLogin")).get("flag"));
        // Every logged request from both calls must be a POST with pwd among its params, and the
        // password must not appear in its query string.
        for (StubServer.Request sent : server.requests()) {
            assertEquals("POST", sent.method());
            assertEquals("secret1", sent.params().get("pwd"));
            assertFalse(String.valueOf(sent.query()).contains("secret1"));
        }
    }

    @Test
    public void serverErrorsGoToOnErrorAndUnreachableServersToOnExceptionType() throws Exception {
        server = AppDriver.serve(Files.createTempDirectory("stub-data"));
        new Cai().getHistoryLuckyList(listener); // no stored file: 404
        AppDriver.idleUntil(() -> answers.size() == 1);
        // onError keys its entry by URI, so the value is read without knowing the key.
        assertEquals("error:404", answers.values().iterator().next());

        // Pointing the proxy at port 1 makes the next request fail to connect; getSubjectList
        // reports under type "3".
        AppDriver.proxyTo(1);
        new Cai().getSubjectList(listener);
        AppDriver.idleUntil(() -> answers.containsKey("3"));
        assertTrue(answers.get("3").startsWith("exception:"));
    }
}
