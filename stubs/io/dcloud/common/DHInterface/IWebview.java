/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.DHInterface;

import android.app.Activity;

/** A web app's page. */
public interface IWebview {
	void loadUrl(String url);

	void evalJS(String js);

	IApp obtainApp();

	Activity getActivity();
}
