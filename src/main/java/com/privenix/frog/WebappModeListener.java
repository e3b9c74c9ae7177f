/*
 * Hosts an embedded web app inside an activity. When the core is ready it initializes the SDK.
 * When core init ends it registers a device-id broadcast receiver and starts the app at
 * /apps/frog, passing the device id as a JSON parameter. The app's main view is inserted hidden
 * beneath the root view's other children, while a splash view covers it, and is shown when loading
 * completes. The ready webview is kept in a static field that evalJS and the handler use to run
 * script.
 */
package com.privenix.frog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privenix.frog.util.PushUtil;

import io.dcloud.RInformation;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.sdk.SDK;

/**
 * HBuilder mode使用<br>
 * 
 * 监听HBuilder App状态，启动WebApp<br>
 * 
 * 实现逻辑:<br>
 * 1.核心框架初始化，启动WebApp<br>
 * 2.WebApp启动时SDK内部创建Webview并返回给应用<br>
 * 3.应用代码将WebView加入到应用视窗体系<br>
 * 4.在WebApp Android生命周期回调方法中动态改变WebView可视状态<br>
 * 
 *
 */
public class WebappModeListener implements ICore.ICoreStatusListener,IOnCreateSplashView{
	/**
	 * 启动画面
	 */
	private View splashView = null;
	/**
	 * WebApp App实例引用
	 */
	private IApp app = null;
	/**
	 * Each "saveDeviceId" broadcast rereads the device id and pushes it to the page as
	 * setDeviceId('<id>') through callJs.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String deviceId = PushUtil.getDeviceId();
			callJs("setDeviceId",deviceId);
        }
	};
	/**
	 * Bound to the looper of the thread that constructs this listener, so the URL load runs there.
	 * Messages whose what is not 0, or that arrive before the webview is stored, are dropped.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 0 && webview != null){
				webview.loadUrl((String) msg.obj);
			}
			return false;
		}
	});
	private Activity activity;
	private ViewGroup rootView;
	/**
	 * Static, so evalJS works without an instance. It stays null until the webview-ready callback
	 * stores it, and each use here checks for null first.
	 */
	static IWebview webview;
	WebappModeListener(Activity activity,ViewGroup rootView){
		this.activity = activity;
		this.rootView = rootView;
	}

	/**
	 * Does nothing before the webview exists; the script is not kept for later.
	 */
	public static void evalJS(String js){
		if(webview!=null){
			webview.evalJS(js);
		}
	}

	/**
	 * H5+核心框架初始化完毕，<br>
	 * 1.注册设备ID广播接收器。<br>
	 * 2.启动WebApp，并监听启动状态。<br>
	 */
	@Override
	public void onCoreInitEnd(ICore core) {
		// 传递给首页的参数，包含设备ID
		String param = "{\"deviceId\":\"" + PushUtil.getDeviceId() + "\"}";
		// Unregistered in onCoreStop, so the receiver lives while the core runs.
		activity.registerReceiver(mReceiver, new IntentFilter("saveDeviceId"));
		// 启动 App
				app = SDK.startWebApp(activity, "/apps/frog", param, new IWebviewStateListener() {
			@Override
			public Object onCallBack(int i, Object o) {
				Log.e("webview","startWebApp");
				// The status selects the step: -1 attaches the hidden view and 1 reveals it. 0 and
				// any other value do nothing.
				switch(i){
					case -1:{
						// 启动过程中Webview准备完毕可操作时回调
						// 保存Webview引用，便于在应用事件中操作对应Webview
						IWebview webView = (IWebview) o;
						View homeView = webView.obtainApp().obtainWebAppRootView().obtainMainView();
						// 加载完成前先隐藏
						homeView.setVisibility(View.INVISIBLE);
						// A view may have only one parent and addView throws if it still has one,
						// so it is detached first.
						if (homeView.getParent() != null) {
							((ViewGroup)homeView.getParent()).removeView(homeView);
						}
						// Index 0 places it beneath the splash and the other children, which draw
						// above it.
						rootView.addView(homeView, 0);
						webview = webView;
						Log.e("webview","初始化了webview");
						break;
					}
					case 0:{
						break;
					}
					case 1:
					{
						// 加载完成后显示
						View mainView = app.obtainWebAppRootView().obtainMainView();
						mainView.setVisibility(View.VISIBLE);
						break;
					}
				}
				return null;
			}
		}, this);
		// Only onStop does work here: it detaches the main view that was added to the root view.
		app.setIAppStatusListener(new IApp.IAppStatusListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onPause(IApp app, IApp app2) {
			}

			@Override
			public String onStoped(boolean isMainWebviewForceFinish, String extraData) {
				return null;
			}
			@Override
			public boolean onStop() {
				rootView.removeView(app.obtainWebAppRootView().obtainMainView());
				return false;
			}
		});
	}

	/**
	 * 核心框架准备完毕，初始化SDK和图片加载器
	 */
	@Override
	public void onCoreReady(ICore core) {
		SDK.initSDK(core);
		SDK.requestAllFeature();
		ImageLoaderUtil.initImageLoaderL(activity);
	}

	/**
	 * 核心框架停止时注销广播接收器
	 */
	@Override
	public boolean onCoreStop() {
		if (null != mReceiver)
			activity.unregisterReceiver(mReceiver);
		return false;
	}

	/**
	 * 加载应用启动画面，可根据需求设置
	 * 
	 */
	@Override
    public Object onCreateSplash(Context context) {
    	// Appended after the other children, so it draws above the app view inserted at index 0.
    	splashView = new FrameLayout(activity);
    	splashView.setBackgroundResource(RInformation.getInt("drawable", "bg_splash"));
    	rootView.addView(splashView);
    	return null;
    }
    
    /**
     * 启动画面关闭通知，可根据需求设置
     */
    @Override
    public void onCloseSplash() {
    	// Removes the same instance that onCreateSplash stored.
    	rootView.removeView(splashView);
    }

	/**
	 * Message.what defaults to 0, which the handler accepts. The first argument is the function
	 * name and the rest become quoted string arguments.
	 */
	public void callJs(Object... objects){
		// 发送消息到 handler，调用 handler 的 handleMessage()
		Message message = new Message();
		message.obj = getCallJsString(objects);
		mHandler.sendMessage(message);
	}
	// 返回调用 JS 的 JS 语句
	private String getCallJsString(Object... objects){
		// 将可变参数的第一个值作为回调函数的名称
		String callJsFunction = (String) objects[0];
		// 其他的值为实际的回调函数中的参数
		StringBuilder builder = new StringBuilder();
		// Each argument is followed by the separator ',' so that separator is left trailing after
		// the last one.
		for (int i = 1; i < objects.length; i++) {
			Object object = objects[i];
			builder.append(object);
			builder.append("','");
		}
		// Dropping the last two characters leaves a closing quote. For callJs("setDeviceId",
		// "abc") the builder holds abc',' which becomes abc' and yields
		// javascript:setDeviceId('abc').
		return "javascript:"+callJsFunction+"('"+builder.substring(0,builder.length()-2)+")";
	}
}
