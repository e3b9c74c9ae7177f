/*
 * Calls each plug-in action through the FeatureBridge of a started app, the way the page's
 * window.bridge.exec does. Results are read from two places: the return value for sync actions,
 * and the last evaluated JavaScript for async ones. JSUtil formats that JavaScript as
 * onNativeCallback(id,1,message,false). Dialog tests take the latest dialog from ShadowDialog and
 * click its buttons, and toasts are read from ShadowToast.
 */
package com.privenix.frog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import io.dcloud.feature.internal.sdk.FeatureBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Each plug-in action called as the page calls it, through the bridge of the started app. */
@RunWith(RobolectricTestRunner.class)
public class PluginBridgeTest {
	private Activity activity;
	private FeatureBridge bridge;

	@Before
	public void start() {
		activity = FrogApp.start().get();
		bridge = FrogApp.bridge(activity);
	}

	/**
	 * The last script evaluated on the webview, which is where each async callback ends up.
	 */
	private String page() {
		return shadowOf(FrogApp.webView(activity)).getLastEvaluatedJavascript();
	}

	/**
	 * The exact text JSUtil builds for a successful callback that is not kept; the message arrives
	 * already in JavaScript form, such as a JSON array or a quoted string.
	 */
	private static String callback(String id, String message) {
		return "onNativeCallback(\"" + id + "\",1," + message + ",false)";
	}

	@Test
	public void pluginDemoActions() throws Exception {
		// The first argument is the callback id; the other four come back as a JSON array, and the
		// async action itself returns null.
		assertNull(bridge.exec("PluginDemo", "OpenNoticeConfigFunction", "[\"c1\",\"1\",\"2\",\"3\",\"4\"]"));
		assertEquals(callback("c1", "[\"1\",\"2\",\"3\",\"4\"]"), page());
		// The nested array reaches the plug-in as JSON text, which StandardFeature turns back into
		// a JSONArray before the action joins it with dashes.
		bridge.exec("PluginDemo", "OpenNoticeConfigFunctionArrayArgu", "[\"c2\",[\"a\",\"b\",\"c\",\"d\"]]");
		assertEquals(callback("c2", "\"a-b-c-d\""), page());
		// Sync actions return their quoted result directly instead of calling back.
		assertEquals("\"a-b-c-d\"", bridge.exec("PluginDemo", "OpenNoticeConfigFunctionSync", "[\"a\",\"b\",\"c\",\"d\"]"));
		JSONObject ret = new JSONObject(bridge.exec("PluginDemo", "OpenNoticeConfigFunctionSyncArrayArgu",
				"[[\"a\",\"b\",\"c\",\"d\"]]"));
		assertEquals("a", ret.getString("RetArgu1"));
		assertEquals("d", ret.getString("RetArgu4"));
	}

	@Test
	public void noticeOpensTheAppSettingsOnlyWhenNotificationsAreOff() throws Exception {
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// With notifications enabled, no settings activity starts, yet the callback still echoes
		// the four arguments.
		bridge.exec("PluginFive", "OpenNoticeConfigFunction", "[\"c1\",\"1\",\"2\",\"3\",\"4\"]");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(callback("c1", "[\"1\",\"2\",\"3\",\"4\"]"), page());

		// Once notifications are off, the same action opens this package's app details settings
		// and still calls back.
		shadowOf(notifications).setNotificationsEnabled(false);
		bridge.exec("PluginFive", "OpenNoticeConfigFunction", "[\"c2\",\"5\",\"6\",\"7\",\"8\"]");
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
		assertEquals("package:com.privenix.frog", settings.getData().toString());
		assertEquals(callback("c2", "[\"5\",\"6\",\"7\",\"8\"]"), page());
	}

