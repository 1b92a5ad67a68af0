/*
 * Starts activities from the activity held by AppUtil, so AppUtil must hold a context first.
 */
package org.welnovel.france.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * activity工具类
 *
 */

public class ActivityUtil {
	/**
	 * 无参数跳转activity
	 * @param cz
	 */
	public static void showActivity(Class<?> cz) {
		Intent intent = new Intent(AppUtil.getActivity(), cz);
		AppUtil.getActivity().startActivity(intent);
	}
	/**
	 * 带参跳转
	 * @param cz
	 * @param b
	 */
	public static void showActivity(Class<?> cz, Bundle b) {
		Intent intent = new Intent(AppUtil.getActivity(), cz);
		// The key is the Class's toString plus ".data", for example "class a.B.data"; the started
		// activity must read the bundle under that exact key.
		intent.putExtra(cz + ".data", b);
		AppUtil.getActivity().startActivity(intent);
	}
}
