/*
 * Captures standard output while GetVersionCode.main runs, restores it in finally even if main
 * throws, and compares the trimmed text.
 */
package com.velviria.heroeswar.de;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {

	@Test
	public void printsItsVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("12.0.1", buffer.toString().trim());
	}
}
