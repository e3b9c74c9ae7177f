/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IWebAppRootView;
import io.dcloud.common.DHInterface.IWebview;

import java.util.Map;

/**
 * A started web app with its one page: its main view holds a real WebView, which loadUrl and
 * evalJS reach, and which gives the page its bridge to the plug-ins.
 */
final class WebApp implements IApp, IWebAppRootView, IWebview {
	private final Activity activity;
	private final WebView webView;
	private final FrameLayout mainView;
	private IAppStatusListener statusListener;

	WebApp(Activity activity, Map<String, String> featureClasses) {
		this.activity = activity;
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new FeatureBridge(this, featureClasses), "bridge");
		mainView = new FrameLayout(activity);
		mainView.addView(webView);
	}

	void stop() {
		if (statusListener != null) {
			statusListener.onStop();
		}
	}

	@Override
	public IWebAppRootView obtainWebAppRootView() {
		return this;
	}

	@Override
	public View obtainMainView() {
		return mainView;
	}

	@Override
	public void setIAppStatusListener(IAppStatusListener listener) {
		statusListener = listener;
	}

	@Override
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	public void evalJS(String js) {
		webView.evaluateJavascript(js, null);
	}

	@Override
	public IApp obtainApp() {
		return this;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}
}
