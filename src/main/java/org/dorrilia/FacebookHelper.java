/*
 * Keeps one shared instance that routes Facebook session changes to a listener and closes the
 * login screen. initFacebook must run before any lifecycle forwarding, because every on* method
 * uses the UiLifecycleHelper it creates. The status callback fires a login result only for opened
 * or closed states; other states are only logged.
 */
package org.dorrilia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

/**
 * Facebook login for the game: FacebookActivity hosts the login and forwards its lifecycle here.
 * The LoginListener hears 200 once the session opens and 400 once it closes; the login screen is
 * finished then.
 */
public class FacebookHelper {

	public static final int LOGIN_OPENED = 200;
	public static final int LOGIN_CLOSED = 400;

	private static FacebookHelper _instance = new FacebookHelper();
	private UiLifecycleHelper uiHelper;
	private LoginListener listener;
	private Activity facebookActivity;

	/**
	 * Handed to the UiLifecycleHelper in initFacebook, so the SDK calls it on every session
	 * change.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			FreUtil.log("facebook session " + state + (exception == null ? "" : " " + exception));
			if (state.isOpened()) {
				dispatchLogin(LOGIN_OPENED);
			} else if (state.isClosed()) {
				dispatchLogin(LOGIN_CLOSED);
			}
		}
	};

	public static FacebookHelper getHelper() {
		return _instance;
	}

	/**
	 * The listener is told first. The registered activity is then finished once and forgotten, so
	 * a later state change does not finish it again.
	 */
	private void dispatchLogin(int resultCode) {
		if (listener != null) {
			listener.dispatchLogin(resultCode);
		}
		if (facebookActivity != null) {
			facebookActivity.finish();
			facebookActivity = null;
		}
	}

	/**
	 * Replaces any earlier helper. A forwarding method called before this throws a
	 * NullPointerException on uiHelper.
	 */
	public void initFacebook(Activity activity) {
		uiHelper = new UiLifecycleHelper(activity, callback);
	}

	public UiLifecycleHelper getUiLifecycleHelper() {
		return uiHelper;
	}

	public void setListener(LoginListener listener) {
		this.listener = listener;
	}

	/**
	 * Only starts FacebookActivity; the login result comes later through the status callback.
	 */
	public void loginFacebook(Activity activity) {
		activity.startActivity(new Intent(activity, FacebookActivity.class));
	}

	/**
	 * Registers the screen that dispatchLogin finishes; while this is null, nothing is finished.
	 */
	public void setFacebookActivity(Activity activity) {
		facebookActivity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		uiHelper.onCreate(savedInstanceState);
	}

	public void onResume() {
		uiHelper.onResume();
	}

	public void onPause() {
		uiHelper.onPause();
	}

	public void onDestroy() {
		uiHelper.onDestroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		uiHelper.onSaveInstanceState(outState);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}
}
