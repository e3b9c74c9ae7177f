/*
 * Reads this app's notification switch from the system NotificationManager; true means the app may
 * post notifications.
 */
package com.privenix.frog.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知权限工具类
 */
public class NotificationsUtils {

	/**
	 * 本应用是否允许发送通知
	 */
	public static boolean isNotificationEnabled(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return manager.areNotificationsEnabled();
	}
}
