/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.feature.internal.sdk;

import android.webkit.JavascriptInterface;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's call into a plug-in, window.bridge.exec(feature, action, argsJson): the registered
 * class of that feature, created and initialised once, executes the action on the app's webview
 * with the arguments (a JSON array; an array or object among them is passed as its text). Sync
 * actions return their result here; async ones call the page back through JSUtil.
 */
public final class FeatureBridge extends AbsMgr {
	private final IWebview webview;
	private final Map<String, String> featureClasses;
	private final Map<String, IFeature> features = new HashMap<>();

	FeatureBridge(IWebview webview, Map<String, String> featureClasses) {
		this.webview = webview;
		this.featureClasses = featureClasses;
	}

	@JavascriptInterface
	public String exec(String featureName, String action, String argsJson) throws Exception {
		IFeature feature = features.get(featureName);
		if (feature == null) {
			feature = (IFeature) Class.forName(featureClasses.get(featureName))
					.getDeclaredConstructor().newInstance();
			feature.init(this, featureName);
			features.put(featureName, feature);
		}
		JSONArray json = new JSONArray(argsJson);
		String[] args = new String[json.length()];
		for (int i = 0; i < args.length; i++) {
			args[i] = json.getString(i);
		}
		return feature.execute(webview, action, args);
	}
}
