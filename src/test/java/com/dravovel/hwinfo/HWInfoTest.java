/*
 * Checks that getModel joins the capitalised manufacturer and the model; the Robolectric build
 * shadow sets both values before each call.
 */
package com.dravovel.hwinfo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import example.Harness;

public class HWInfoTest extends Harness {

	private String model() throws Exception {
		return call("com.dravovel.hwinfo.HWInfoExtension", "getModel").getAsString();
	}

	@Test
	public void getModelNamesManufacturerAndModelCapitalised() throws Exception {
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G900F");
		// "samsung" is capitalised to "Samsung" and put before the model with one space between.
		assertEquals("Samsung SM-G900F", model());
		// A model that starts with the manufacturer is not repeated.
		ShadowBuild.setManufacturer("motorola");
		ShadowBuild.setModel("motorola one");
		assertEquals("Motorola one", model());
	}
}
