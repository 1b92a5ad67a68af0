/*
 * Extension context that offers ActionScript two functions, addNotification and clearNotification,
 * each backed by its own function object; dispose releases nothing.
 */
package com.dravovel;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class NotificationContext extends FREContext {

	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> fm = new HashMap<String, FREFunction>(2);
		fm.put("addNotification", new AddNotificationFunction());
		fm.put("clearNotification", new ClearNotificationFunction());
		return fm;
	}

}
