/* Stand-in for the AppsFlyer tracking SDK: keeps what it is given and logs each call. */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
	private static final String TAG = "AppsFlyerLib";
	private static boolean deviceTrackingDisabled;
	private static String appsFlyerKey;
	private static String currencyCode;

	public static void setDeviceTrackingDisabled(boolean disabled) {
		deviceTrackingDisabled = disabled;
		Log.i(TAG, "setDeviceTrackingDisabled " + disabled);
	}

	public static void setAppsFlyerKey(String key) {
		appsFlyerKey = key;
		Log.i(TAG, "setAppsFlyerKey " + key);
	}

	public static void setCurrencyCode(String code) {
		currencyCode = code;
		Log.i(TAG, "setCurrencyCode " + code);
	}

	/**
	 * Only logs here; the real SDK sends the launch to AppsFlyer's servers.
	 */
	public static void sendTracking(Context context) {
		Log.i(TAG, "sendTracking " + context.getPackageName() + " key=" + appsFlyerKey
				+ " deviceTrackingDisabled=" + deviceTrackingDisabled);
	}

	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		Log.i(TAG, "sendTrackingWithEvent " + eventName + "=" + eventValue + " " + currencyCode + " key=" + appsFlyerKey);
	}
}
