/*
 * Keeps one static extension context, made by bindFreContext, and sends activity lookups and
 * status events through it. getActivity and dispatchMessageAndLog need bindFreContext to have run
 * first. The getString and getInteger readers log a failure and return "" or 0.
 */
package org.dorrilia;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the in-app purchase extension's context: replies go out through it as status events.
 */
public class FreUtil {

	private static final String TAG = "IAPExtension";
	private static FREContext fContext = null;

	/**
	 * Each call replaces the stored context, so later events go to the newest one; its only
	 * function is IAPFunction.
	 */
	public static FREContext bindFreContext() {
		fContext = new FREContext() {
			@Override
			public Map<String, FREFunction> getFunctions() {
				Map<String, FREFunction> fm = new HashMap<String, FREFunction>(1);
				fm.put("IAPFunction", new IAPFunction());
				return fm;
			}

			@Override
			public void dispose() {
			}
		};
		return fContext;
	}

	public static Activity getActivity() {
		return fContext.getActivity();
	}

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void dispatchMessageAndLog(String tag, String msg) {
		log(tag + ":" + msg);
		fContext.dispatchStatusEventAsync(tag, msg);
	}

	public static String getString(FREObject obj) {
		try {
			return obj.getAsString();
		} catch (Exception e) {
			log("getString: " + e);
			return "";
		}
	}

	public static int getInteger(FREObject obj) {
		try {
			return obj.getAsInt();
		} catch (Exception e) {
			log("getInteger: " + e);
			return 0;
		}
	}
}