	@Test
	public void cacheSizeThenClearThenZero() throws Exception {
		// One KB in a subfolder plus 512 bytes at the top level: getFolderSize recurses to 1536
		// bytes, and 1536 / 1024 = 1.5 formats as 1.50KB.
		File folder = new File(activity.getCacheDir(), "pages");
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, "a"))) {
			out.write(new byte[1024]);
		}
		try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "b"))) {
			out.write(new byte[512]);
		}
		bridge.exec("PluginFive", "GetCacheSizeFunction", "[\"c1\"]");
		assertEquals("获取缓存大小1.50KB", ShadowToast.getTextOfLatestToast());
		// The size appears only in the toast; the callback carries four empty strings.
		assertEquals(callback("c1", "[\"\",\"\",\"\",\"\"]"), page());

		bridge.exec("PluginFive", "ClearCacheFunction", "[\"c2\"]");
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
		// Clearing removes the subfolder too, so the cache directory ends empty and the next size,
		// 0, is below 1024 and prints as 0B.
		assertEquals(0, activity.getCacheDir().list().length);
		bridge.exec("PluginFive", "GetCacheSizeFunction", "[\"c3\"]");
		assertEquals("获取缓存大小0B", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pluginFiveArrayAndSyncActions() throws Exception {
		bridge.exec("PluginFive", "OpenNoticeConfigFunctionArrayArgu", "[\"c1\",[\"a\",\"b\",\"c\",\"d\"]]");
		assertEquals(callback("c1", "\"a-b-c-d\""), page());
		assertEquals("\"a-b-c-d\"", bridge.exec("PluginFive", "OpenNoticeConfigFunctionSync", "[\"a\",\"b\",\"c\",\"d\"]"));
		JSONObject ret = new JSONObject(bridge.exec("PluginFive", "OpenNoticeConfigFunctionSyncArrayArgu",
				"[[\"a\",\"b\",\"c\",\"d\"]]"));
		assertEquals("b", ret.getString("RetArgu2"));
		assertEquals("c", ret.getString("RetArgu3"));
	}

	/**
	 * Text of a TextView inside the dialog's layout, found by id.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void oneButtonDialogClosesAndCallsBack() throws Exception {
		bridge.exec("PluginFive", "GetOneDialogFunction", "[\"c1\",\"Title\",\"Content\",\"OK\"]");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", text(dialog, R.id.tv_title));
		assertEquals("Content", text(dialog, R.id.tv_content));
		assertEquals("OK", text(dialog, R.id.tv_one));
		// Clicking the single button dismisses the dialog and calls back with an empty array.
		dialog.findViewById(R.id.tv_one).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(callback("c1", "[]"), page());
	}

	@Test
	public void twoButtonDialogCallsBackOneOrZero() throws Exception {
		bridge.exec("PluginFive", "GetTwoDialogFunction", "[\"c1\",\"Title\",\"Content\",\"Yes\",\"No\"]");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Title", text(dialog, R.id.tv_title));
		assertEquals("Content", text(dialog, R.id.tv_content));
		// The labels are placed in reverse: tv_one holds the second label (No) and tv_two the
		// first (Yes).
		assertEquals("No", text(dialog, R.id.tv_one));
		assertEquals("Yes", text(dialog, R.id.tv_two));
		// Back does not dismiss this dialog; only a button click does.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.tv_one).performClick();
		assertFalse(dialog.isShowing());
		// tv_one, the No button, answers "1", while tv_two, the Yes button, answers "0".
		assertEquals(callback("c1", "[\"1\"]"), page());

		bridge.exec("PluginFive", "GetTwoDialogFunction", "[\"c2\",\"Title\",\"Content\",\"Yes\",\"No\"]");
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
		assertEquals(callback("c2", "[\"0\"]"), page());
	}

	@Test
	public void inputDialogRefusesEmptySpecialAndEmojiThenReturnsTheText() throws Exception {
		bridge.exec("PluginFive", "GetTwoDialogContentFunction", "[\"c1\",\"Why\",\"OK\",\"Cancel\"]");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Why", text(dialog, R.id.tv_title));
		assertEquals("Cancel", text(dialog, R.id.tv_one));
		assertEquals("OK", text(dialog, R.id.tv_two));
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		TextView input = (TextView) dialog.findViewById(R.id.tv_content);
		// Each pair holds an input and the toast that refuses it: empty text, a '#' character, and
		// an emoji written as a surrogate pair; the dialog stays open after each refusal.
		String[][] refusals = {{"", "请输入原因"}, {"a#b", "请不要输入特殊字符"}, {"ok\uD83D\uDE00", "请不要输入表情"}};
		for (String[] refusal : refusals) {
			input.setText(refusal[0]);
			dialog.findViewById(R.id.tv_two).performClick();
			assertEquals(refusal[1], ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
		}
		// Valid text closes the dialog and calls back with "0" followed by the text.
		input.setText("too late");
		dialog.findViewById(R.id.tv_two).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(callback("c1", "[\"0\",\"too late\"]"), page());

		bridge.exec("PluginFive", "GetTwoDialogContentFunction", "[\"c2\",\"Why\",\"OK\",\"Cancel\"]");
		// Cancel, on tv_one, calls back with "1" alone.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
		assertEquals(callback("c2", "[\"1\"]"), page());
	}
}
