package org.welnovel.france.util;

import android.content.Context;

public class DialogUtil {

	public static void showLoading(Context context) {
	}

	public static void closeLoading() {
	}
}
