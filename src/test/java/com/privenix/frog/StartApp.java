/*
 * Launches the app as the launcher would and prints what appears. It grants the phone permission
 * on the application and resolves the launch intent from the package manager. It then builds that
 * activity class with Robolectric and idles the main looper so both posted start tasks run. The
 * view tree under the content root is printed with its visibility, followed by the webview's last
 * loaded URL.
 */
package com.privenix.frog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Start example, not part of the test run: mvn -B test -Dtest=StartApp
 * Launches the manifest's launcher activity with the permission granted and prints the views
 * under the content root and what the webview last loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The activity class comes from the manifest's launch intent, so the run follows whichever
		// activity the manifest marks as launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("launched " + launcher.getName());
		print((View) activity.findViewById(android.R.id.content), "");
		System.out.println("webview last loaded: "
				+ shadowOf(FrogApp.webView(activity)).getLastLoadedUrl());
	}

	/**
	 * Depth-first: each view gets its own line, and each child is indented two more spaces.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view.getVisibility() == View.VISIBLE ? " (visible)" : " (not visible)"));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
