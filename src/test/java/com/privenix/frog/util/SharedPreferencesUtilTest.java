/*
 * Round-trips int, boolean, String, float and long values through SharedPreferencesUtil on the
 * test application, then clears them with removeAllDate. The default passed to getData sets the
 * expected type.
 */
package com.privenix.frog.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void eachTypeRoundTripsNullIsEmptyAndRemoveAllClears() {
		SharedPreferencesUtil.saveData(context, "int", 7);
		SharedPreferencesUtil.saveData(context, "bool", true);
		SharedPreferencesUtil.saveData(context, "string", "frog");
		SharedPreferencesUtil.saveData(context, "float", 1.5f);
		SharedPreferencesUtil.saveData(context, "long", 9L);
		// A saved null reads back as an empty string, not as the "-" default.
		SharedPreferencesUtil.saveData(context, "null", null);

		assertEquals(7, SharedPreferencesUtil.getData(context, "int", 0));
		assertEquals(true, SharedPreferencesUtil.getData(context, "bool", false));
		assertEquals("frog", SharedPreferencesUtil.getData(context, "string", "-"));
		assertEquals(1.5f, SharedPreferencesUtil.getData(context, "float", 0f));
		assertEquals(9L, SharedPreferencesUtil.getData(context, "long", 0L));
		assertEquals("", SharedPreferencesUtil.getData(context, "null", "-"));

		// After removeAllDate every key is gone, so getData falls back to the defaults passed in.
		SharedPreferencesUtil.removeAllDate(context);
		assertEquals("-", SharedPreferencesUtil.getData(context, "string", "-"));
		assertEquals(0, SharedPreferencesUtil.getData(context, "int", 0));
	}
}
