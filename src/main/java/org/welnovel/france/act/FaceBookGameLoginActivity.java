/*
 * Starts a Facebook login as soon as the screen opens, using a hidden login button, and reports
 * results as status events through AppUtil.getFREContext(). Each lifecycle callback is forwarded
 * to the shared FaceBookManager.uiHelper when it is non-null. onResume and onPause also activate
 * and deactivate AppEventsLogger. Results arrive in onActivityResult and go to uiHelper with
 * dialogCallback, and the activity then closes.
 */
package org.welnovel.france.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.AppEventsLogger;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;

import org.welnovel.france.manager.FaceBookManager;
import org.welnovel.france.util.AppUtil;
import org.welnovel.france.util.ResUtil;

public class FaceBookGameLoginActivity extends Activity {
	private LoginButton loginButton;
	/**
	 * Receives dialog outcomes that uiHelper.onActivityResult routes here. An error sends
	 * FBLoginFailed with the error text, and completion sends FBLoginSucc with "0".
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
			dispatchMessage("FBLoginFailed", String.format("Error: %s", error.toString()));
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
			Log.d("HelloFacebook", "Success!");
			dispatchMessage("FBLoginSucc", "0");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResUtil.getLayout("facebookgamelogin"));
		initFaceBookGameLoginActivity(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// uiHelper is static state that this class only reads; every forward is skipped while it
		// is null.
		if (FaceBookManager.uiHelper != null) {
			FaceBookManager.uiHelper.onResume();
		}
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (FaceBookManager.uiHelper != null) {
			FaceBookManager.uiHelper.onSaveInstanceState(outState);
		}
	}

	/**
	 * Resolves a view from its resource name through ResUtil rather than from a compile-time id.
	 */
	private View getView(String viewName) {
		return findViewById(ResUtil.getView(this, viewName));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (FaceBookManager.uiHelper != null) {
			FaceBookManager.uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		}
		// The screen closes after the first result it receives, whether uiHelper handled it or
		// not; the isFinishing check avoids a second finish call.
		if (!isFinishing()) {
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (FaceBookManager.uiHelper != null) {
			FaceBookManager.uiHelper.onPause();
		}
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (FaceBookManager.uiHelper != null) {
			FaceBookManager.uiHelper.onDestroy();
		}
	}

	private void initFaceBookGameLoginActivity(Bundle savedInstanceState) {
		if (FaceBookManager.uiHelper != null) {
			// uiHelper gets its onCreate before the button is set up and clicked, so the later
			// forwarded calls follow it.
			FaceBookManager.uiHelper.onCreate(savedInstanceState);
		}

		loginButton = (LoginButton) getView("authButton");
		loginButton.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
			@Override
			public void onUserInfoFetched(GraphUser user) {
				// Only a fetched user with a non-null id sends FBChangeSession; otherwise nothing
				// is dispatched.
				if (user != null && user.getId() != null) {
					String result = "{\"LoginSucc\",\"1\"}";
					dispatchMessage("FBChangeSession", result);
				}
			}
		});
		// The button stays hidden; clicking it starts the login flow right away
		loginButton.setVisibility(View.INVISIBLE);
		loginButton.performClick();
	}

	protected void dispatchMessage(String tag, String msg) {
		// The event is queued asynchronously; tag names the event and msg is its payload string.
		AppUtil.getFREContext().dispatchStatusEventAsync(tag, msg);
	}
}
