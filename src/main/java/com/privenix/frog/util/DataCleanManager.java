/*
 * Measures and empties the app's cache. getFolderSize sums file lengths recursively, and
 * getFormatSize turns that byte count into text. cleanApplicationData deletes everything under the
 * cache directory through deleteContents, but keeps the directory itself.
 */
package com.privenix.frog.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小计算与清除
 */
public class DataCleanManager {

	/**
	 * 清除本应用缓存目录下的所有内容，目录本身保留
	 */
	public static void cleanApplicationData(Context context) {
		deleteContents(context.getCacheDir());
	}

	/**
	 * 目录下所有文件的总字节数（递归）
	 */
	public static long getFolderSize(File folder) {
		long size = 0;
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				size += file.isDirectory() ? getFolderSize(file) : file.length();
			}
		}
		return size;
	}

	/**
	 * 格式化大小：不足1024为"<n>B"，否则保留两位小数的KB、MB或GB
	 */
	public static String getFormatSize(double size) {
		if (size < 1024) {
			return (long) size + "B";
		}
		String[] units = {"KB", "MB", "GB"};
		int unit = 0;
		size /= 1024;
		// The unit guard stops at GB, so larger sizes keep growing in GB instead of indexing past
		// the array.
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return String.format(Locale.ROOT, "%.2f%s", size, units[unit]);
	}

	private static void deleteContents(File folder) {
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					// Children are emptied first because File.delete does not remove a non-empty
					// directory.
					deleteContents(file);
				}
				file.delete();
			}
		}
	}
}
