/*
 * Routes TalkingData action names to handlers. initTalkingData replies with initTalkingDataSucc,
 * and unrecognised names become NotFindFunctionError.
 */
package org.welnovel.france.manager;

import org.welnovel.france.ane.MineParams;

public class TalkingDataManager extends BaseFunctionManager  {

	@Override
	public void invokeManager(MineParams params) {
		// Matching is exact and case-sensitive, so "onresume" would be reported as not found.
		String funName = params.getStringAt(0);
		if (funName.equals("initTalkingData")){
			this.initTalkingData(params);
		}else if (funName.equals("onResume")){
			this.onResume(params);
		}else if (funName.equals("onPause")){
			this.onPause(params);
		}else if (funName.equals("loginTalkingData")){
			this.loginTalkingData(params);
		}else {
			this.dispatchMessage("NotFindFunctionError", funName);
		}
	}
	
	
	private void onResume(MineParams params){
	}
	
	private void onPause(MineParams params){
	}
	
	private void initTalkingData(MineParams params){
		this.dispatchMessage("initTalkingDataSucc", "0");
	}
	
	private void loginTalkingData(MineParams params){
	}

}
