/*
 * Looks up application meta-data through the activity that FreUtil holds, and gives null or false
 * when the package or the bundle is missing.
 */
package org.dorrilia;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest; type 2, the one the callers give, names it.
 */
public class MetaDataUtil {

	private static Bundle getMetaData() throws PackageManager.NameNotFoundException {
		Activity activity = FreUtil.getActivity();
		return activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA).metaData;
	}

	public static String getMetaInfo(String key, int type) {
		try {
			Bundle meta = getMetaData();
			// A manifest without any meta-data gives a null bundle, hence the check.
			return meta == null ? null : meta.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			FreUtil.log("meta-data not found: " + key);
			return null;
		}
	}

	public static boolean getMetaInfo1(String key, int type) {
		try {
			Bundle meta = getMetaData();
			// Bundle.getBoolean also gives false for a missing key or for a value that is not a
			// boolean.
			return meta != null && meta.getBoolean(key);
		} catch (PackageManager.NameNotFoundException e) {
			FreUtil.log("meta-data not found: " + key);
			return false;
		}
	}

	public static String getPackName() {
		return FreUtil.getActivity().getPackageName();
	}
}
