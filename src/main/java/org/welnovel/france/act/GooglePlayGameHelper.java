/*
 * A singleton that owns a GoogleApiClient for the Plus and Games APIs, bound to whichever activity
 * last called onCreate. onCreate builds the client and shows a loading dialog, and onStart
 * connects it. onConnected puts the current player's fields into JSON, fetches an OAuth token on a
 * background thread, sends LoginGameCenterSucc, then finishes the activity. A failed connection
 * can start a resolution screen whose result returns through onActivityResult, which either
 * reconnects or reports a cancel. onCreate must come before onStart or onActivityResult, since
 * both use the client unguarded.
 */
package org.welnovel.france.act;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;

import java.io.IOException;

import org.welnovel.france.util.AppUtil;
import org.welnovel.france.util.DialogUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlayGameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Created when the class loads, so every caller shares this one instance and its activity and
	 * client fields.
	 */
	private static GooglePlayGameHelper _instance = new GooglePlayGameHelper();
	private GoogleApiClient mGoogleApiClient;
	private Activity activity;
	/**
	 * Set once the consent screen for a recoverable auth error has been launched. Nothing here
	 * resets it, so later recoverable errors in the same process return without launching the
	 * screen again.
	 */
	private boolean isUserRecoverableAuthException = false;

	public static GooglePlayGameHelper getHelper() {
		return _instance;
	}

	public void onCreate(Activity ctx) {
		activity = ctx;
		// The previous client is dropped before a new one is built, and one that is still
		// connecting is disconnected first.
		if (mGoogleApiClient != null) {
			if (mGoogleApiClient.isConnecting()) {
				mGoogleApiClient.disconnect();
			}
			mGoogleApiClient = null;
		}

		mGoogleApiClient = new GoogleApiClient.Builder(ctx).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();

		// The dialog stays up until a connection fails or the token thread ends.
		DialogUtil.showLoading(activity);
	}

	public void onStart() {
		mGoogleApiClient.connect();
	}

	public void onStop() {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * Does nothing unless connected. Afterward the client is null, so onCreate has to build a new
	 * one before onStart or connect is used again.
	 */
	public void signOut() {
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
			Games.signOut(mGoogleApiClient);
			mGoogleApiClient.disconnect();
			mGoogleApiClient = null;
		}
	}

	/**
	 * Returns true when a reconnect was tried, for RESULT_OK or response code 10001. Otherwise it
	 * returns false, and RESULT_CANCELED also disconnects and sends LoginGameCenterCancel. For
	 * example, responseCode 0 (RESULT_CANCELED) gives false, so the hosting activity finishes.
	 */
	public boolean onActivityResult(int requestCode, int responseCode, Intent data) {
		boolean flag = true;
		if (responseCode == Activity.RESULT_OK) {
			connect();
		} else if (responseCode == 10001) {
			connect();
		} else if (responseCode == Activity.RESULT_CANCELED) {
			mGoogleApiClient.disconnect();
			dispatchMessage("LoginGameCenterCancel", "0");
			flag = false;
		} else {
			flag = false;
		}
		return flag;
	}

	private void connect() {
		// The call is skipped when already connected, so repeated results don't stack connect
		// calls or loading dialogs.
		if (!mGoogleApiClient.isConnected()) {
			DialogUtil.showLoading(activity);
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d("-------------3", connectionResult.getErrorCode() + "");
		DialogUtil.closeLoading();
		// With a resolution, its screen starts on the stored activity with request code 9001, and
		// the result comes back through that activity's onActivityResult. Without one, a Play
		// services error dialog is shown on AppUtil.getActivity() instead.
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(activity, 9001);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		} else {
			GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), AppUtil.getActivity(), 9001).show();
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		DialogUtil.showLoading(activity);
		final JSONObject jsonObject = new JSONObject();
		Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);

		// If no current player is returned, the JSON holds only the token field, and only when the
		// token was fetched.
		if (p != null) {
			try {
				jsonObject.put("PlayerId", p.getPlayerId());
				jsonObject.put("DisplayName", p.getDisplayName());
				jsonObject.put("HiResImageUrl", p.getHiResImageUrl());
				jsonObject.put("IconImageUrl", p.getIconImageUrl());
				jsonObject.put("RetrievedTimestamp", p.getRetrievedTimestamp());
				jsonObject.put("LastPlayedWithTimestamp", p.getLastPlayedWithTimestamp());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The auth token must be fetched off the main thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					String accountName = Plus.AccountApi.getAccountName(mGoogleApiClient);
					String scopes = "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile";
					String token = GoogleAuthUtil.getToken(activity.getApplicationContext(), accountName, scopes);

					jsonObject.put("token", token);
				} catch (UserRecoverableAuthException e) {
					e.printStackTrace();
					if (!isUserRecoverableAuthException) {
						activity.startActivityForResult(e.getIntent(), 9002);
						isUserRecoverableAuthException = true;
					}
					return;
				} catch (IOException e) {
					// Other errors are only logged, and success is still sent, just without a
					// token field.
					e.printStackTrace();
				} catch (GoogleAuthException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				dispatchMessage("LoginGameCenterSucc", jsonObject.toString());
				DialogUtil.closeLoading();
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
		}).start();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Suspension is reported as a failed login before the client is disconnected.
		dispatchMessage("loginGameCenterFailed", "0");

		if (mGoogleApiClient.isConnected()) {
			Log.w(AppUtil.getPackageName(), "Disconnecting client.");
			mGoogleApiClient.disconnect();
		} else {
			Log.w(AppUtil.getPackageName(), "disconnect() called when client was already disconnected.");
		}
	}

	protected void dispatchMessage(String tag, String msg) {
		AppUtil.getFREContext().dispatchStatusEventAsync(tag, msg);
	}

}
