/*
 * Sends order and payment requests: creating an order, paying for it in one of three ways, listing
 * the user's "cat food" balance items and recharging it. Each method builds a new POST to the
 * shared index.php endpoint with a "service" field, adds the stored token only when
 * Config.isLogin() is true, and hands the request to a new ApiTool with the caller's listener. The
 * pay methods need an order_id, which ties them to an order created earlier, and they differ only
 * in the pay_type value and the tag given to postApi.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import org.xutils.http.RequestParams;

public class Order {
	/**
	 * Filled in by the constructor with the lowercased runtime class name, for example "order"; no
	 * method here reads it.
	 */
	private String module;
	public Order() {
		module = getClass().getSimpleName().toLowerCase();
	}
	/**
	 * 创建订单
	 */
	public void createOrder(Context context,String type_id ,String type,ApiListener listener){
		// type_id and type are sent unchanged to Order.createOrder; the server's response goes to
		// the listener.
		RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
		params.addBodyParameter("service","Order.createOrder");
		if (Config.isLogin())
			params.addBodyParameter("token", PreferencesUtils.getString(context,"token",""));
		params.addBodyParameter("type_id", type_id);
		params.addBodyParameter("type", type);
		new ApiTool().postApi(params, listener, "Order.createOrder");
	}
	/**
	 * 支付
	 * 微信支付
	 */
	public void payByWeixin(Context context,String order_id,ApiListener listener){
		// The three pay methods share the Pay.index service. Here pay_type is "weixin", and the
		// tag passed to postApi is "Pay.index.wei".
		RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
		params.addBodyParameter("service","Pay.index");
		if (Config.isLogin())
			params.addBodyParameter("token", PreferencesUtils.getString(context,"token",""));
		params.addBodyParameter("order_id", order_id);
		params.addBodyParameter("pay_type", "weixin");
		new ApiTool().postApi(params, listener, "Pay.index.wei");
	}
	/**
	 * 支付
	 * 支付宝支付
	 */
	public void payByAlipay(Context context,String order_id,ApiListener listener){
		// Same request as payByWeixin except pay_type "alipay" and tag "Pay.index.zhi".
		RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
		params.addBodyParameter("service","Pay.index");
		if (Config.isLogin())
			params.addBodyParameter("token", PreferencesUtils.getString(context,"token",""));
		params.addBodyParameter("order_id", order_id);
		params.addBodyParameter("pay_type", "alipay");
		new ApiTool().postApi(params, listener, "Pay.index.zhi");
	}
	/**
	 * 猫粮列表
	 */
	public void getMyCatFood(Context context,ApiListener listener){
		// Takes no parameters beyond the token, so without a login the request identifies no user.
		RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
		params.addBodyParameter("service","UserRecharge.myCatFood");
		if (Config.isLogin())
			params.addBodyParameter("token", PreferencesUtils.getString(context,"token",""));
		new ApiTool().postApi(params, listener, "UserRecharge.myCatFood");
	}
	/**
	 *  支付
	 *  猫粮支付
	 */
	public void payByCatFood(Context context,String order_id,ApiListener listener){
		// Same request as the other pay methods, with pay_type "catFood" and tag
		// "Pay.index.catFood".
		RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
		params.addBodyParameter("service","Pay.index");
		if (Config.isLogin())
			params.addBodyParameter("token", PreferencesUtils.getString(context,"token",""));
		params.addBodyParameter("order_id", order_id);
		params.addBodyParameter("pay_type", "catFood");
		new ApiTool().postApi(params, listener, "Pay.index.catFood");
	}
	/**
	 * 猫粮充值
	 */
	public void rechargeCatFood(Context context,String type,String type_id,ApiListener listener){
		// Sends type before type_id, which is the reverse of the parameter order in createOrder's
		// body; both values pass through unchanged.
		RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
		params.addBodyParameter("service","UserRecharge.catFood");
		if (Config.isLogin())
			params.addBodyParameter("token", PreferencesUtils.getString(context,"token",""));
		params.addBodyParameter("type", type);
		params.addBodyParameter("type_id", type_id);
		new ApiTool().postApi(params, listener, "UserRecharge.catFood");
	}
}
