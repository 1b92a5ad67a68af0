/* Stand-in for the InMobi ad SDK: logs the app id it is given; shows no ads. */
package com.inmobi.commons;

import android.content.Context;
import android.util.Log;

public class InMobi {
	public static void initialize(Context context, String id) {
		Log.i("InMobi", "initialize " + id);
	}
}
