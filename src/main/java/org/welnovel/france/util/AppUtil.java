/*
 * Each accessor reaches Android through the stored context. If refreshFREContext has not run,
 * getActivity throws a NullPointerException. getVersion and getAppMeta give "" when the package
 * lookup fails.
 */
package org.welnovel.france.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;

import java.util.Locale;

/**
 * Holds the context of the current call; managers reply and reach the app through it.
 */
public class AppUtil {

	private static FREContext freContext;

	public static void refreshFREContext(FREContext context) {
		// A new context replaces the old one, so later replies and lookups go through the newest.
		freContext = context;
	}

	public static FREContext getFREContext() {
		return freContext;
	}

	public static Activity getActivity() {
		return freContext.getActivity();
	}

	public static String getPackageName() {
		return getActivity().getPackageName();
	}

	public static String getApplicationName() {
		PackageManager pm = getActivity().getPackageManager();
		return String.valueOf(pm.getApplicationLabel(getActivity().getApplicationInfo()));
	}

	public static String getVersion() {
		try {
			return getActivity().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getLocalLanguage() {
		// Locale.toString joins language and country with an underscore, for example en_US.
		return Locale.getDefault().toString();
	}

	/** An application meta-data value as text, or "" when it is missing. */
	public static String getAppMeta(String key) {
		try {
			ApplicationInfo info = getActivity().getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// get is used instead of getString because it returns values of any type: a numeric
			// entry such as 123 comes back as "123", where getString would give null.
			Object value = info.metaData == null ? null : info.metaData.get(key);
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
