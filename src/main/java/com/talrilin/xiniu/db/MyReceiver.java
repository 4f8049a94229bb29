/*
 * Receives push-service broadcasts, tells them apart by the intent action string, and for most
 * actions only logs the extra that action carries. The one action with an effect is a tapped
 * notification, which opens MainAty when Config.isLogin() is true. printBundle builds the text of
 * the log line written before dispatch, reading known keys with their typed getter and expanding
 * the extra JSON payload field by field.
 */
package com.talrilin.xiniu.db;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talrilin.xiniu.ui.MainAty;
import com.milatec.dink5.mylibrary.app.Config;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {


		// The whole bundle is logged for every action, including actions that reach the final else
		// branch.
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// getInt returns 0 when the notification id extra is absent, so a missing id is logged
			// as 0.
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			// 打开自定义的Activity
			if(Config.isLogin()) {

				// The "push" type extra marks this launch as coming from a tapped notification
				// rather than a normal start.
				Intent i = new Intent(context, MainAty.class);
				i.putExtra("type","push");
				// NEW_TASK is required because a receiver's Context is not an Activity, and
				// CLEAR_TOP finishes any activities above an existing MainAty in the task so that
				// it comes to the front instead of being stacked again.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Defaults to false when the extra is missing, so a missing value is logged as a
			// disconnect.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each known key is read with the getter that matches the type it is stored under, and any
		// other key falls through to getString.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else if(key.equals("cn.jpush.android.EXTRA")){
				// An empty payload is logged and skipped, so it adds no line to the output.
				if(bundle.getString("cn.jpush.android.EXTRA").isEmpty()){
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					// Each top-level JSON field becomes its own line, still labelled with the
					// outer extra key. For example, a payload with fields a=1 and b="x" yields "[a
					// - 1]" and "[b - x]". A payload that is not a JSON object is logged as an
					// error and adds nothing.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}


		return sb.toString();
	}

}
