/*
 * Callback that reports a login outcome as an integer result code.
 */
package org.dorrilia;

public interface LoginListener {

	public void dispatchLogin(int resultCode);

}
