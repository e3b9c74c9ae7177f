/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;
import org.json.JSONObject;

/** Hands plug-in results to the page as JavaScript. */
public class JSUtil {
	public static final int OK = 1;
	public static final int ERROR = 0;

	/** Calls the page's onNativeCallback(callbackId, status, message, keep) with a JSON message. */
	public static void execCallback(IWebview webview, String callbackId, JSONArray message,
			int status, boolean keep) {
		callback(webview, callbackId, String.valueOf(message), status, keep);
	}

	/** As above, the message a quoted string, or null. */
	public static void execCallback(IWebview webview, String callbackId, String message,
			int status, boolean keep) {
		callback(webview, callbackId, message == null ? "null" : wrapJsVar(message, true), status,
				keep);
	}

	/** A JavaScript literal: quoted and escaped when isString, else the text itself. */
	public static String wrapJsVar(String value, boolean isString) {
		return isString ? JSONObject.quote(value) : value;
	}

	public static String wrapJsVar(JSONObject value) {
		return String.valueOf(value);
	}

	private static void callback(IWebview webview, String callbackId, String jsMessage,
			int status, boolean keep) {
		webview.evalJS("onNativeCallback(" + JSONObject.quote(callbackId) + "," + status + ","
				+ jsMessage + "," + keep + ")");
	}
}
