/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.DHInterface;

/** A native plug-in that the page calls by feature name and action. */
public interface IFeature {
	void init(AbsMgr mgr, String featureName);

	String execute(IWebview webview, String action, String[] args);

	void dispose(String featureName);
}
