package com.privenix.frog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import io.dcloud.feature.internal.sdk.FeatureBridge;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does, and reaches its views and the page's bridge. */
final class FrogApp {
	static ActivityController<MainActivity> start() {
		// Granting before setup lets onCreate find the permission held and start the core without
		// prompting.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Running the posted tasks hands over the webview, loads the page and closes the splash.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** The FrameLayout the activity set as content. */
	static ViewGroup root(Activity activity) {
		// The content frame's first child is the FrameLayout that the activity creates.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The web app's webview, inside its main view. */
	static WebView webView(Activity activity) {
		// Assumes the webview is the first child of the main view, which is the root's first
		// child.
		return (WebView) ((ViewGroup) root(activity).getChildAt(0)).getChildAt(0);
	}

	static FeatureBridge bridge(Activity activity) {
		// The page reaches the plug-ins through the interface named "bridge".
		return (FeatureBridge) shadowOf(webView(activity)).getJavascriptInterface("bridge");
	}
}
