/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.DHInterface;

/** A started web app. */
public interface IApp {
	IWebAppRootView obtainWebAppRootView();

	void setIAppStatusListener(IAppStatusListener listener);

	interface IAppStatusListener {
		void onStart();

		void onPause(IApp app, IApp app2);

		String onStoped(boolean isMainWebviewForceFinish, String extraData);

		boolean onStop();
	}
}
