/*
 * Gives the runtime a new APKInstallerExtensionContext on each createContext call whatever pType
 * is, logging the call; initialize and dispose do nothing.
 */
package com.dravovel.update;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class APKInstallerExtension implements FREExtension {

	
	@Override
	public FREContext createContext( String pType) {
		Log.d("APKInstallerANE", "createContext");
		return new APKInstallerExtensionContext();
	}

	@Override
	public void initialize() {
	}

	@Override
	public void dispose() {
	}
	
	
	
}
