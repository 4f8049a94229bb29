/*
 * Sends account requests (send code, check code, register, login) to a user service, plus an
 * init-data request and three data fetches. Each request goes to a new ApiTool with the caller's
 * ApiListener. The transport differs between methods: some put their fields in a POST body, others
 * send them as GET query parameters, and the three data fetches use fixed addresses with no added
 * parameters. No method in this class attaches a login token.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;

import com.talrilin.xiniu.R;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.http.RequestParams;

/**
 * 接口 账号
 */

public class Cai {
    private String module = this.getClass().getSimpleName().toLowerCase();


    /**
     * 获取初始数据
     *
     * @param apiListener 返回监听
     */
    public void getInitData(Context context, String appid, String type, ApiListener apiListener) {
        // The base address comes from the CBASE_URL string resource rather than a literal. The
        // same appid value is sent twice, under both appid and app_id.
        RequestParams entity = new RequestParams(context.getResources().getString(R.string.CBASE_URL));
        entity.addQueryStringParameter("appid", appid);
        entity.addQueryStringParameter("app_id", appid);
        entity.addQueryStringParameter("type", type);
        ApiTool apiTool = new ApiTool();
        apiTool.getApi(entity, apiListener, "get_init_data");
    }

    /**
     * 时时彩投注参考
     */
    public void getLotteryReference(ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://www.01iv.com/cqsscweb/luck/THistoryLuck/cqsscquerybettingreference?dateType=1");

        ApiTool apiTool = new ApiTool();
        // The name passed here is "2", and the next two methods pass "3" and "4", rather than a
        // service name.
        apiTool.getApi(entity, apiListener, "2");
    }

    /**
     * 时时彩专题列表
     */
    public void getSubjectList(ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://www.01iv.com/cqsscweb/subject/bookSubject/list/module/5?start=0&count=10");

        ApiTool apiTool = new ApiTool();
        apiTool.getApi(entity, apiListener, "3");
    }

    /**
     * 时时彩历史开奖列表
     */
    public void getHistoryLuckyList(ApiListener apiListener) {
        // The date is the device's current day, formatted with Locale.US so the digits stay ASCII
        // whatever the device locale is.
        RequestParams entity = new RequestParams("http://www.01iv.com/cqsscweb/luck/THistoryLuck/cqsscqueryhistoryLuckyList?date="
                + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + "&start=0&count=1000");

        ApiTool apiTool = new ApiTool();
        apiTool.getApi(entity, apiListener, "4");
    }

    /**
     * 获取验证码
     *
     * @param mobile      手机号
     * @param apiListener 返回监听
     */
    public void getCode(String mobile, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://user-api.example/index.php/RegisterLog/sendVerify");
        // type is fixed at "1" both here and in checkCode.
        entity.addBodyParameter("type", "1");
        entity.addBodyParameter("mobile", mobile);


        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "sendVerify");
    }

    /**
     * 校验验证码
     *
     * @param mobile      手机号
     * @param verify      验证码
     * @param apiListener 返回监听
     */
    public void checkCode(String mobile, String verify, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://user-api.example/index.php/RegisterLog/checkVerify");
        // Unlike getCode, this check sends its fields as GET query parameters and names the phone
        // number account rather than mobile.
        entity.addQueryStringParameter("type", "1");
        entity.addQueryStringParameter("account", mobile);
        entity.addQueryStringParameter("verify", verify);


        ApiTool apiTool = new ApiTool();
        apiTool.getApi(entity, apiListener, "checkVerify");
    }

    /**
     * 注册
     *
     * @param mobile      手机号
     * @param pwd         密码
     * @param apiListener 返回监听
     */
    public void register(String mobile, String pwd, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://user-api.example/index.php/RegisterLog/toRegister");
        entity.addBodyParameter("account", mobile);
        entity.addBodyParameter("pwd", pwd);
        // The password is sent as both pwd and re_pwd, so the confirmation always matches, and
        // code is always sent empty.
        entity.addBodyParameter("re_pwd", pwd);
        entity.addBodyParameter("code", "");

        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "toRegister");
    }

    /**
     * 登录
     *
     * @param mobile      手机号
     * @param pwd         密码
     * @param apiListener 返回监听
     */
    public void login(String mobile, String pwd, ApiListener apiListener) {
        RequestParams entity = new RequestParams("http://user-api.example/index.php/RegisterLog/toLogin");
        // Login uses the same account and pwd field names as register and sends them as POST body
        // fields.
        entity.addBodyParameter("account", mobile);
        entity.addBodyParameter("pwd", pwd);


        ApiTool apiTool = new ApiTool();
        apiTool.postApi(entity, apiListener, "toLogin");
    }
}
