/*
 * Checks PermissionUtil.getDeniedPermissions on a plain activity. With only the phone permission
 * granted, it returns just the camera. Once both are granted, it returns null rather than an empty
 * array, which is the value MainActivity tests for.
 */
package com.privenix.frog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
	private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
	private static final String CAMERA = Manifest.permission.CAMERA;

	@Test
	public void listsDeniedPermissionsAndNullOnceAllGranted() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity).grantPermissions(PHONE);
		assertArrayEquals(new String[]{CAMERA},
				PermissionUtil.getDeniedPermissions(activity, new String[]{PHONE, CAMERA}));

		shadowOf(activity).grantPermissions(CAMERA);
		assertNull(PermissionUtil.getDeniedPermissions(activity, new String[]{PHONE, CAMERA}));
	}
}
