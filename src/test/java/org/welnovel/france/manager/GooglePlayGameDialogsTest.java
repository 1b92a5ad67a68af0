/*
 * Checks the Google Play Games manager's toast and its two bind-confirmation dialogs. The answer
 * helper calls a manager function, takes the newest alert dialog, checks its title, clicks one
 * button and then idles. The bind test clicks each button of each dialog once and expects exactly
 * one event per click, in click order.
 */
package org.welnovel.france.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import example.Harness;

public class GooglePlayGameDialogsTest extends Harness {

	/**
	 * Because each call is expected to open a new dialog, getLatestDialog then returns that dialog
	 * rather than an earlier one. Idling after the click lets the expected event arrive before the
	 * next answer or the assertion reads events.
	 */
	private void answer(String function, String title, int button) throws Exception {
		mine("GooglePlayGameManager", function);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void toastInfoShowsTheText() throws Exception {
		mine("GooglePlayGameManager", "toastInfo", "hi");
		// The text passed as the function's argument must reach the toast unchanged.
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindDialogsSendTheChosenButton() throws Exception {
		answer("isBindConf", "Bind this game to your account?", DialogInterface.BUTTON_POSITIVE);
		answer("isBindConf", "Bind this game to your account?", DialogInterface.BUTTON_NEGATIVE);
		answer("isBindConfContinue", "This account has a game already. Continue?", DialogInterface.BUTTON_POSITIVE);
		answer("isBindConfContinue", "This account has a game already. Continue?", DialogInterface.BUTTON_NEGATIVE);
		// The order is positive then negative for the plain dialog, then the same for the continue
		// dialog, with one entry per click.
		assertEquals(Arrays.asList("BingCofOk: 0", "BingCofCancel: 0", "BingCofContinueOk: 0", "BingCofContinueCancel: 0"), events);
	}
}
