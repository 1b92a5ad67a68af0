/*
 * Builds an EmailInfo from four string arguments and passes it to EmailUtil when called with
 * sendEmail. Any other name becomes NotFindFunctionError. Each value read is also written ten
 * times to the error log.
 */
package org.welnovel.france.manager;

import android.util.Log;

import org.welnovel.france.ane.MineParams;
import org.welnovel.france.model.EmailInfo;
import org.welnovel.france.util.EmailUtil;

public class EmailManager extends BaseFunctionManager{
	
	@Override
	public void invokeManager(MineParams params) {
		String funName = params.getStringAt(0);
		for (int i = 0; i < 10; i++) {
			Log.e("11111111111111111111111", "EmailManager==>"+funName);
		}
		if (funName.equals("sendEmail")){
			this.sendEmail(params);
		}else {
			this.dispatchMessage("NotFindFunctionError", funName);
		}
	}

	/**
	 * Slots 1 to 4 hold player id, server id, player name and type, but EmailInfo takes them in
	 * the order type, player id, server id, name. No status event is sent from here.
	 */
	private void sendEmail(MineParams params) {
		String playId = params.getStringAt(1);
		for (int i = 0; i < 10; i++) {
			Log.e("11111111111111111111111", "playId:"+playId);
		}
		String serverId = params.getStringAt(2);
		for (int i = 0; i < 10; i++) {
			Log.e("11111111111111111111111", "serverId:"+serverId);
		}
		String playName = params.getStringAt(3);
		for (int i = 0; i < 10; i++) {
			Log.e("11111111111111111111111", "playName:"+playName);
		}
		String proType = params.getStringAt(4);
		for (int i = 0; i < 10; i++) {
			Log.e("11111111111111111111111", "proType:"+proType);
		}
		EmailInfo emailInfo = new EmailInfo(proType, playId, serverId, playName);
		EmailUtil.sendEmail(emailInfo);
	}

}
