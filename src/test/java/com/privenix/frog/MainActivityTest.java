/*
 * Drives MainActivity under Robolectric through each start path: granting at the prompt, denying,
 * destroying, passing the device id, and calling evalJS before the webview is ready. The granted
 * path runs the main looper one task at a time to catch the splash between the two tasks that
 * startWebApp posts, then idles to see the splash removed. FrogApp.start is used where the
 * permission should already be granted, so no prompt appears.
 */
package com.privenix.frog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.privenix.frog.util.PushUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

	@Test
	public void grantedAtThePromptShowsTheSplashThenTheLoadedApp() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Nothing was granted beforehand, so onCreate asked for a permission, and the first name
		// requested must be READ_PHONE_STATE.
		assertEquals(PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

		// The grant must land on the shadow before the result is delivered, because the activity
		// checks the grant state again rather than reading grantResults.
		shadowOf(activity).grantPermissions(PHONE);
		activity.onRequestPermissionsResult(activity.getPermissionsRequestCode(), new String[]{PHONE},
				new int[]{PackageManager.PERMISSION_GRANTED});
		ViewGroup root = FrogApp.root(activity);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Running single tasks stops right after the first posted startWebApp task, when the
		// splash sits as a second child next to the main view.
		while (root.getChildCount() < 2) {
			looper.runOneTask();
		}
		View mainView = root.getChildAt(0);
		// Until the loaded callback closes the splash, the main view stays invisible and the
		// splash above it shows bg_splash.
		assertEquals(View.INVISIBLE, mainView.getVisibility());
		assertEquals(R.drawable.bg_splash,
				shadowOf(root.getChildAt(1).getBackground()).getCreatedFromResId());

		// Idling runs the second posted task, which reports the page loaded and closes the splash,
		// leaving only the main view, now visible.
		looper.idle();
		assertEquals(1, root.getChildCount());
		assertEquals(mainView, root.getChildAt(0));
		assertEquals(View.VISIBLE, mainView.getVisibility());
		assertTrue(FrogApp.webView(activity) instanceof WebView);
	}

	@Test
	public void deniedFinishesWithoutStartingTheCore() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onRequestPermissionsResult(activity.getPermissionsRequestCode(), new String[]{PHONE},
				new int[]{PackageManager.PERMISSION_DENIED});
		// Nothing was granted, so the recheck still finds the permission denied and the activity
		// finishes without ever setting a content view.
		assertTrue(activity.isFinishing());
		assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void destroyStopsTheAppAndTheCore() {
		ActivityController<MainActivity> controller = FrogApp.start();
		Activity activity = controller.get();
		WebView webView = FrogApp.webView(activity);
		ViewGroup root = FrogApp.root(activity);
		String loaded = shadowOf(webView).getLastLoadedUrl();

		// Destroying stops the core, which stops the web app first and leaves the root empty.
		controller.destroy();
		assertEquals(0, root.getChildCount());
		// After destroy, a saveDeviceId broadcast must no longer reach the page, so the last
		// loaded URL stays unchanged.
		activity.sendBroadcast(new Intent("saveDeviceId"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(loaded, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void deviceIdReachesThePageAndTheNextStart() {
		ActivityController<MainActivity> controller = FrogApp.start();
		// The id is set before the broadcast, so the receiver loads a javascript: URL that calls
		// setDeviceId with it.
		PushUtil.setDeviceId("abc");
		controller.get().sendBroadcast(new Intent("saveDeviceId"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:setDeviceId('abc')",
				shadowOf(FrogApp.webView(controller.get())).getLastLoadedUrl());

		controller.destroy();
		Activity next = FrogApp.start().get();
		// The next start must carry the saved id in the page query, which startWebApp URI-encodes,
		// hence the decode.
		String page = Uri.decode(shadowOf(FrogApp.webView(next)).getLastLoadedUrl());
		assertTrue(page, page.endsWith("?{\"deviceId\":\"abc\"}"));
	}

	@Test
	public void evalJSReachesThePageOnlyOnceTheWebviewIsReady() {
		// evalJS reads a shared static webview, so it is cleared here in case an earlier test left
		// one set.
		WebappModeListener.webview = null;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		// Sent before the looper runs the ready callback: no webview is known yet, so this script
		// is never evaluated, not even after idling.
		WebappModeListener.evalJS("early()");
		shadowOf(Looper.getMainLooper()).idle();
		WebView webView = FrogApp.webView(controller.get());
		assertNull(shadowOf(webView).getLastEvaluatedJavascript());

		// After idling, the ready webview is set, so this script is evaluated at once.
		WebappModeListener.evalJS("late()");
		assertEquals("late()", shadowOf(webView).getLastEvaluatedJavascript());
	}
}
