/*
 * Lists the device's text messages in two swipeable pages, received (type 1) and sent (type 2),
 * and opens MainActivity with the id of any row that is tapped. onCreate finds the views and then
 * starts SMSSyncTask. The task counts the rows to size a progress dialog, fills the two shared
 * lists on a worker thread, and then builds the pager pages and binds each list to its ListView.
 * onRestart refills the same lists on the UI thread and rebinds the pages. An indicator image
 * slides under the tab labels to match the selected page.
 */
package com.qualalia.smseditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditMsgLayout extends Activity{
    /**
     * The two lists are final and are cleared and refilled in place, never replaced, so row click
     * listeners that captured them keep reading the current data.
     */
    final List<MsgInfo> inBoxMsgInfoList = new ArrayList<MsgInfo>();
	final List<MsgInfo> sendMsgInfoList = new ArrayList<MsgInfo>();
	private ImageView moveImageRow = null;
	private TextView textViewInbox = null;
	private TextView textViewSend = null;
	private ViewPager viewPager = null;
	/**
	 * Last x offset the indicator was animated to. The next animation starts from here, because a
	 * translation is measured from the view's laid-out position, not from where the previous one
	 * ended.
	 */
	private int curMoveImagePosition = 0;
	private List<View> viewList = null;
	private int screenWidth = 0;
	private int moveImageWidth = 0;
	private ProgressDialog progressDialog = null;
	private SMSSyncTask mTask = null;
	/**
	 * Row count from the query in onPreExecute, used as the progress maximum; it stays 0 if that
	 * query fails.
	 */
	private int msgCount = 0;
	private int curMsgIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editmsglayout);
		
		InitAllViewAndData();
		
		progressDialog = new ProgressDialog(EditMsgLayout.this);    
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(getResources().getString(R.string.str_read_sms_list));
		progressDialog.setTitle(getResources().getString(R.string.str_waiting));
        progressDialog.setProgress(0);
        mTask = new SMSSyncTask();
        mTask.execute();
	}
	
	/**
	 * Slides the indicator horizontally over 200 ms, and setFillAfter keeps it at endPosition once
	 * the animation ends. It does nothing if the image view was not found.
	 */
	private void StartAnimationForMoveImage(int startPosition, int endPosition)
	{
		if(moveImageRow != null)
		{
	    	Animation animation = new TranslateAnimation(startPosition, endPosition, 0, 0);
	    	animation.setDuration(200);
	    	animation.setFillAfter(true);
	    	moveImageRow.startAnimation(animation);
		}
	}
	
	/**
	 * Must run after setContentView, since every findViewById here reads the inflated layout. The
	 * bitmap is decoded only to read its width, which is used to centre the indicator.
	 */
	private void InitAllViewAndData()
	{
		moveImageRow = (ImageView)findViewById(R.id.movePic);
		textViewInbox = (TextView)findViewById(R.id.TextViewInbox);
		textViewSend = (TextView)findViewById(R.id.textViewSend);
		viewPager = (ViewPager)findViewById(R.id.vPager);
		viewList = new ArrayList<View>();
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		
		moveImageWidth = BitmapFactory.decodeResource(getResources(), R.drawable.moveimage).getWidth();
	}
	
	/**
	 * Looks up the address through the contacts phone filter and returns the display name of the
	 * first match, or the address itself when no contact matches. A null or empty address returns
	 * a placeholder that ends in a newline, without querying.
	 */
	private String getPeopleNameFromPerson(String address)
	{
	    if(address == null || address.isEmpty() )
	    {
	    	return "( no address )" + '\n';
	    }
	    
	    String strPeopleName = address;
	    String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
	    
	    Uri uri_Person = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, address);
	    Cursor cursor = this.getContentResolver().query(uri_Person, projection, null, null, null);
	    if (cursor.moveToFirst()) 
	    {
	        int index_PeopleName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		    strPeopleName = cursor.getString(index_PeopleName);
	    }
	    cursor.close();
	    
	    return strPeopleName;
	}
	
	/**
	 * Synchronous twin of doInBackground, run here on the caller's thread. If the query throws, a
	 * toast shows the message, the cursor stays null and both lists are left empty.
	 */
	@SuppressLint("SimpleDateFormat")
	private void FlushMsgData()
	{
		inBoxMsgInfoList.clear();
		sendMsgInfoList.clear();
		Cursor msgCursor=null;
		String[] projection = new String[] { "_id", "address", "person",  
                "body", "date",  "type" };
		try
		{
			
			Uri uriSms = Uri.parse("content://sms");
			msgCursor = this.getContentResolver().query(uriSms,  projection, null,  
	                null, "date desc");
		}
		catch (Exception e) 
		{
			Toast.makeText(EditMsgLayout.this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
		
		if (msgCursor != null)
		{
			while (msgCursor.moveToNext())
			{
				MsgInfo msgInfo = new MsgInfo();
				msgInfo.id = msgCursor.getInt(msgCursor.getColumnIndex("_id")); 
				msgInfo.phoneNumber = msgCursor.getString(msgCursor.getColumnIndex("address"));
				msgInfo.sendName = msgCursor.getString(msgCursor.getColumnIndex("person"));
				if(msgInfo.sendName == null)
					msgInfo.sendName = getPeopleNameFromPerson(msgInfo.phoneNumber);
				msgInfo.messageBody = msgCursor.getString(msgCursor.getColumnIndex("body"));
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				// The date column holds epoch milliseconds as text; the java.sql.Date built from
				// it is used as a plain java.util.Date for formatting.
				java.util.Date d = new Date(Long.parseLong(msgCursor.getString(msgCursor.getColumnIndex("date"))));
				msgInfo.date =  dateFormat.format(d);  
				msgInfo.type = msgCursor.getInt(msgCursor.getColumnIndex("type"));
				
				// Rows whose type is neither 1 nor 2 are read but go into neither list.
				if (msgInfo.type == 1)
				{
					inBoxMsgInfoList.add(msgInfo);
				}
				else if(msgInfo.type == 2)
				{
					sendMsgInfoList.add(msgInfo);
				}		
			}
			msgCursor.close();
		}
	}
	
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		// Rebuilds both pages from the store, so rows edited meanwhile show their new values.
		FlushMsgData();
		// Page i holds message type i + 1, so page 0 is received and page 1 is sent. Before
		// onPostExecute has run, viewList is empty and nothing is rebound.
		for (int i = 0; i < viewList.size(); i++)
			SetListViewData(i + 1, (ListView)((LinearLayout)viewList.get(i)).getChildAt(0));
	}

	/**
	 * Type 1 selects the received list and any other value selects the sent list. Each call
	 * replaces both the adapter and the click listener, so calling it again rebinds cleanly.
	 */
	private void SetListViewData(int type, ListView lView)
	{
		if(lView == null)
			return;
		
		final List<MsgInfo> tmpList;
		if(type == 1)
			tmpList = inBoxMsgInfoList;
		else
			tmpList = sendMsgInfoList;
		 
        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>(); 
        int i = 0;
        for(; i<tmpList.size(); i++)
        {
        	Map<String, Object> tmpMap = new HashMap<String, Object>();
        	// The row shows the resolved sender name: the contact's name, or else the address.
        	tmpMap.put("sendNameOrPhoneNumber", tmpList.get(i).sendName);
        	// Keeps only the day part: "2020-05-01 03:04:05" splits on the space to "2020-05-01".
        	tmpMap.put("date", tmpList.get(i).date.split(" ")[0]);
        	tmpMap.put("messageBody", tmpList.get(i).messageBody);
            mapList.add(tmpMap);
        }
        
        SimpleAdapter sAdapter = new SimpleAdapter(this, mapList, R.layout.msgrowlayout, new String[]{"sendNameOrPhoneNumber", "date", "messageBody"}, new int[]{R.id.msgUser, R.id.msgDate, R.id.msgContent});
        lView.setAdapter(sAdapter);
        
        lView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				Intent intent = new Intent();
				intent.setClass(EditMsgLayout.this, MainActivity.class);
				// position indexes tmpList directly because mapList was built from it in the same
				// order.
				intent.putExtra("selmsgid", tmpList.get(position).id);
				startActivity(intent);
			}
        	
        }); 
	}
	
	/**
	 * Runs the first load behind a horizontal progress dialog; see each callback for which thread
	 * it runs on.
	 */
	class SMSSyncTask extends AsyncTask<String, Integer, String>
	{
		/**
		 * Runs on the UI thread before the load starts. A separate light count query sets the
		 * maximum before the dialog is shown, so progress has a fixed range from the start.
		 */
		@Override
		protected void onPreExecute() {
			Cursor msgCursor = null;
			String[] projection = new String[] { "_id", "address", "date" };
			try
			{
				Uri uriSms = Uri.parse("content://sms");
				msgCursor = EditMsgLayout.this.getContentResolver().query(uriSms,  projection, null,  
		                   null, "date desc");
			}
			catch (Exception e) 
			{
				Toast.makeText(EditMsgLayout.this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
			
			if (msgCursor != null)
			{
				msgCount = msgCursor.getCount();
				msgCursor.close();
			}
			
		    progressDialog.setMax(msgCount);
		    progressDialog.show();
			super.onPreExecute();
		}

		/**
		 * Runs on a worker thread and fills the shared lists that onPostExecute reads later on the
		 * UI thread. It mirrors FlushMsgData but also reports progress after each row.
		 */
		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {
			inBoxMsgInfoList.clear();
			sendMsgInfoList.clear();
			
			curMsgIndex = 0;
			Cursor msgCursor = null;
			String[] projection = new String[] { "_id", "address", "person",  
                   "body", "date",  "type" };
			try
			{
				Uri uriSms = Uri.parse("content://sms");
				msgCursor = EditMsgLayout.this.getContentResolver().query(uriSms,  projection, null,  
		                   null, "date desc");
			}
			catch (final Exception e) 
			{
				// A toast must be shown on the UI thread, not this worker thread.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(EditMsgLayout.this, e.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
		
			while (msgCursor != null && msgCursor.moveToNext())
			{
				MsgInfo msgInfo = new MsgInfo();
				msgInfo.id = msgCursor.getInt(msgCursor.getColumnIndex("_id")); 
				msgInfo.phoneNumber = msgCursor.getString(msgCursor.getColumnIndex("address"));
				msgInfo.sendName = msgCursor.getString(msgCursor.getColumnIndex("person"));
				if(msgInfo.sendName == null)
					msgInfo.sendName = getPeopleNameFromPerson(msgInfo.phoneNumber);
				msgInfo.messageBody = msgCursor.getString(msgCursor.getColumnIndex("body"));
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				java.util.Date d = new Date(Long.parseLong(msgCursor.getString(msgCursor.getColumnIndex("date"))));
				msgInfo.date =  dateFormat.format(d);  
				msgInfo.type = msgCursor.getInt(msgCursor.getColumnIndex("type"));
				
				if (msgInfo.type == 1)
				{
					inBoxMsgInfoList.add(msgInfo);
				}
				else if(msgInfo.type == 2)
				{
					sendMsgInfoList.add(msgInfo);
				}		
				
				// The count includes rows of other types, so the bar reaches msgCount when both
				// queries see the same rows.
				curMsgIndex++;
				publishProgress(curMsgIndex);
			}
			if (msgCursor != null)
				msgCursor.close();
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			progressDialog.setProgress(values[0]);
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			progressDialog.dismiss();
			super.onCancelled();
		}

		/**
		 * Runs on the UI thread after the lists are filled, so the pages are built and bound only
		 * once there is data to show.
		 */
		@Override
		protected void onPostExecute(String result) {
			textViewInbox.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					viewPager.setCurrentItem(0);
				}
			});
			textViewSend.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					viewPager.setCurrentItem(1);
				}
			});
			LayoutInflater layoutInflater = getLayoutInflater();
			// Both pages come from the same layout, whose root LinearLayout has the ListView as
			// its first child. The code below and onRestart both depend on that shape.
			viewList.add(layoutInflater.inflate(R.layout.smslistlayout, null));
			viewList.add(layoutInflater.inflate(R.layout.smslistlayout, null));

			// Each page's view is also its key: instantiateItem adds the view and returns it, and
			// isViewFromObject checks identity against that returned view.
			PagerAdapter myPagerAdapter = new PagerAdapter(){
				public int getCount() {
					return viewList.size();
				}
	
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}
				
				public void destroyItem(View container, int position, Object object) {
					((ViewPager)container).removeView(viewList.get(position));
			    }
	
				public Object instantiateItem(View container, int position) {
					((ViewPager)container).addView(viewList.get(position), 0);
					return viewList.get(position);
				}
	
				public void finishUpdate(View container) {	
				}
	
				public void startUpdate(View container) {	
				}
			};
			viewPager.setAdapter(myPagerAdapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				public void onPageScrollStateChanged(int state) 
				{
				}
	
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
				{
				}
	
				// Centres the indicator under the half of the screen that matches the page. For
				// example, with a width of 1080 and an image 60 wide, page 0 goes to 270 - 30 =
				// 240 and page 1 to 1080 - 270 - 30 = 780.
				public void onPageSelected(int position) 
				{
					if(position == 0)
					{
						StartAnimationForMoveImage(curMoveImagePosition, screenWidth/4 - moveImageWidth/2);
						curMoveImagePosition = screenWidth/4 - moveImageWidth/2;
					}
					else if(position == 1)
					{
						StartAnimationForMoveImage(curMoveImagePosition, screenWidth - screenWidth/4 - moveImageWidth/2);
						curMoveImagePosition = screenWidth - screenWidth/4 - moveImageWidth/2;
					}
				}
			});
			// The pager opens on page 0, and onPageSelected is not called for that first page, so
			// the indicator is moved under the received tab here.
			StartAnimationForMoveImage(curMoveImagePosition, screenWidth/4 - moveImageWidth/2);
			curMoveImagePosition = screenWidth/4 - moveImageWidth/2;
		
			LinearLayout inboxLinearLayout = (LinearLayout)viewList.get(0);
			LinearLayout sendLinearLayout = (LinearLayout)viewList.get(1);
			ListView inboxListView = (ListView)inboxLinearLayout.getChildAt(0);
			ListView sendListView = (ListView)sendLinearLayout.getChildAt(0);
			SetListViewData(1, inboxListView);
			SetListViewData(2, sendListView);
			
			// The dialog is dismissed only after both lists are bound, so it covers the whole
			// load.
			progressDialog.dismiss();
			super.onPostExecute(result);
		}
	}
}
