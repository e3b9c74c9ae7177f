/* Stand-in for the web runtime SDK (io.dcloud), which no registry serves: only the members frog calls. */
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebviewStateListener;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/** Starts web apps on the core and registers the plug-ins the page may call. */
public class SDK {
	private static CoreHost core;

	public static void initSDK(ICore pCore) {
		core = (CoreHost) pCore;
	}

	/** Registers each plug-in of the assets' data/dcloud_properties.xml by its feature name. */
	public static void requestAllFeature() {
		try (InputStream in = core.activity.getAssets().open("data/dcloud_properties.xml")) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "feature".equals(parser.getName())) {
					core.featureClasses.put(parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "value"));
				}
			}
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalStateException("cannot read the plug-in registry", e);
		}
	}

	/**
	 * Shows the splash and returns the app; then, on the main looper, hands the listener the ready
	 * webview (-1), loads the app's page with the parameter, reports it loaded (1) and closes the
	 * splash.
	 */
	public static IApp startWebApp(Activity activity, String appPath, String param,
			IWebviewStateListener stateListener, IOnCreateSplashView splash) {
		splash.onCreateSplash(activity);
		WebApp app = new WebApp(activity, core.featureClasses);
		core.app = app;
		String page = "file:///android_asset" + appPath + "/index.html?" + Uri.encode(param);
		Handler main = new Handler(Looper.getMainLooper());
		main.post(() -> {
			stateListener.onCallBack(-1, app);
			app.loadUrl(page);
		});
		main.post(() -> {
			stateListener.onCallBack(1, app);
			splash.onCloseSplash();
		});
		return app;
	}
}
