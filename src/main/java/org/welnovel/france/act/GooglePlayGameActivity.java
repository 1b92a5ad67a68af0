/*
 * Hosts Google Play Games sign-in by handing its lifecycle to the shared GooglePlayGameHelper
 * singleton. Results are passed to the helper; a result it declines closes the activity.
 */
package org.welnovel.france.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class GooglePlayGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before onStart, because it builds the client that the helper's onStart
		// connects without a null check.
		GooglePlayGameHelper.getHelper().onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GooglePlayGameHelper.getHelper().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GooglePlayGameHelper.getHelper().onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent data) {
		Log.d("-------------2", requestCode + "," + responseCode + "," + data);
		if (GooglePlayGameHelper.getHelper().onActivityResult(requestCode, responseCode, data)) {
			super.onActivityResult(requestCode, responseCode, data);
		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}
}
