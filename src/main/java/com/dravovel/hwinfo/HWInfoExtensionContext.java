/*
 * Extension context that offers ActionScript one function, getModel; every getFunctions call
 * builds a fresh map and a fresh GetModel.
 */
package com.dravovel.hwinfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dravovel.hwinfo.fn.GetModel;

import java.util.HashMap;
import java.util.Map;

public class HWInfoExtensionContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> fm = new HashMap<String, FREFunction>(1);
		fm.put("getModel", new GetModel());
		return fm;
	}

}
