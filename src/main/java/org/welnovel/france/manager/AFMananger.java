/*
 * Handles AppsFlyer calls. The first string argument chooses initAF or sendTrackingWithEvent, and
 * any other name is reported as NotFindFunctionError. Each action reports success right after
 * issuing its SDK calls, without waiting for any result from them.
 */
package org.welnovel.france.manager;

import com.appsflyer.AppsFlyerLib;

import org.welnovel.france.ane.MineParams;
import org.welnovel.france.util.AppUtil;

public class AFMananger extends BaseFunctionManager {

	@Override
	public void invokeManager(MineParams params) {
		String funName = params.getStringAt(0);
		if (funName.equals("initAF")){
			this.initAF(params);
		}else if(funName.equals("sendTrackingWithEvent")){
			this.sendTrackingWithEvent(params);
		}else {
			this.dispatchMessage("NotFindFunctionError", funName);
		}
	}
	
	private void initAF(MineParams params){
		String dev_Key = params.getStringAt(1);
		// Device tracking is disabled before the key is set and the first tracking call is sent.
		AppsFlyerLib.setDeviceTrackingDisabled(true);
		AppsFlyerLib.setAppsFlyerKey(dev_Key); 
		AppsFlyerLib.sendTracking(AppUtil.getActivity().getApplicationContext());
		this.dispatchMessage("initAFSucc", "0");
	}
	
	private void sendTrackingWithEvent(MineParams params){
		String eventName = params.getStringAt(1);
		String eventDesc = params.getStringAt(2);
		// The currency code is set to EUR again before every event.
		AppsFlyerLib.setCurrencyCode("EUR");
		AppsFlyerLib.sendTrackingWithEvent(AppUtil.getActivity().getApplicationContext(), eventName, eventDesc);
		this.dispatchMessage("sendTrackingWithEventSucc", "0");
	}

}
