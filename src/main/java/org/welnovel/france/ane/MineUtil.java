/*
 * Converts ActionScript values to Java types and prints the stack trace when a conversion throws.
 */
package org.welnovel.france.ane;

import com.adobe.fre.FREObject;

/**
 * Reads ActionScript values; a value that cannot be read gives "", 0 or null.
 */
public class MineUtil {

	public static String parseToString(FREObject obj) {
		try {
			return obj.getAsString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static int parseToInt(FREObject obj) {
		try {
			return obj.getAsInt();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static double parseToDouble(FREObject obj) {
		try {
			return obj.getAsDouble();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns a boxed Boolean so that a failed read is null, apart from a real false; a caller
	 * that unboxes it must check for null first.
	 */
	public static Boolean parseToBoolean(FREObject obj) {
		try {
			return obj.getAsBool();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
