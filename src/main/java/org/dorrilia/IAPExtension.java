/*
 * Entry point for the native extension: every context request, whatever its type string, gets the
 * context returned by FreUtil.bindFreContext.
 */
package org.dorrilia;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class IAPExtension implements FREExtension {
	@Override
	public void initialize() {

	}

	@Override
	public FREContext createContext(String pType) {
		return FreUtil.bindFreContext();
	}

	@Override
	public void dispose() {

	}
}
