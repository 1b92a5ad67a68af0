/*
 * Drives the Google Play Games manager through init, login and logout against the stubbed Play
 * services, where a com.google account on the device decides whether sign-in succeeds. The login
 * helper calls loginGooglePlayGame and opens the activity that call started. The tests then check
 * the loading dialog, the events sent back, and whether that screen finishes. With an account, a
 * player arrives as JSON and the screen closes. Without one, the loading dialog is dismissed, an
 * error dialog is shown and the screen stays open.
 */
package org.welnovel.france.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.welnovel.france.act.GooglePlayGameActivity;
import org.welnovel.france.act.LoadingDialog;

import example.Harness;

public class GooglePlayGameManagerTest extends Harness {

	/**
	 * Returns the started activity so tests can inspect its dialogs, feed it results and check
	 * whether it finishes.
	 */
	private Activity login() throws Exception {
		mine("GooglePlayGameManager", "loginGooglePlayGame");
		return open(nextStarted());
	}

	private void addAccount() {
		// The stubbed client signs in with the device's first com.google account; without this
		// call, connecting fails with SIGN_IN_REQUIRED.
		shadowOf(AccountManager.get(app)).addAccount(new Account("alice@example.com", "com.google"));
	}

	@Test
	public void initSendsTheAndroidId() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		mine("GooglePlayGameManager", "initGooglePlayGame");
		await("android_id");
		assertEquals(Arrays.asList("initGooglePlayGameSucc: 0", "android_id: a1b2c3d4"), events);
	}

	@Test
	public void loginWithAnAccountSendsThePlayer() throws Exception {
		addAccount();
		Activity screen = login();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		JSONObject player = new JSONObject(await("LoginGameCenterSucc"));
		assertEquals("alice", player.getString("DisplayName"));
		assertFalse(player.getString("PlayerId").isEmpty());
		assertFalse(player.getString("token").isEmpty());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void loginWithoutAccountShowsTheError() throws Exception {
		Activity screen = login();
		// The first dialog shown is the loading one; it must no longer be showing once the
		// connection has failed.
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof LoadingDialog);
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing() && !(error instanceof LoadingDialog));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void cancelledResolutionClosesTheScreen() throws Exception {
		Activity screen = login();
		// A cancelled result under request code 9001 is expected to send only the cancel event and
		// close the screen.
		shadowOf(screen).callOnActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("LoginGameCenterCancel: 0"), events);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void logoutThenLoginConnectsAnew() throws Exception {
		addAccount();
		login();
		await("LoginGameCenterSucc");
		mine("GooglePlayGameManager", "logoutGooglePlayGame");
		assertEquals("logoutGooglePlayGameSucc: 0", events.get(events.size() - 1));
		// Clearing here leaves only events from the second login.
		events.clear();
		login();
		// The stubbed connect() does nothing while an account is held, so this second success
		// shows that logout allowed a fresh connection.
		await("LoginGameCenterSucc");
	}
}
