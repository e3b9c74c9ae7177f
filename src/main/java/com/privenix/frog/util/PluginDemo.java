/*
 * Handles four demo actions that a web page calls by name through the IFeature interface. The two
 * asynchronous actions take the callback id from params[0] and answer through JSUtil.execCallback.
 * The two synchronous actions return a wrapped JS value straight from execute. init and dispose do
 * nothing.
 */
package com.privenix.frog.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginDemo implements IFeature {

	@Override
	public void init(AbsMgr absMgr, String arg1) {
	}

	@SuppressLint("NewApi")
	@TargetApi(3)
	@Override
	public String execute(IWebview pWebview, String action, String[] params) {
		// Echoes params[1] to params[4], in order, back as one array, so params needs at least
		// five entries.
		if ("OpenNoticeConfigFunction".equals(action)) {
			// 异步调用示例
			String callbackID = params[0];
			JSONArray RetJSON = new JSONArray();
			RetJSON.put(params[1]);
			RetJSON.put(params[2]);
			RetJSON.put(params[3]);
			RetJSON.put(params[4]);
			JSUtil.execCallback(pWebview, callbackID, RetJSON, JSUtil.OK, false);
		} else if ("OpenNoticeConfigFunctionArrayArgu".equals(action)) {
			String ret = null;
			String callbackID = params[0];
			try {
				// params[1] must be a JSON array text of at least four items, e.g.
				// ["a","b","c","d"] gives "a-b-c-d". On a parse error the callback reports it.
				JSONArray JSONData = new JSONArray(params[1]);
				ret = JSONData.getString(0) + "-" + JSONData.getString(1)
						+ "-" + JSONData.getString(2) + "-"
						+ JSONData.getString(3);
			} catch (JSONException e) {
				e.printStackTrace();
				JSUtil.execCallback(pWebview, callbackID, e.getMessage(), JSUtil.ERROR, false);
				// Returning here keeps the OK callback below from firing as well after the error
				// callback.
				return null;
			}
			JSUtil.execCallback(pWebview, callbackID, ret, JSUtil.OK, false);
		} else if ("OpenNoticeConfigFunctionSync".equals(action)) {
			// 同步调用示例
			// Sync actions have no callback id, so the values start at params[0].
			String ret = params[0] + "-" + params[1] + "-" + params[2] + "-"
					+ params[3];
			return JSUtil.wrapJsVar(ret, true);
		} else if ("OpenNoticeConfigFunctionSyncArrayArgu".equals(action)) {
			// Parses params[0] as a JSON array and maps its first four items to
			// RetArgu1..RetArgu4, for example ["a","b","c","d"] gives
			// {"RetArgu1":"a",...,"RetArgu4":"d"}.
			JSONObject retObj = null;
			try {
				JSONArray JSONData = new JSONArray(params[0]);
				String RetArgu1 = JSONData.getString(0);
				String RetArgu2 = JSONData.getString(1);
				String RetArgu3 = JSONData.getString(2);
				String RetArgu4 = JSONData.getString(3);
				retObj = new JSONObject();
				retObj.putOpt("RetArgu1", RetArgu1);
				retObj.putOpt("RetArgu2", RetArgu2);
				retObj.putOpt("RetArgu3", RetArgu3);
				retObj.putOpt("RetArgu4", RetArgu4);
			} catch (JSONException e) {
				// After a parse error retObj stays null, and that null is what gets wrapped and
				// returned.
				e.printStackTrace();
			}
			return JSUtil.wrapJsVar(retObj);
		}
		// An action name that matches none of the four returns null.
		return null;
	}

	@Override
	public void dispose(String arg0) {
	}

}
