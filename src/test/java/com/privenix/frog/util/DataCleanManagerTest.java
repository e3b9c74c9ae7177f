/*
 * Pins getFormatSize at its boundaries: 1023 stays in bytes, 1024 becomes 1.00KB, and sizes past
 * GB keep growing in GB, as 2048.00GB shows.
 */
package com.privenix.frog.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataCleanManagerTest {
	@Test
	public void formatsBytesThenTwoDecimalsInKbMbGb() {
		assertEquals("1023B", DataCleanManager.getFormatSize(1023));
		assertEquals("1.00KB", DataCleanManager.getFormatSize(1024));
		assertEquals("1.50MB", DataCleanManager.getFormatSize(1.5 * 1024 * 1024));
		assertEquals("2048.00GB", DataCleanManager.getFormatSize(2048.0 * 1024 * 1024 * 1024));
	}
}
