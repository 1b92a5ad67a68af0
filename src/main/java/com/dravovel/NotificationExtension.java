/*
 * Hands out one NotificationContext, created on the first createContext call and returned again on
 * later calls whatever pType is.
 */
package com.dravovel;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class NotificationExtension implements FREExtension {
	
	private FREContext fContext;
	
	@Override
	public FREContext createContext(String pType) {
		if (fContext == null) {
			fContext = new NotificationContext();
		}
		return fContext;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}

}
