/*
 * Base for every manager: a subclass receives MineParams and reports its outcomes as status events
 * through the context currently held by AppUtil.
 */
package org.welnovel.france.manager;

import org.welnovel.france.ane.MineParams;
import org.welnovel.france.util.AppUtil;

public abstract class BaseFunctionManager {
	
	protected void dispatchMessage(String tag,String msg){
		AppUtil.getFREContext().dispatchStatusEventAsync(tag, msg);
	}
	
	public abstract void invokeManager(MineParams params);

}
