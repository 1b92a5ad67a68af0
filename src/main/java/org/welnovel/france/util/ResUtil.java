/*
 * Looks up resource IDs by type and name at runtime through Resources.getIdentifier, in the
 * package of either a given Context or the activity from AppUtil. getIdentifier returns 0 when no
 * resource matches.
 */
package org.welnovel.france.util;

import android.app.Activity;
import android.content.Context;

public class ResUtil {

	public static int getLayout(String layoutName) {
		return getResId("layout", layoutName);
	}

	public static int getString(String stringName) {
		return getResId("string", stringName);
	}

	public static int getDrawable(String drawableName) {
		return getResId("drawable", drawableName);
	}

	public static int getView(String viewName) {
		return getResId("id", viewName);
	}

	public static int getView(Context context, String viewName) {
		return getResId(context, "id", viewName);
	}

	private static int getResId(Context context, String resType, String resName) {
		return context.getResources().getIdentifier(resName, resType,
				context.getPackageName());
	}

	/**
	 * Depends on AppUtil.getActivity, so the methods without a context resolve against that
	 * activity's package.
	 */
	private static int getResId(String resType, String resName) {
		Activity context = AppUtil.getActivity();
		return context.getResources().getIdentifier(resName, resType,
				context.getPackageName());
	}
}
