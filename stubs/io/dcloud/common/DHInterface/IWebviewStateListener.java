/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.DHInterface;

/** Told of a starting web app's webview: -1 ready to use, 1 loaded. */
public interface IWebviewStateListener {
	Object onCallBack(int state, Object webview);
}
