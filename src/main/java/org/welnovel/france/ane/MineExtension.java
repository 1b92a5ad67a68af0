/*
 * AIR native extension entry point: each context it creates is a new MineContext, whatever type
 * string is passed, and its setup and teardown steps do nothing.
 */
package org.welnovel.france.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MineExtension implements FREExtension {

	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {
		
	}

	@Override
	public FREContext createContext(String pType) {
		return new MineContext();
	}

}
