/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.feature.internal.sdk;

import android.app.Activity;

import io.dcloud.common.DHInterface.ICore;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part: the activity starts the core with its status listener and stops it when it is
 * destroyed, which stops the started web app first.
 */
public final class CoreHost implements ICore {
	final Activity activity;
	final Map<String, String> featureClasses = new HashMap<>();
	WebApp app;
	private final ICoreStatusListener listener;

	private CoreHost(Activity activity, ICoreStatusListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public static CoreHost start(Activity activity, ICoreStatusListener listener) {
		CoreHost core = new CoreHost(activity, listener);
		listener.onCoreReady(core);
		listener.onCoreInitEnd(core);
		return core;
	}

	public void stop() {
		if (app != null) {
			app.stop();
			app = null;
		}
		listener.onCoreStop();
	}
}
