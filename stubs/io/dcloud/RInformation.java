/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud;

import android.app.ActivityThread;
import android.content.Context;

/** Looks up the app's resources by name. */
public class RInformation {
	/** The id of the app's resource of that type and name, 0 when there is none. */
	public static int getInt(String type, String name) {
		Context app = ActivityThread.currentApplication();
		return app.getResources().getIdentifier(name, type, app.getPackageName());
	}
}
