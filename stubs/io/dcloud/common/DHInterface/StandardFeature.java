/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.DHInterface;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;

/**
 * A plug-in whose actions are its public methods (IWebview, JSONArray): execute turns the
 * arguments into that JSONArray, a JSON array or object text becoming that value, and returns
 * the method's String result.
 */
public class StandardFeature implements IFeature {
	private Activity context;

	@Override
	public void init(AbsMgr mgr, String featureName) {
	}

	@Override
	public String execute(IWebview webview, String action, String[] args) {
		context = webview.getActivity();
		JSONArray array = new JSONArray();
		for (String arg : args) {
			array.put(toJsonValue(arg));
		}
		try {
			return (String) getClass().getMethod(action, IWebview.class, JSONArray.class)
					.invoke(this, webview, array);
		} catch (NoSuchMethodException e) {
			return null;
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void dispose(String featureName) {
	}

	/** The activity that runs the app. */
	public Activity getDPluginContext() {
		return context;
	}

	private static Object toJsonValue(String arg) {
		try {
			if (arg.startsWith("[")) {
				return new JSONArray(arg);
			}
			if (arg.startsWith("{")) {
				return new JSONObject(arg);
			}
		} catch (JSONException e) {
			// not JSON: stays a string
		}
		return arg;
	}
}
