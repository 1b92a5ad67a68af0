/*
 * Calls each tracking and ad manager's functions in turn and checks the events they send back, in
 * call order.
 */
package org.welnovel.france.manager;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import example.Harness;

public class TrackingManagersTest extends Harness {

	@Test
	public void eachSdkStartsAndReplies() throws Exception {
		mine("AFMananger", "initAF", "DEVKEY");
		mine("AFMananger", "sendTrackingWithEvent", "level", "5");
		mine("ChartboostManager", "initChartboost", "APPID", "SIG");
		mine("InmobiManager", "initInmobi", "APPID");
		mine("TalkingDataManager", "initTalkingData");
		// No event is expected from onResume; the list has nothing between initTalkingDataSucc and
		// the error.
		mine("TalkingDataManager", "onResume");
		// An unknown function on a known manager answers NotFindFunctionError with the function's
		// name.
		mine("AFMananger", "nothing");
		assertEquals(Arrays.asList("initAFSucc: 0", "sendTrackingWithEventSucc: 0", "initChartboostSucc: 0",
				"initInmobiSucc: 0", "initTalkingDataSucc: 0", "NotFindFunctionError: nothing"), events);
	}
}
