/*
 * Sends account requests (verification codes, code login, third-party account lookup, merging and
 * binding) and requests for column and suit lists and details. Every method builds a new
 * RequestParams on one shared base address, names the server action in the "service" field and
 * posts it through a new ApiTool with the listener. The account methods never attach the stored
 * token, even for a logged-in user. The list and detail methods attach it only when Config reports
 * a login. No state is kept between calls, and results come back only through the ApiListener.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import org.xutils.http.RequestParams;

public class Lar {

    private String module = this.getClass().getSimpleName().toLowerCase();

    /**
     * 发送验证码
     *
     * @param type      验证码类型
     */
    public void setCode(Context context, String phone, String type, ApiListener apiListener) {
        // Only mobile and type are sent; the Context argument is not used in building the request.
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Passport.sendVerifycode");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("type", type);
        new ApiTool().postApi(params, apiListener,  "Passport.sendVerifycode");
    }

    /**
     * 发送验证码，类型为 bind 时附带 unionId
     */
    public void setCode2(Context context, String phone, String type,String unionId, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Passport.sendVerifycode");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("type", type);
        // unionId is added only when type equals "bind" exactly, case-sensitively; for any other
        // type it is dropped even if non-null, and a null type throws NullPointerException here.
        if(type.equals("bind")){
            params.addBodyParameter("unionId", unionId);
        }
        new ApiTool().postApi(params, apiListener,  "Passport.sendVerifycode");
    }

    public void thirdLogin() {
    }

    /**
     * 检测验证码
     */
    public void checkCode(Context context, String phone,String verifyCode,ApiListener apiListener){
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        // The service field is Passport.quickLogin, so this one request carries both the mobile
        // number and the code under the key vcode.
        params.addBodyParameter("service", "Passport.quickLogin");
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("vcode", verifyCode);
        new ApiTool().postApi(params, apiListener,  "Passport.quickLogin");
    }

    /**
     * 获取第三方账号数据
     */
    public void qqLoginPhone(Context context, String account, String type, String unionId, ApiListener apiListener){
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Passport.getSubData");
        // All three values come straight from the caller; nothing in the request is fixed to a
        // single third-party platform.
        params.addBodyParameter("account",account);
        params.addBodyParameter("type",type);
        params.addBodyParameter("unionId",unionId);
        new ApiTool().postApi(params, apiListener,  "Passport.getSubData");
    }

    /**
     * 合并第三方账号与手机号数据
     */
    public void combineData(Context context, String unionId,String mobile, ApiListener apiListener){
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        // Only mobile and unionId are sent, with no verification code and no token.
        params.addBodyParameter("service", "Passport.combineData");
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("unionId",unionId);
        new ApiTool().postApi(params, apiListener,  "Passport.combineData");
    }

    /**
     * 第三方登录，绑定手机号并提交资料
     */
    public void requestThirdReigsterBound(Context context, String mobile, String vcode, String account, String type, String sex, String avatar, String username,String unionId, ApiListener apiListener) {
        RequestParams param = new RequestParams("http://android.api.example/Public/index.php/");
        // Nine body fields are passed through as given, with no null or format checks; sex and
        // avatar reach the server in whatever form the caller holds them.
        param.addBodyParameter("service", "Passport.loginSubAndMobile");
        param.addBodyParameter("mobile", mobile);
        param.addBodyParameter("vcode", vcode);
        param.addBodyParameter("username", username);
        param.addBodyParameter("avatar", avatar);
        param.addBodyParameter("sex", sex);
        param.addBodyParameter("account", account);
        param.addBodyParameter("type", type);
        param.addBodyParameter("unionId", unionId);
        new ApiTool().postApi(param, apiListener, "Passport.loginSubAndMobile");
    }

    /**
     * 获取专栏列表数据
     */
    public void getCourseData(Context context, int page, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Direct.getList");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        params.addBodyParameter("page", String.valueOf(page));
        // The app_ios_version field is always present here with no value, as in getCourseDetails
        // and the suit requests; getCourseData2 leaves it out.
        params.addBodyParameter("app_ios_version","");
        new ApiTool().postApi(params, apiListener, "Direct.getList");
    }

    /**
     * 获取专栏列表数据
     */
    public void getCourseData2(Context context, int page, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        // Differs from getCourseData only in calling Direct.getNewList and in not sending
        // app_ios_version.
        params.addBodyParameter("service", "Direct.getNewList");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        params.addBodyParameter("page", String.valueOf(page));
        new ApiTool().postApi(params, apiListener, "Direct.getNewList");
    }

    /**
     * 获取专栏详情
     */
    public void getCourseDetails(Context context, String direct_id, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Direct.getDirectDetail");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // The column id goes out under the key direct_id, unlike the suit methods below, which
        // send it as id.
        params.addBodyParameter("direct_id", direct_id);
        params.addBodyParameter("app_ios_version","");
        new ApiTool().postApi(params, apiListener, "Direct.getDirectDetail");
    }

    /**
     * 获取天下单详情
     */
    public void getSuitDetails(Context context, String direct_id, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        params.addBodyParameter("service", "Suit.getSuitDetail");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        // The parameter is named direct_id but is sent under the key id; keep this key if the
        // parameter is renamed.
        params.addBodyParameter("id", direct_id);
        params.addBodyParameter("app_ios_version","");
        new ApiTool().postApi(params, apiListener, "Suit.getSuitDetail");
    }

    /**
     * 获取天下列表
     */
    public void getCourseList(Context context, String direct_id, int page, ApiListener apiListener) {
        RequestParams params = new RequestParams("http://android.api.example/Public/index.php/");
        // This method calls Suit.getList, not a Direct action, and sends direct_id as id together
        // with the page number.
        params.addBodyParameter("service", "Suit.getList");
        if (Config.isLogin()) {
            params.addBodyParameter("token", PreferencesUtils.getString(context, "token", ""));
        }
        params.addBodyParameter("id", direct_id);
        // page is sent as decimal text, e.g. 1 as "1", with no range check here.
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("app_ios_version","");
        new ApiTool().postApi(params, apiListener, "Suit.getList");
    }
}
