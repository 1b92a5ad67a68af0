/*
 * Checks that sendEmail opens a chooser around an ACTION_SEND intent with fixed recipients and the
 * given subject, and that the body is filled from the arguments plus game version, locale and
 * device. No status event is sent.
 */
package org.welnovel.france.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import java.util.Locale;

import org.junit.Test;

import example.Harness;

public class EmailManagerTest extends Harness {

	@Test
	public void sendEmailOffersTheFilledTemplate() throws Exception {
		mine("EmailManager", "sendEmail", "p1", "s9", "Bob", "Bug");
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {"support@example.com", "feedback@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Bug", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = send.getStringExtra(Intent.EXTRA_TEXT);
		// The expected text uses the same Locale.getDefault() and Build values the code reads, so
		// it matches whatever Robolectric reports.
		assertTrue(body, body.contains("Player: p1\nServer: s9\nName: Bob\nType: Bug\nGame: Heroes War 12.0.1\nLanguage: "
				+ Locale.getDefault() + "\nDevice: " + Build.MODEL + ", Android " + Build.VERSION.RELEASE));
		assertTrue(events.isEmpty());
	}
}
