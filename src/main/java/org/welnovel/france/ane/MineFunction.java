/*
 * Routes one native-extension call to a manager chosen by the call's first argument. call
 * refreshes the context stored in AppUtil, wraps the raw arguments in MineParams and runs the
 * lookup on the calling thread. It always returns null, so results reach the caller only as status
 * events. Managers are created by reflection from the org.welnovel.france.manager package and
 * cached by name in a map that lasts as long as this function instance.
 */
package org.welnovel.france.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

import org.welnovel.france.manager.BaseFunctionManager;
import org.welnovel.france.util.AppUtil;

public class MineFunction implements FREFunction {
	
	/**
	 * Created on first use, then maps a manager class name to its single instance, so state kept
	 * inside a manager survives across calls.
	 */
	private Map<String, BaseFunctionManager> managers;

	@Override
	public FREObject call(FREContext fContext, FREObject[] params) {
		AppUtil.refreshFREContext(fContext);
		Runnable task = new FreRunnable(new MineParams(params));
		// run is called directly, not posted, so the manager's work happens on the thread that
		// made the call.
		task.run();
		return null;
	}
	
	private class FreRunnable implements Runnable{
		
		private MineParams params;
		
		public FreRunnable(MineParams params) {
			this.params = params;
		}

		@Override
		public void run() {
			String funName = params.getFunType();
			BaseFunctionManager manager = null;
			if (managers != null){
				manager = managers.get(funName);
			}else {
				managers = new HashMap<String, BaseFunctionManager>();
			}
			if (manager == null){
				try {
					// The first argument must be a simple class name in the manager package with a
					// no-argument constructor, e.g. "AFMananger" loads
					// org.welnovel.france.manager.AFMananger; any failure leaves manager null and
					// caches nothing, so the load is retried on the next call.
					manager = (BaseFunctionManager) Class.forName("org.welnovel.france.manager."+funName).newInstance();
					managers.put(funName, manager);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (manager == null){
				// An unknown or unloadable name is sent back as the event's level string.
				AppUtil.getFREContext().dispatchStatusEventAsync("NotFindFunctionError", funName);
			}else {
				manager.invokeManager(params);
			}
		}
		
	}

}
