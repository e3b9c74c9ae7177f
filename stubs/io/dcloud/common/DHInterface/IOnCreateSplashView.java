/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.common.DHInterface;

import android.content.Context;

/** Shows the splash while a web app starts. */
public interface IOnCreateSplashView {
	Object onCreateSplash(Context context);

	void onCloseSplash();
}
