/*
 * Sends search requests: a paged keyword search filtered by type, a hot-word list, and a list
 * request to a separate host. The first and last post to the shared index.php endpoint and add the
 * stored token only when Config.isLogin() is true. getExternalList needs no Context and never
 * sends a token. Each call creates its own ApiTool and reports through the listener.
 */
package com.talrilin.xiniu.interfaces;

import android.content.Context;

import com.milatec.dink5.mylibrary.app.Config;
import com.milatec.dink5.mylibrary.commonutils.PreferencesUtils;
import com.milatec.dink5.mylibrary.net.ApiListener;
import com.milatec.dink5.mylibrary.net.ApiTool;

import org.xutils.http.RequestParams;

//搜索相关
public class Search {
	/**
	 * Set in the constructor to the lowercased runtime class name, for example "search".
	 */
	private String module;
	public Search() {
		module = getClass().getSimpleName().toLowerCase();
	}
	/**
	 * keyword, type and page are all sent. page becomes a decimal string, so page 2 is sent as
	 * "2".
	 */
	public void searchSystemData(Context context, String keyword,String type, int page, ApiListener listener) {
		RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
		params.addBodyParameter("service","Index.getSystemData");
		if (Config.isLogin())
			params.addBodyParameter("token", PreferencesUtils.getString(context,"token",""));
		params.addBodyParameter("keyword", keyword);
		params.addBodyParameter("page",String.valueOf(page));
		params.addBodyParameter("type",type);
		new ApiTool().postApi(params, listener, "Index.getSystemData");
	}
	public void getExternalList(ApiListener listener) {
		// Posts to a different host than the other methods, with a fixed "session" value and no
		// "service" field. The postApi tag is "Index.getSystemData11".
		RequestParams params = new RequestParams("http://www.exam.example//rd/tt/list.shtml");
		params.addBodyParameter("session","SESSION_ID_PLACEHOLDER");
		new ApiTool().postApi(params, listener, "Index.getSystemData11");
	}
	//热词
	public void getHotWords(Context context, ApiListener listener) {
		// Only the service and the optional token are sent, so the hot-word result does not depend
		// on any caller input.
		RequestParams params = new RequestParams("http://android.server.example/Public/index.php/");
		params.addBodyParameter("service","Index.getHotWord");
		if (Config.isLogin())
			params.addBodyParameter("token", PreferencesUtils.getString(context,"token",""));
		new ApiTool().postApi(params, listener, "Index.getHotWord");
	}
}
