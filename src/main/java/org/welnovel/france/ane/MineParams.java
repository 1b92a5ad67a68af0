/*
 * Reads typed values from the raw argument array. Slot 0 holds the manager name, and caller index
 * i reads slot i + 1, so getStringAt(0), the action name, reads params[1] and getStringAt(2) reads
 * params[3].
 */
package org.welnovel.france.ane;

import com.adobe.fre.FREObject;

public class MineParams {
	
	private FREObject[] params;
	
	public MineParams(FREObject[] params) {
		this.params = params;
	}
	
	public String getFunType(){
		return MineUtil.parseToString(params[0]);
	}
	
	public String getStringAt(int index){
		return MineUtil.parseToString(params[index + 1]);
	}
	
	public int getIntegerAt(int index){
		return MineUtil.parseToInt(params[index + 1]);
	}
	
	public double getDoubleAt(int index){
		return MineUtil.parseToDouble(params[index + 1]);
	}
	
	public Boolean getBooleanAt(int index){
		return MineUtil.parseToBoolean(params[index + 1]);
	}

}
