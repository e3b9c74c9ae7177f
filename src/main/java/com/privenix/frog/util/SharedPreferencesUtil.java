/*
 * Stores and reads single values in the private preferences file "frog_sp_data", choosing the
 * typed put or get by the value's runtime class name.
 */
package com.privenix.frog.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences数据缓存
 */
public class SharedPreferencesUtil {
	// 文件名
	private final static String FILE_NAME = "frog_sp_data";

	/**
	 * 保存数据.
	 */
	public static void saveData(Context context, String key, Object data) {
		// A null value leaves the type empty and is saved as "". A type outside the five handled
		// ones, such as Double, writes nothing, but commit still runs.
		String type = "";
		if (data != null) {
			type = data.getClass().getSimpleName();
		}

		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE).edit();

		if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) data);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) data);
		} else if ("String".equals(type)) {
			editor.putString(key, (String) data);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) data);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) data);
		} else if ("".equals(type)) {
			editor.putString(key, "");
		}

		// commit writes synchronously and returns only once the file is saved.
		editor.commit();
	}

	/**
	 * 获取数据
	 */
	public static Object getData(Context context, String key, Object defValue) {
		// defValue must not be null, and its class decides which getter runs. Reading a key that
		// was stored as another type throws ClassCastException.
		String type = defValue.getClass().getSimpleName();

		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);

		if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defValue);
		} else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defValue);
		} else if ("String".equals(type)) {
			return sp.getString(key, (String) defValue);
		} else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defValue);
		} else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defValue);
		}
		// A default of any type other than the five handled ones gives null.
		return null;
	}

	/**
	 * 清空SharedPreferences 数据
	 */
	public static void removeAllDate(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE).edit();
		// Removes every key in this file, including the saved deviceId.
		editor.clear();
		editor.commit();
	}

}
