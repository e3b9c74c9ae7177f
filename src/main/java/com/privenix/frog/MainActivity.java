/*
 * Gates the web app behind the phone-state permission. onCreate asks PermissionUtil which
 * permissions are still denied: a null answer starts the app at once, and anything else shows the
 * system prompt. onRequestPermissionsResult checks the grant state again, then either starts the
 * app or finishes the activity. Starting the app sets an empty FrameLayout as content and passes
 * it to WebappModeListener through CoreHost.start. onDestroy stops the core handle that
 * CoreHost.start returns.
 */
package com.privenix.frog;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.dcloud.feature.internal.sdk.CoreHost;

/**
 * 启动页：取得权限后启动核心框架和WebApp
 */
public class MainActivity extends Activity implements PermissionInterface {
	private static final int PERMISSIONS_REQUEST_CODE = 1;
	/**
	 * Stays null until the permissions are granted, so onDestroy skips stop when the activity
	 * finished after a denial.
	 */
	private CoreHost core;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] denied = PermissionUtil.getDeniedPermissions(this, getPermissions());
		if (denied == null) {
			requestPermissionsSuccess();
		} else {
			PermissionUtil.requestPermissions(this, denied, getPermissionsRequestCode());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != getPermissionsRequestCode()) {
			return;
		}
		// Reads the current grant state rather than grantResults, so the decision rests on what
		// the system now reports.
		if (PermissionUtil.getDeniedPermissions(this, getPermissions()) == null) {
			requestPermissionsSuccess();
		} else {
			finish();
		}
	}

	@Override
	public void requestPermissionsSuccess() {
		FrameLayout root = new FrameLayout(this);
		setContentView(root);
		core = CoreHost.start(this, new WebappModeListener(this, root));
	}

	@Override
	public int getPermissionsRequestCode() {
		return PERMISSIONS_REQUEST_CODE;
	}

	@Override
	public String[] getPermissions() {
		return new String[]{Manifest.permission.READ_PHONE_STATE};
	}

	@Override
	protected void onDestroy() {
		if (core != null) {
			core.stop();
		}
		super.onDestroy();
	}
}
