// Stand-in for the channel game SDK (sign-in, billing, floating window, session server), which
// no registry serves: no service is reached. Each call logs what it was given. Sign-in is local
// and always succeeds; billing always answers unpaid.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {

	private static final String TAG = "BDGameSDK";

	/** The floating window's account-switch listener: fire it as the window would. */
	public static IResponse<Void> changeAccountListener;
	/** The session-expiry listener: fire it as the SDK's server would. */
	public static IResponse<Void> sessionInvalidListener;

	private static int lastUid;
	private static String loginUid;
	private static String loginAccessToken;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		Log.i(TAG, "init " + setting.appID + ", " + setting.appKey + ", " + setting.domain + ", " + setting.orientation);
		if (setting.appKey == null || setting.appKey.isEmpty()) {
			response.onResponse(-1, "no app key", null);
		} else {
			response.onResponse(0, "ok", null);
		}
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		Log.i(TAG, "account-switch listener set");
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		Log.i(TAG, "session-expiry listener set");
		sessionInvalidListener = listener;
	}

	public static void login(IResponse<Void> response) {
		loginUid = String.valueOf(++lastUid);
		loginAccessToken = UUID.randomUUID().toString();
		Log.i(TAG, "login uid " + loginUid);
		response.onResponse(0, "ok", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static void logout() {
		Log.i(TAG, "logout");
		loginUid = loginAccessToken = null;
	}

	public static void destroy() {
		Log.i(TAG, "destroy");
		loginUid = loginAccessToken = null;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		Log.i(TAG, "pay " + order + "; answered -31, unpaid");
		response.onResponse(-31, "unpaid: billing is a stand-in", order);
	}
}
