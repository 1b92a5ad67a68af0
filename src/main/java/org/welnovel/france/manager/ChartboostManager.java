/*
 * Starts Chartboost when called with initChartboost, taking the app id from argument slot 1 and
 * the signature from slot 2. Any other name is reported as NotFindFunctionError. Success is
 * reported as soon as the setup calls return.
 */
package org.welnovel.france.manager;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import org.welnovel.france.ane.MineParams;
import org.welnovel.france.util.AppUtil;

public class ChartboostManager extends BaseFunctionManager{

	@Override
	public void invokeManager(MineParams params) {
		String funName = params.getStringAt(0);
		if (funName.equals("initChartboost")){
			this.initChartboost(params);
		}else {
			this.dispatchMessage("NotFindFunctionError", funName);
		}
	}
	
	private void initChartboost(MineParams params){
		String appId = params.getStringAt(1);
		String appSignature = params.getStringAt(2);
		
        Chartboost.startWithAppId(AppUtil.getActivity(), appId, appSignature);
        Chartboost.setFramework(Chartboost.CBFramework.CBFrameworkAir);
        Chartboost.setImpressionsUseActivities(true);
        Chartboost.setDelegate(new AirChartboostDelegate());
        // The create, start and resume callbacks are invoked at once on the current activity, as
        // if it had just come to the foreground.
        Chartboost.onCreate(AppUtil.getActivity());
        Chartboost.onStart(AppUtil.getActivity());
        Chartboost.onResume(AppUtil.getActivity());
        
        this.dispatchMessage("initChartboostSucc", "0");
	}
	
	/**
	 * Has no overrides, so every callback keeps ChartboostDelegate's own behaviour.
	 */
	private class AirChartboostDelegate extends ChartboostDelegate{
		
	}

}
