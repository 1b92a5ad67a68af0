/*
 * Drives FaceBookManager through MineFunction with the Facebook SDK under Robolectric: initFB,
 * loginFB, logoutFB and the two event calls. Login runs through FacebookActivity, and the game is
 * told FBChangeSession 1 when a session opens and -1 when it closes. Static SDK state is cleared
 * before each test, so nothing tied to another test's app remains.
 */
package org.welnovel.france.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.AccessTokenSource;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SharedPreferencesTokenCachingStrategy;
import com.facebook.TokenCachingStrategy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import org.dorrilia.FacebookActivity;
import org.dorrilia.FacebookHelper;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welnovel.france.act.FaceBookGameLoginActivity;

import example.Harness;

public class FaceBookManagerTest extends Harness {

	@Before
	public void noSession() throws Exception {
		// Closing a session left by another test lets its callbacks run before this test starts.
		Session.setActiveSession(null);
		idle();
		// Session and AppEventsLogger keep an application context in static fields; clearing them
		// makes each take this test's app.
		clearStatic(Session.class, "staticContext");
		clearStatic(AppEventsLogger.class, "applicationContext");
	}

	/** Opens FacebookActivity through loginFB, after initFB. */
	private Activity login() throws Exception {
		mine("FaceBookManager", "initFB");
		mine("FaceBookManager", "loginFB");
		Intent intent = nextStarted();
		assertEquals(FacebookActivity.class.getName(), intent.getComponent().getClassName());
		// Opening it runs its lifecycle, which either starts the SDK's LoginActivity or, with a
		// cached token, opens the session at once.
		return open(intent);
	}

	/** A user who logged in before: the SDK's cache holds a token. */
	private void cacheToken() {
		Bundle token = new Bundle();
		TokenCachingStrategy.putToken(token, "cached-token");
		// An expiry 86400000 ms (one day) ahead keeps the cached token valid, so no login screen
		// is needed.
		TokenCachingStrategy.putExpirationDate(token, new Date(System.currentTimeMillis() + 86400000L));
		TokenCachingStrategy.putLastRefreshDate(token, new Date());
		TokenCachingStrategy.putSource(token, AccessTokenSource.FACEBOOK_APPLICATION_WEB);
		TokenCachingStrategy.putPermissions(token, Arrays.asList("public_profile"));
		// Saved in the shared preferences the SDK's default token cache reads.
		new SharedPreferencesTokenCachingStrategy(app).save(token);
	}

	@Test
	public void initFBSetsUpTheLifecycleHelper() throws Exception {
		mine("FaceBookManager", "initFB");
		assertEquals(Arrays.asList("initFBSucc: 0"), events);
		// initFB must keep the very helper that FacebookHelper holds, not a second one.
		assertNotNull(FaceBookManager.uiHelper);
		assertSame(FacebookHelper.getHelper().getUiLifecycleHelper(), FaceBookManager.uiHelper);
	}

	@Test
	public void cancelledLoginClosesTheScreen() throws Exception {
		Activity screen = login();
		// Without a cached token the SDK starts its own LoginActivity. It is not opened here; its
		// result is fed straight back to the screen.
		Intent loginActivity = nextStarted();
		assertEquals("com.facebook.LoginActivity", loginActivity.getComponent().getClassName());
		shadowOf(screen).receiveResult(loginActivity, Activity.RESULT_CANCELED, null);
		idle();
		// Only the last event is checked, because initFB's initFBSucc comes earlier in the list.
		assertEquals("FBChangeSession: -1", events.get(events.size() - 1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void returningUserIsLoggedIn() throws Exception {
		cacheToken();
		Activity screen = login();
		assertEquals("FBChangeSession: 1", events.get(events.size() - 1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void logoutClosesTheSession() throws Exception {
		cacheToken();
		login();
		mine("FaceBookManager", "logoutFB");
		// logoutFB shows the SDK's confirmation dialog; pressing its positive button closes the
		// session.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Logged in using Facebook", shadowOf(dialog).getMessage());
		assertEquals("Log out", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted session callbacks so that FBChangeSession arrives before the check.
		idle();
		assertEquals("FBChangeSession: -1", events.get(events.size() - 1));
		assertTrue(Session.getActiveSession().isClosed());
	}

	@Test
	public void eventsReachTheAppEventsLogger() throws Exception {
		login();
		mine("FaceBookManager", "LoginEvent", "level_up");
		mine("FaceBookManager", "LoginPayEvent", "4.99", "EUR");
		// The SDK adds events on its own executor: save what it holds until both have arrived.
		File file = new File(app.getFilesDir(), "AppEventsLogger.persistedevents");
		String saved = "";
		// Polls every 50 ms, up to 60 times, until both events appear in the file.
		for (int i = 0; i < 60 && !(saved.contains("level_up") && saved.contains("4.99")); i++) {
			Thread.sleep(50);
			// Each round, onContextStop writes the logger's held events to the file. ISO-8859-1
			// maps every byte to a character, so any content can be searched.
			AppEventsLogger.onContextStop();
			saved = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1) : "";
		}
		assertTrue(saved, saved.contains("level_up") && saved.contains("4.99") && saved.contains("EUR"));
	}

	@Test
	public void gameLoginScreenPressesItsHiddenButton() throws Exception {
		mine("FaceBookManager", "initFB");
		Activity screen = Robolectric.buildActivity(FaceBookGameLoginActivity.class).setup().get();
		View button = screen.findViewById(screen.getResources().getIdentifier("authButton", "id", screen.getPackageName()));
		// The button is invisible, yet creating the screen already starts the SDK's LoginActivity,
		// as a press would.
		assertEquals(View.INVISIBLE, button.getVisibility());
		assertEquals("com.facebook.LoginActivity", nextStarted().getComponent().getClassName());
	}
}
