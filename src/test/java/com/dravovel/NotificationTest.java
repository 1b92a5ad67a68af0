/*
 * Checks that addNotification posts a notification once its due time, in epoch seconds, arrives,
 * and that clearNotification removes both posted and pending ones. Posting happens on another
 * thread, so posted polls the shadow notification manager. The PushManager singleton is cleared
 * before each test, so no schedule carries over.
 */
package com.dravovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.example.test.PushManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import example.Harness;

public class NotificationTest extends Harness {

	private static final String EXT = "com.dravovel.NotificationExtension";

	@Before
	public void newPushManager() throws Exception {
		clearStatic(PushManager.class, "_instance");
	}

	/**
	 * Polls every 50 ms, up to 60 times (about three seconds), until at least atLeast are posted;
	 * with 0 it returns at once.
	 */
	private List<Notification> posted(int atLeast) throws InterruptedException {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 60 && shadowOf(nm).getAllNotifications().size() < atLeast; i++) {
			Thread.sleep(50);
		}
		return shadowOf(nm).getAllNotifications();
	}

	/**
	 * Due times are whole seconds since the epoch, so now(2) is two seconds ahead.
	 */
	private static String now(int plusSeconds) {
		return String.valueOf(System.currentTimeMillis() / 1000 + plusSeconds);
	}

	@Test
	public void addNotificationPostsItWhenDue() throws Exception {
		call(EXT, "addNotification", "Hello", "Body", now(0));
		List<Notification> posted = posted(1);
		assertEquals(1, posted.size());
		assertEquals("Hello", shadowOf(posted.get(0)).getContentTitle());
		assertEquals("Body", shadowOf(posted.get(0)).getContentText());
	}

	@Test
	public void laterTimePostsNothingUntilDue() throws Exception {
		call(EXT, "addNotification", "Much later", "Body", now(10));
		// Due sooner than the one the thread waits for, and posted on time all the same.
		call(EXT, "addNotification", "Later", "Body", now(2));
		// After 300 ms neither is due. The later posted(1) then waits for the two-second one, long
		// before the ten-second one.
		Thread.sleep(300);
		assertEquals(0, posted(0).size());
		assertEquals(1, posted(1).size());
		// Drops the ten-second notification, which is still pending, so it cannot post during a
		// later test.
		call(EXT, "clearNotification");
	}

	@Test
	public void clearNotificationCancelsPostedAndDropsPending() throws Exception {
		call(EXT, "addNotification", "Now", "Body", now(0));
		assertEquals(1, posted(1).size());
		call(EXT, "addNotification", "Later", "Body", now(2));
		call(EXT, "clearNotification");
		assertEquals(0, posted(0).size());
		// Waits past the two-second due time to show that the cleared pending one never appears.
		Thread.sleep(2000);
		assertEquals(0, posted(0).size());
	}
}
