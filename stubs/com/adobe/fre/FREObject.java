/*
 * Stand-in for the Adobe AIR runtime's FREObject: wraps one ActionScript value, kept as its text
 * and read back as the type asked for.
 */
package com.adobe.fre;

public class FREObject {
	private final String value;

	private FREObject(Object value) {
		this.value = String.valueOf(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() throws FREWrongThreadException {
		return value;
	}

	public int getAsInt() throws FREWrongThreadException {
		return Integer.parseInt(value);
	}

	public double getAsDouble() throws FREWrongThreadException {
		return Double.parseDouble(value);
	}

	public boolean getAsBool() throws FREWrongThreadException {
		return Boolean.parseBoolean(value);
	}
}
