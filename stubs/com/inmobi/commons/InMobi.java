/* Stand-in for the InMobi ad SDK: keeps the app id it is given and logs the call; shows no ads. */
package com.inmobi.commons;

import android.content.Context;
import android.util.Log;

public class InMobi {
	private static String appId;

	public static void initialize(Context context, String id) {
		appId = id;
		Log.i("InMobi", "initialize " + id);
	}
}
