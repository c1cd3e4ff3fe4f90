package com.qualalia.smseditor.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public class SmsUtil {
	public static Uri mSmsInBoxUri = Uri.parse("content://sms/inbox");
	public static Uri mSmsOutBoxUri = Uri.parse("content://sms/sent");

	/**
	 * 插入短信到收件箱
	 * 
	 * @param context
	 * @param iread
	 *            0:未读，1：已读
	 * @param address
	 *            人物对方的手机号
	 * @param body
	 *            短信内容
	 * @param ldate
	 *            生成时间(时间戳)
	 * @return 创建短信成功或失败
	 */
	public static boolean insertInBoxSms(Context context, int iread,
			String address, String body, long ldate) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		// The timestamp is stored unchanged, so callers pass epoch milliseconds.
		values.put("date", ldate);
		values.put("read", iread);
		// Type 1 marks a received message, matching the inbox URI it is inserted into.
		values.put("type", 1);
		ContentResolver resolver = context.getContentResolver();
		// A null row URI means the provider did not store the message, reported as false.
		Uri rowUri = resolver.insert(mSmsInBoxUri, values);
		if (rowUri == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 插入短信到发件箱
	 * 
	 * @param context
	 * @param address
	 *            人物对方的手机号
	 * @param body
	 *            短信内容
	 * @param lData
	 *            生成时间(时间戳)
	 * @return 创建短信成功或失败
	 */
	public static boolean insertOutBoxSms(Context context, String address,
			String body, long lData) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("date", lData);
		// Type 2 marks a sent message; no read flag is stored for outgoing rows.
		values.put("type", 2);
		ContentResolver resolver = context.getContentResolver();
		Uri rowUri = resolver.insert(mSmsOutBoxUri, values);
		if (rowUri == null) {
			return false;
		} else {
			return true;
		}
	}
}
