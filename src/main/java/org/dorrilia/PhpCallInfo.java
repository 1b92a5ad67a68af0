/*
 * Holds a state code and an info object of any type; the state code is -1 until it is set.
 */
package org.dorrilia;

public class PhpCallInfo {
	private int stateCode= -1;
	private Object info;
	
	public int getStateCode() {
		return stateCode;
	}
	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}
	public Object getInfo() {
		return info;
	}
	public void setInfo(Object info) {
		this.info = info;
	}
	
}
