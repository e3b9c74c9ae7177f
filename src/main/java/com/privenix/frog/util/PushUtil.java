/*
 * Saves and reads the push device id under the key "deviceId", through the application context, so
 * no caller needs a Context.
 */
package com.privenix.frog.util;

import com.privenix.frog.app.BaseApplication;

public class PushUtil {
	public static void setDeviceId(String deviceId) {
		SharedPreferencesUtil.saveData(BaseApplication.getInstance()
				.getApplicationContext(), "deviceId", deviceId);
	}

	public static String getDeviceId() {
		// The "" default makes the read return a String, and "" when nothing was saved.
		return String.valueOf(SharedPreferencesUtil.getData(BaseApplication
				.getInstance().getApplicationContext(), "deviceId", ""));
	}
}
