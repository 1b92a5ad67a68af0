/*
 * Converts ActionScript values to Java ones; a read that throws prints its stack trace and gives
 * "" or 0.
 */
package com.dravovel;

import com.adobe.fre.FREObject;

public class CoreUtil {

	public static String parseToString(FREObject obj) {
		try {
			return obj.getAsString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static long parseToLong(FREObject obj) {
		try {
			// The cast truncates toward zero, so 3.9 gives 3.
			return (long) obj.getAsDouble();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

}
