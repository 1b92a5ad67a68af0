package com.dravovel;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.example.test.PushManager;

/** Used to Add a Push Notification, Args[0] is the Title,
 *  Args[1] is the Content To Display, Args[2] is the time in seconds
 *  */
public class AddNotificationFunction implements FREFunction {

	@Override
	public FREObject call(FREContext fContext, FREObject[] args) {
		PushManager.newInstance(fContext.getActivity());
		String title = CoreUtil.parseToString(args[0]);
		String content = CoreUtil.parseToString(args[1]);
		long delayTime = CoreUtil.parseToLong(args[2]) * 1000L;
		PushManager.newInstance().AddNotification(title, content, delayTime);
		return null;
	}

}
