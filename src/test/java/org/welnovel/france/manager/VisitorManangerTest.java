/*
 * Checks the visitor manager's dispatch errors, its saved visitor name and its list of login
 * servers. saveVisitor is expected to keep the name both in the app's preferences and in a copy
 * outside shared storage. After a restart, initVisitor followed by loginVisitor must return the
 * name from either place.
 */
package org.welnovel.france.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import example.Harness;

public class VisitorManangerTest extends Harness {

	@Test
	public void unknownManagerOrFunctionIsNotFound() throws Exception {
		// An unknown manager gets the error with the manager's name; an unknown function on a
		// known manager gets it with the function's name.
		mine("NoSuchManager", "x");
		mine("VisitorMananger", "noSuchFn");
		assertEquals(Arrays.asList("NotFindFunctionError: NoSuchManager", "NotFindFunctionError: noSuchFn"), events);
	}

	@Test
	public void savedVisitorLogsInAgainFromStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mine("VisitorMananger", "saveVisitor", "alice");
		// Other apps can't read the account: its copy is not in shared storage.
		String name = app.getPackageName() + "_" + app.getPackageName() + ".visitorAccount.txt";
		assertFalse(new File(Environment.getExternalStorageDirectory(), name).exists());
		// After the restart the name can only come from what saveVisitor stored.
		restartExtensions();
		mine("VisitorMananger", "initVisitor");
		mine("VisitorMananger", "loginVisitor");
		// Lost preferences: the name comes back from the app's own copy.
		app.getSharedPreferences(app.getPackageName(), 0).edit().clear().commit();
		restartExtensions();
		mine("VisitorMananger", "initVisitor");
		mine("VisitorMananger", "loginVisitor");
		// Both rounds log in as alice: first from the preferences, then from the file copy after
		// the preferences were cleared.
		assertEquals(Arrays.asList("saveVisitorSucc: 0", "InitVisitorSucc: 0", "LoginVisitorSucc: alice",
				"InitVisitorSucc: 0", "LoginVisitorSucc: alice"), events);
	}

	@Test
	public void saveVisitorFailsWithoutExternalStorage() throws Exception {
		// With storage removed, only the file copy can fail, so the test expects the failure event
		// and still a later login as alice.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		mine("VisitorMananger", "saveVisitor", "alice");
		// The preferences keep the name all the same.
		restartExtensions();
		mine("VisitorMananger", "initVisitor");
		mine("VisitorMananger", "loginVisitor");
		assertEquals(Arrays.asList("saveVisitorFailed: 0", "InitVisitorSucc: 0", "LoginVisitorSucc: alice"), events);
	}

	@Test
	public void loginInfoListsEachServerOnce() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Before any update the list is empty, so the reply has nothing after the colon.
		mine("VisitorMananger", "getLoginInfo");
		// updateLoginInfo sends no event; only the getLoginInfo replies appear in the expected
		// list.
		mine("VisitorMananger", "updateLoginInfo", "3");
		mine("VisitorMananger", "updateLoginInfo", "7");
		// A repeated id moves to the end rather than being added twice: 3, 7, 3 gives 7-3, most
		// recent last, joined by hyphens.
		mine("VisitorMananger", "updateLoginInfo", "3");
		mine("VisitorMananger", "getLoginInfo");
		assertEquals(Arrays.asList("loginInfo: ", "loginInfo: 7-3"), events);
	}
}
