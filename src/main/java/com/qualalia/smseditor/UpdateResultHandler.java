/*
 * Receives update-check results for MainActivity and shows a short toast for statuses 1, 2 and 3;
 * any other status shows nothing.
 */
package com.qualalia.smseditor;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.umeng.update.UpdateListener;

@SuppressLint("ShowToast")
class UpdateResultHandler implements UpdateListener
{
	/**
	 * Context used for every toast.
	 */
	final MainActivity activity;

	UpdateResultHandler(MainActivity activity) 
	{
		this.activity = activity;
	}

	public void onUpdateReturned(int updateStatus) 
	{
		switch (updateStatus) 
		{
		 	case 1:
		 		Toast.makeText(
		 					activity,
		 					"没有更新", 
		 					Toast.LENGTH_SHORT).show();
		 		break;
		 		
		 	case 2:
		 		Toast.makeText(
		 					activity, 
		 					"没有wifi连接， 只在wifi下更新",
		 					Toast.LENGTH_SHORT).show();
		 		break;
		 		
		 	case 3:
		 		Toast.makeText(
		 					activity, 
		 					"超时", 
		 					Toast.LENGTH_SHORT).show();
		 		break;
		}
	}
}
