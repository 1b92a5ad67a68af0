/*
 * Initialises InMobi on the current activity with the app id from argument slot 1 when called with
 * initInmobi, then reports initInmobiSucc. Any other name becomes NotFindFunctionError.
 */
package org.welnovel.france.manager;

import com.inmobi.commons.InMobi;

import org.welnovel.france.ane.MineParams;
import org.welnovel.france.util.AppUtil;

public class InmobiManager extends BaseFunctionManager {

	@Override
	public void invokeManager(MineParams params) {
		String funName = params.getStringAt(0);
		if (funName.equals("initInmobi")){
			this.initInmobi(params);
		}else {
			this.dispatchMessage("NotFindFunctionError", funName);
		}
	}
	
	private void initInmobi(MineParams params){
		String appId = params.getStringAt(1);
		InMobi.initialize(AppUtil.getActivity(),appId);
		this.dispatchMessage("initInmobiSucc", "0");
	}

}
