/*
 * Builds a Dialog in the R.style.Dialog theme around a view the caller supplies.
 */
package com.privenix.frog.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.privenix.frog.R;

public class DialogUtil {

	/**
	 * Returns the dialog without showing it, so the caller sets cancel rules and calls show().
	 */
	public static Dialog showCustomDialog(Context ctx, View customView) {
		Dialog dialog = new Dialog(ctx, R.style.Dialog);
		dialog.setContentView(customView);
		return dialog;
	}
}
