/*
 * Shows a short toast whose text comes from a string resource id, such as those in R.string.
 */
package com.qualalia.smseditor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class LocalUtils {
	@SuppressLint("ShowToast")
	public static void showToast(Context context, int msg_id) {
		// Because msg_id is an int, this overload reads it as a string resource id, not as literal
		// text.
		Toast.makeText(context, msg_id, Toast.LENGTH_SHORT).show();
	}
}
