/*
 * Keeps a visitor account name and a per-server login history in native storage through
 * NativeDataUtil. The name is cached in visitorName: initVisitor loads it, saveVisitor replaces
 * it, and loginVisitor returns the cached value. The login history is one JSON object that maps
 * each server id to its last login time in milliseconds. updateLoginInfo writes that object and
 * getLoginInfo lists its keys.
 */
package org.welnovel.france.manager;

import java.util.Iterator;

import org.welnovel.france.ane.MineParams;
import org.welnovel.france.util.NativeDataUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitorMananger extends BaseFunctionManager {

	/**
	 * Stays null until initVisitor or saveVisitor runs, and loginVisitor sends "" in that case.
	 */
	private String visitorName = null;
	
	@Override
	public void invokeManager(MineParams params) {
		String funName = params.getStringAt(0);
		if (funName.equals("initVisitor")){
			this.initVisitor(params);
		}else if (funName.equals("loginVisitor")){
			this.loginVisitor(params);
		}else if (funName.equals("saveVisitor")){
			this.saveVisitor(params);
		}else if (funName.equals("getLoginInfo")){
			this.getLoginInfo(params);
		}else if (funName.equals("updateLoginInfo")){
			this.updateLoginInfo(params);
		}else {
			this.dispatchMessage("NotFindFunctionError", funName);
		}
	}
	
	private void initVisitor(MineParams params){
		this.visitorName = NativeDataUtil.getData("visitorAccount");
		this.dispatchMessage("InitVisitorSucc", "0");
	}
	
	private void getLoginInfo(MineParams params){
		try {
			JSONObject jObj = new JSONObject(NativeDataUtil.getData("LoginInfo"));
			Iterator<String> names = jObj.keys();
			// Keys are joined with "-", e.g. keys "3" and "7" give "3-7", and a single key gives
			// just that key.
			String serverIDs = "";
			while(names.hasNext()){
				if(!serverIDs.equals("")){
					serverIDs += "-";
				}
				serverIDs += names.next();
			}
			this.dispatchMessage("loginInfo", serverIDs);
		} catch (JSONException e) {
			e.printStackTrace();
			this.dispatchMessage("loginInfo", "");
		}
		
	}
	
	private void updateLoginInfo(MineParams params){
		try {
			String serverID = params.getStringAt(1);
			String loginInfo = NativeDataUtil.getData("LoginInfo");
			// Nothing saved yet ("") counts as no entries.
			JSONObject jObj = loginInfo.equals("") ? new JSONObject() : new JSONObject(loginInfo);
			// The entry for this server is replaced with the current time, e.g. {"3":1000} becomes
			// {"3":<now>} while other servers keep their times.
			if(jObj.has(serverID)){
				jObj.remove(serverID);
			}
			jObj.put(serverID, System.currentTimeMillis());
			// No status event reports whether the update was stored.
			NativeDataUtil.updateOrSaveData("LoginInfo", jObj.toString());
		} catch (JSONException e) {
			// If saved data cannot be parsed, nothing is saved and no message is sent.
			e.printStackTrace();
		}
	}
	
	private void loginVisitor(MineParams params){
		this.dispatchMessage("LoginVisitorSucc", this.visitorName==null ? "":this.visitorName);
	}
	
	private void saveVisitor(MineParams params){
		this.visitorName = params.getStringAt(1);
		// The store result decides which of the two events is sent, and visitorName keeps the new
		// value even when saving fails.
		boolean isSucc = NativeDataUtil.updateOrSaveData("visitorAccount", this.visitorName);
		if (isSucc){
			this.dispatchMessage("saveVisitorSucc", "0");
		}else {
			this.dispatchMessage("saveVisitorFailed", "0");
		}
	}

}
