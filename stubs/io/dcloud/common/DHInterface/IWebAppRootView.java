/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.DHInterface;

import android.view.View;

/** The views of a web app. */
public interface IWebAppRootView {
	/** The view that holds the app's webview. */
	View obtainMainView();
}
