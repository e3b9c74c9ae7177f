package com.privenix.frog.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.privenix.frog.R;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginFive extends StandardFeature {
	private String size = null;
	private InputMethodManager mInputMethodManager;

	/**
	 * 异步有界面提示消息通知界面
	 * 
	 * @param pWebview
	 *            当前页面
	 * @param array
	 *            参数列表
	 */
	public void OpenNoticeConfigFunction(IWebview pWebview, JSONArray array) {
		if (!NotificationsUtils.isNotificationEnabled(getDPluginContext())) {
			// 开启通知
			setNotice();
		}

		// 异步调用示例
		String callbackID = array.optString(0);
		JSONArray RetJSON = new JSONArray();
		RetJSON.put(array.optString(1));
		RetJSON.put(array.optString(2));
		RetJSON.put(array.optString(3));
		RetJSON.put(array.optString(4));
		JSUtil.execCallback(pWebview, callbackID, RetJSON, JSUtil.OK, false);
	}

	/**
	 * 异步获取缓存大小
	 * 
	 * @param pWebview
	 *            当前页面
	 * @param array
	 *            参数列表
	 */
	public void GetCacheSizeFunction(IWebview pWebview, JSONArray array) {
		File myCacheDir = new File(getDPluginContext().getCacheDir().getPath());
		try {
			size = DataCleanManager.getFormatSize(DataCleanManager
					.getFolderSize(myCacheDir));
		} catch (Exception e) {
		}
		// 异步调用示例
		Toast.makeText(getDPluginContext(), "获取缓存大小" + size, Toast.LENGTH_SHORT)
				.show();
		String callbackID = array.optString(0);
		JSONArray RetJSON = new JSONArray();
		RetJSON.put(array.optString(1));
		RetJSON.put(array.optString(2));
		RetJSON.put(array.optString(3));
		RetJSON.put(array.optString(4));
		JSUtil.execCallback(pWebview, callbackID, RetJSON, JSUtil.OK, false);
	}

	/**
	 * 异步清除缓存大小
	 * 
	 * @param pWebview
	 *            当前页面
	 * @param array
	 *            参数列表
	 */
	public void ClearCacheFunction(IWebview pWebview, JSONArray array) {
		DataCleanManager.cleanApplicationData(getDPluginContext());
		Toast.makeText(getDPluginContext(), "清除缓存成功", Toast.LENGTH_SHORT)
				.show();

		// 异步调用示例
		String callbackID = array.optString(0);
		JSONArray RetJSON = new JSONArray();
		RetJSON.put(array.optString(1));
		RetJSON.put(array.optString(2));
		RetJSON.put(array.optString(3));
		RetJSON.put(array.optString(4));
		JSUtil.execCallback(pWebview, callbackID, RetJSON, JSUtil.OK, false);
	}

	/**
	 * 异步（数组参数测试）
	 * 
	 * @param pWebview
	 *            当前页面
	 * @param array
	 *            参数列表
	 */
	public void OpenNoticeConfigFunctionArrayArgu(IWebview pWebview,
			JSONArray array) {
		String ret = null;
		String callbackID = array.optString(0);
		try {
			JSONArray JSONData = new JSONArray(array.optString(1));
			ret = JSONData.getString(0) + "-" + JSONData.getString(1) + "-"
					+ JSONData.getString(2) + "-" + JSONData.getString(3);
		} catch (JSONException e) {
			e.printStackTrace();
			JSUtil.execCallback(pWebview, callbackID, e.getMessage(), JSUtil.ERROR, false);
			return;
		}
		JSUtil.execCallback(pWebview, callbackID, ret, JSUtil.OK, false);
	}

	/**
	 * 同步（数组参数测试）
	 * 
	 * @param pWebview
	 *            当前页面
	 * @param array
	 *            参数列表
	 */
	public String OpenNoticeConfigFunctionSyncArrayArgu(IWebview pWebview,
			JSONArray array) {
		JSONObject retObj = null;
		try {
			JSONArray JSONData = array.optJSONArray(0);
			String RetArgu1 = JSONData.getString(0);
			String RetArgu2 = JSONData.getString(1);
			String RetArgu3 = JSONData.getString(2);
			String RetArgu4 = JSONData.getString(3);
			retObj = new JSONObject();
			retObj.putOpt("RetArgu1", RetArgu1);
			retObj.putOpt("RetArgu2", RetArgu2);
			retObj.putOpt("RetArgu3", RetArgu3);
			retObj.putOpt("RetArgu4", RetArgu4);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return JSUtil.wrapJsVar(retObj);
	}

	/**
	 * 同步（非数组参数测试）
	 * 
	 * @param pWebview
	 *            当前页面
	 * @param array
	 *            参数列表
	 */
	public String OpenNoticeConfigFunctionSync(IWebview pWebview, JSONArray array) {
		String ret = array.optString(0) + "-" + array.optString(1) + "-"
				+ array.optString(2) + "-" + array.optString(3);
		return JSUtil.wrapJsVar(ret, true);
	}

	/**
	 * 获取单个按钮的弹框
	 * 
	 * @param pWebview
	 *            当前页面
	 * @param jsonArray
	 *            参数列表
	 */
	public void GetOneDialogFunction(final IWebview pWebview,
			JSONArray jsonArray) {
		final String CallBackID = jsonArray.optString(0);
		LayoutInflater inflater = LayoutInflater
				.from(pWebview.getActivity());
		View dialogView = inflater.inflate(R.layout.activity_dialog, null);
		TextView tvOne = dialogView.findViewById(R.id.tv_one);
		TextView tvContent = dialogView.findViewById(R.id.tv_content);
		TextView tvTitle = dialogView.findViewById(R.id.tv_title);
		tvContent.setText(jsonArray.optString(2));
		tvTitle.setText(jsonArray.optString(1));
		tvOne.setText(jsonArray.optString(3));
		final Dialog dialog = DialogUtil.showCustomDialog(
				pWebview.getActivity(), dialogView);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		tvOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				JSONArray RetJSON = new JSONArray();
				JSUtil.execCallback(pWebview, CallBackID, RetJSON, JSUtil.OK,
						false);
			}
		});
		dialog.show();
	}

	/**
	 * 获取两个按钮的弹框
	 * 
	 * @param pWebview
	 *            当前页面
	 * @param jsonArray
	 *            参数列表
	 */
	public void GetTwoDialogFunction(final IWebview pWebview,
			JSONArray jsonArray) {
		final String CallBackID = jsonArray.optString(0);
		final JSONArray newArray = new JSONArray();
		LayoutInflater inflater = LayoutInflater.from(pWebview
				.getActivity());
		View dialogView = inflater.inflate(R.layout.dialog_two, null);
		TextView tvOne = dialogView.findViewById(R.id.tv_one);
		TextView tvTwo = dialogView.findViewById(R.id.tv_two);
		TextView tvContent = dialogView.findViewById(R.id.tv_content);
		TextView tvTitle = dialogView.findViewById(R.id.tv_title);
		tvContent.setText(jsonArray.optString(2));
		tvTitle.setText(jsonArray.optString(1));
		tvOne.setText(jsonArray.optString(4));
		tvTwo.setText(jsonArray.optString(3));
		final Dialog dialog = DialogUtil.showCustomDialog(
				pWebview.getActivity(), dialogView);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		tvOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				newArray.put("1");
				JSUtil.execCallback(pWebview, CallBackID, newArray, JSUtil.OK,
						false);
			}
		});
		tvTwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				newArray.put("0");
				JSUtil.execCallback(pWebview, CallBackID, newArray, JSUtil.OK,
						false);
			}
		});
		dialog.show();
	}

	/**
	 * 获取两个按钮加输入框的弹框
	 * 
	 * @param pWebview
	 *            当前页面
	 * @param jsonArray
	 *            参数列表
	 */
	public void GetTwoDialogContentFunction(final IWebview pWebview,
			JSONArray jsonArray) {
		final String CallBackID = jsonArray.optString(0);
		final JSONArray newArray = new JSONArray();
		LayoutInflater inflater = LayoutInflater.from(pWebview
				.getActivity());
		View dialogView = inflater.inflate(R.layout.dialog_edit, null);
		TextView tvOne = dialogView.findViewById(R.id.tv_one);
		TextView tvTwo = dialogView.findViewById(R.id.tv_two);
		final TextView tvContent = dialogView.findViewById(R.id.tv_content);
		TextView tvTitle = dialogView.findViewById(R.id.tv_title);
		tvTitle.setText(jsonArray.optString(1));
		tvOne.setText(jsonArray.optString(3));
		tvTwo.setText(jsonArray.optString(2));
		final Dialog dialog = DialogUtil.showCustomDialog(
				pWebview.getActivity(), dialogView);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		tvOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				newArray.put("1");
				hideSoftInput(pWebview.getActivity());
				JSUtil.execCallback(pWebview, CallBackID, newArray, JSUtil.OK,
						false);
			}
		});
		tvTwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!checkInputChar(tvContent.getText().toString(), pWebview.getActivity())) {
					return;
				}
				dialog.dismiss();
				newArray.put("0");
				newArray.put(tvContent.getText());
				hideSoftInput(pWebview.getActivity());
				JSUtil.execCallback(pWebview, CallBackID, newArray, JSUtil.OK,
						false);
			}
		});
		dialog.show();
	}

	/**
	 * 跳转至本应用通知设置界面
	 */
	private void setNotice() {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", getDPluginContext()
					.getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName",
					getDPluginContext().getPackageName());
		}
		getDPluginContext().startActivity(intent);
	}

	private boolean checkInputChar(String contents, Activity context) {
		if (TextUtils.isEmpty(contents)) {
			Toast.makeText(context, "请输入原因", Toast.LENGTH_SHORT).show();
			return false;
		}
		// 判断是否包含不允许输入的字符
		Pattern specialCharPattern = Pattern
				.compile("[`~@#$%^&*=|{}\\[\\]<>/~@#￥%……&*|{}【】]");
		Matcher specialCharMatcher = specialCharPattern.matcher(contents);
		boolean containsSpecialChar = specialCharMatcher.find();
		if (containsSpecialChar) {
			Toast.makeText(context, "请不要输入特殊字符", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (isEmoji(contents)) {
			Toast.makeText(context, "请不要输入表情", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public static boolean isEmoji(String string) {  
	    Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");  
	    Matcher matcher = pattern.matcher(string);  
	    return matcher.find();  
	}
	
	private void hideSoftInput(Activity context) {
		if (isSoftShow(context)) {
			if (mInputMethodManager == null) {
				mInputMethodManager = (InputMethodManager) context
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
			}
			mInputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public boolean isSoftShow(Activity context) {
		int screenHeight = context.getWindow().getDecorView().getHeight();
		Rect r = new Rect();
		/*
		 * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
		 * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
		 */
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		// 取窗口高度的三分之二
		int twoThirdsHeight = screenHeight * 2 / 3;
		// 判断软键盘是显示还是隐藏
		if (twoThirdsHeight > r.bottom) {
			return true;
		}
		return false;
	}
}
