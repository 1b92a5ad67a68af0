/*
 * Tracks one loading dialog in a static field: showLoading dismisses any earlier one first, and
 * closeLoading does nothing when none is open.
 */
package org.welnovel.france.util;

import android.content.Context;

import org.welnovel.france.act.LoadingDialog;

public class DialogUtil {

	private static LoadingDialog loading;

	public static void showLoading(Context context) {
		closeLoading();
		loading = new LoadingDialog(context);
		loading.show();
	}

	public static void closeLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}
}
