/*
 * Checks that installPackageFromLocalStorage copies the given package to pkg.apk in the app's
 * private tmp directory, makes it readable by all, starts an ACTION_VIEW intent for it and returns
 * 0. A missing source gives -1 and starts nothing.
 */
package com.dravovel.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Test;

import example.Harness;

public class InstallAPKTest extends Harness {

	private int install(String path) throws Exception {
		return call("com.dravovel.update.APKInstallerExtension", "installPackageFromLocalStorage", path).getAsInt();
	}

	@Test
	public void copiesThePackageAndStartsTheInstaller() throws Exception {
		File apk = File.createTempFile("update", ".apk");
		byte[] content = new byte[10000];
		// Only the last byte is set, so a copy that is cut short or left empty would not match.
		content[9999] = 7;
		Files.write(apk.toPath(), content);
		// A copy left by an earlier update that only its owner could read.
		File copy = new File(app.getDir("tmp", Context.MODE_PRIVATE), "pkg.apk");
		// The existing owner-only file checks that the copy overwrites it and widens its
		// permissions.
		Files.createFile(copy.toPath(), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));
		assertEquals(0, install(apk.getPath()));
		assertArrayEquals(content, Files.readAllBytes(copy.toPath()));
		// The old rw------- must have become readable by group and others.
		assertEquals("rw-r--r--", PosixFilePermissions.toString(Files.getPosixFilePermissions(copy.toPath())));
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertEquals(copy.getAbsolutePath(), intent.getData().getPath());
	}

	@Test
	public void missingFileReturnsMinusOne() throws Exception {
		assertEquals(-1, install("/no/such/update.apk"));
		assertNull(nextStarted());
	}
}
