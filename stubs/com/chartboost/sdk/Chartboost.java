/* Stand-in for the Chartboost ad SDK: keeps the app id and logs each call; shows no ads. */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static String appId;

	public enum CBFramework {
		CBFrameworkAir
	}

	/**
	 * Only keeps the id and logs; the real SDK starts an ad session here.
	 */
	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		Log.i(TAG, "startWithAppId " + id + " " + signature);
	}

	public static void setFramework(CBFramework value) {
		Log.i(TAG, "setFramework " + value);
	}

	public static void setImpressionsUseActivities(boolean value) {
		Log.i(TAG, "setImpressionsUseActivities " + value);
	}

	public static void setDelegate(ChartboostDelegate value) {
		Log.i(TAG, "setDelegate " + value);
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate " + activity + " appId=" + appId);
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart " + activity);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity);
	}
}
