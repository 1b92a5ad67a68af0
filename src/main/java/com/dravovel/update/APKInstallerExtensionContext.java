/*
 * Exposes one function to the runtime, a fresh map on each getFunctions call linking the name
 * "installPackageFromLocalStorage" to a new InstallAPKFunction.
 */
package com.dravovel.update;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class APKInstallerExtensionContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.d("APKInstallerANE", "getFunctions");
		Map<String, FREFunction> fm = new HashMap<String, FREFunction>(1);
		fm.put("installPackageFromLocalStorage", new InstallAPKFunction()); 
		
		return fm;
	}

}
