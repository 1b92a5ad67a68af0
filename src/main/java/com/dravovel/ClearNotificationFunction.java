/*
 * Clears both the queued and the already shown push notifications, creating the PushManager
 * singleton from the activity first, then returns null.
 */
package com.dravovel;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.example.test.PushManager;

/** Used to Clear All Push Notification */
public class ClearNotificationFunction implements FREFunction {

	@Override
	public FREObject call(FREContext fContext, FREObject[] args) {
		PushManager.newInstance(fContext.getActivity());
		PushManager.newInstance().ClearNotification();
		return null;
	}

}
