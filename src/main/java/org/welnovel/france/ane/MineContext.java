/*
 * Extension context that offers ActionScript one function, MineFunction; dispose releases nothing.
 */
package org.welnovel.france.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class MineContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> fm = new HashMap<String, FREFunction>(1);
		fm.put("MineFunction", new MineFunction());
		return fm;
	}

}
