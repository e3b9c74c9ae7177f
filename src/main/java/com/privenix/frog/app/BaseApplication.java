/*
 * Keeps the running Application in a static field once onCreate runs; getInstance returns null
 * before that.
 */
package com.privenix.frog.app;

import android.app.Application;

/**
 * 应用入口，保存运行中的Application实例
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
