/*
 * Form screen that either writes a new SMS into the system SMS store or edits an existing row in
 * it. onCreate reads an optional "selmsgid" extra: a positive id that matches a stored message
 * loads that message into the form and into curSelMsgInfo, while an intent with no extras fills
 * the date and time from the current clock. The shared fields mYear, mMonth, mDay, mHour and
 * mMinute are set by that load and by the date and time picker callbacks, and onGenerateSms reads
 * them to build the message timestamp. onGenerateSms then updates the loaded row when
 * curSelMsgInfo is set, or otherwise inserts into the sent or inbox folder through SmsUtil.
 */
package com.qualalia.smseditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.qualalia.smseditor.utils.LocalUtils;
import com.qualalia.smseditor.utils.SmsUtil;
import com.umeng.update.UpdateAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends Activity
{	
	//UI控件
	private RadioButton cb_read;
	private RadioButton cb_unread;	
	private EditText number_area;	
	private EditText content_area;	
	private RadioGroup rg_sms_type;
	private RadioGroup rg_read_status;
	private EditText date_display;
	private EditText time_display;		
	private RelativeLayout ad_rl;
	
	//当前选中的短信包含具体的信息
	private MsgInfo curSelMsgInfo = null; 
			
	/**
	 * @function generate an SMS in the sent box
	 */	
	private void generateOutBoxSms(String number, String content, long time)
	{
		// A false result leaves the form as typed, so the user can try again; only a successful
		// insert clears the number and body.
		boolean ret = SmsUtil.insertOutBoxSms(this, number, content, time);
					
		if(!ret)
		{
			LocalUtils.showToast(this, R.string.toast_generate_sms_failed);
		}
		else
		{
			LocalUtils.showToast(this, R.string.toast_generate_sms_ok);
			clearAll();
		}
	}
	
	/**
	 *  clear all display text in the GUI.
	 */
	private void clearAll()
	{
		// Only the number and body are cleared; the date, time and radio choices stay, which means
		// several messages can be made in a row with the same settings.
		number_area.setText("");
		content_area.setText("");
	}
	
	/**
	 * @function generate an SMS in the inbox
	 */	
	private void generateInboxBoxSms(String number, String content, long time)
	{
		// An inbox message needs a read state, so when neither read button is checked a toast is
		// shown and nothing is inserted.
		if(rg_read_status.getCheckedRadioButtonId() != R.id.cb_read && 
			rg_read_status.getCheckedRadioButtonId() != R.id.cb_unread)
		{
			  LocalUtils.showToast(this, R.string.toast_invalid_read_status);
		}
		else
		{
			// Read maps to 1 and unread to 0, the same values the "read" column holds when
			// onCreate loads a row.
			int read_status = (rg_read_status.getCheckedRadioButtonId() == R.id.cb_read) ? 1 : 0;			
			boolean ret = SmsUtil.insertInBoxSms(this, read_status, number, content, time);	
			
			if(!ret)
			{
				LocalUtils.showToast(this, R.string.toast_generate_sms_failed);
			}
			else
			{
				LocalUtils.showToast(this, R.string.toast_generate_sms_ok);
				clearAll();
			}
		}		

	}  

	
    /**
     * Dialog id for the time picker; the date picker uses the literal id 1 in onPickDate,
     * onCreateDialog and onPrepareDialog.
     */
    private static final int TIME_DIALOG_ID = 3;
	/************************************************************************************* 
	 *  start pick the date interface
	 *************************************************************************************/
    private int mYear;
    /**
     * Zero-based like Calendar.MONTH; updateDateDisplay adds one for display, and onCreate
     * subtracts one after parsing a stored date.
     */
    private int mMonth;
    private int mDay;
    private int mHour;    
    private int mMinute;
    //日期变更响应函数
    private DatePickerDialog.OnDateSetListener mDateSetListener =
    	new DatePickerDialog.OnDateSetListener() 
    {
        // The picker reports a zero-based month, so it is stored as is and is ready for
        // Calendar.set in onGenerateSms.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
        {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDateDisplay();
        }
    };    
    //Set the current date on the view
    private void setDateTime() 
    {
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        updateDateDisplay();
    } 
    
    //update the date to display interface
    private void updateDateDisplay() 
    {
    	// Pads month and day to two digits. For example, mMonth 2 and mDay 5 give "03" and "05",
    	// while mMonth 10 and mDay 12 give "11" and "12". The year is written without padding.
    	String month = "0" + (mMonth + 1);
    	
    	if(mMonth + 1 >= 10)
    	{
    		month = String.valueOf(mMonth + 1);
    	}
    	
    	String day = "0" + mDay;
    	if(mDay >= 10)
    		day = String.valueOf(mDay);
    	
    	date_display.setText(new StringBuilder()
    	.append(mYear).append("-")
    	.append(month).append("-")
    	.append(day));
    }
    /*********************************************************************************** 
     *  end pick the date interface
     ***********************************************************************************/
    
    /************************************************************************************* 
	 *  start pick the time interface
	 *************************************************************************************/	    
    //时间变更响应函数
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
    	new TimePickerDialog.OnTimeSetListener() 
    	{
    		public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
    		{
    			mHour = hourOfDay;
    			mMinute = minute;
    			updateTimeDisplay();
    		}
    	};
    
    /**
     * Used for a new message. It reads the clock, then setDateTime and setTimeOfDay read it again
     * and refresh both displays, so the fields end up holding the current minute.
     */
    private void initTime()
    {
		final Calendar calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);	
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		mMinute = calendar.get(Calendar.MINUTE); 	 
		setDateTime();  	
		setTimeOfDay();	
    }
 
    private void updateTimeDisplay() 
    {
    	// Only the minute is padded: hour 9 with minute 5 shows "9:05", and hour 14 with minute 30
    	// shows "14:30".
    	String min = mMinute >= 10 ? String.valueOf(mMinute) : "0" + mMinute;
        time_display.setText(new StringBuilder()
	        .append(mHour).append(":")
	        .append(min));
    }
    
    private void setTimeOfDay() 
    {
        final Calendar calendar = Calendar.getInstance();
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        updateTimeDisplay();
    }
    /*********************************************************************************** 
     *  end pick the time interface
     ***********************************************************************************/
    
	
	private void initViews()
	{		
		//添加广告
		ad_rl = (RelativeLayout)findViewById(R.id.ad_rl);
		
		//添加电话号码等输入框
		number_area = (EditText)findViewById(R.id.number_area); 
		content_area = (EditText)findViewById(R.id.content_area);  
		rg_sms_type = (RadioGroup)findViewById(R.id.rg_sms_type);	
		rg_read_status = (RadioGroup)findViewById(R.id.rg_read_status);
		
		cb_read = (RadioButton)findViewById(R.id.cb_read);
		cb_unread = (RadioButton)findViewById(R.id.cb_unread);

		//for pick the date 
		date_display = (EditText)findViewById(R.id.date_display);				
		//for pick the time
		time_display = (EditText)findViewById(R.id.time_display);	

		// TYPE_NULL keeps the keyboard from typing into these fields, so their text changes only
		// through the picker callbacks and the update methods.
		date_display.setInputType(InputType.TYPE_NULL);
		time_display.setInputType(InputType.TYPE_NULL);
		
		//根据类型改变Layout
		rg_sms_type.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override  
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{  
				// Received shows the read-status row and enables its buttons; sent hides the row.
				switch (checkedId)
				{  
					case R.id.cb_rec: 
						findViewById(R.id.tableRowLine).setVisibility(View.VISIBLE);
						rg_read_status.setEnabled(true);
						rg_read_status.setClickable(true);
						cb_read.setEnabled(true);
						cb_unread.setEnabled(true);
						break;  
					case R.id.cb_sender:
						// The sent branch only hides the row. cb_read keeps its checked state, and
						// when a loaded row is edited, onGenerateSms still writes that state as
						// the read value.
						findViewById(R.id.tableRowLine).setVisibility(View.GONE);
						break;
					default:
						 break;
				}  				
			}
		});
	}
	
    @Override  
    public void onActivityResult(int reqCode, int resultCode, Intent data) 
    {
        super.onActivityResult(reqCode, resultCode, data);
        
        // Request code 1 is the one onPickContacts passes to startActivityForResult.
        switch (reqCode) 
        {
        	case (1) :
        		if (resultCode == Activity.RESULT_OK)
        		{
	                Uri contactData = data.getData();
	                Cursor c =  getContentResolver().query(contactData, null, null, null, null);
	                if (c.moveToFirst()) 
	                {
		                // The contact row gives HAS_PHONE_NUMBER as a string, so it is compared
		                // with "1"; a contact without numbers leaves number_area unchanged.
		                String hasPhone = c.getString(c.getColumnIndex(
		                		ContactsContract.Contacts.HAS_PHONE_NUMBER));

		                String contactId = c.getString(c.getColumnIndex(
		                    ContactsContract.Contacts._ID));

		                //Query and loop for every phone number of the contact
		                if(hasPhone.equalsIgnoreCase("1"))
		                {
		                    // Phone rows are filtered by CONTACT_ID. Each row overwrites
		                    // number_area, so when a contact has several numbers the last one
		                    // returned is what stays shown.
		                    Cursor phoneNumbers = 
		                    	getContentResolver().query(
		                    		ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
		                            null,
		                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
		                            + " = " + contactId, 
		                            null,
		                            null);

		                    while (phoneNumbers != null && phoneNumbers.moveToNext()) 
		                    {
		                        String number =
		                              phoneNumbers.getString(
		                          phoneNumbers.getColumnIndex(
		                          ContactsContract.CommonDataKinds.Phone.NUMBER));	  
		                        number_area.setText(number);
		                    }	                   
		                    if(phoneNumbers != null)
		                    {
		                    	phoneNumbers.close();
		                    }
		                }
		                
	                }
	                
	                if(c != null)
	                {
	                	c.close();
	                }

	                break;

        		}
        }
    }
    
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
		    super.onCreate(savedInstanceState);
		    
		    setContentView(R.layout.main);	
		    initViews();
		    // Starts an update check whose result is delivered to UpdateResultHandler, which shows
		    // a toast for some statuses.
		    UpdateAgent.update(this, new UpdateResultHandler(this));
		    
		    //创建实体 ( called by other Activity)	 
		    int selmsgid = 0;
		    Bundle bundle = getIntent().getExtras(); 
		    
		    if (bundle != null) 
		    {  
		        selmsgid = bundle.getInt("selmsgid");	
		        
				// getInt yields 0 when the key is absent, so extras without "selmsgid" also end
				// onCreate here.
				if (selmsgid <= 0) 
				{
					return;
				}
					 
		    	//种类
		        final String SMS_URI_ALL = "content://sms";	     
		        final String[] projection = new String[] {"_id","address", "person","body", "date", "type", "read"};		 
		        ContentResolver cr = getContentResolver();		 
		        Uri mSmsqueryUri =Uri.parse(SMS_URI_ALL);	   
		        // All messages are read newest first and scanned for a matching _id. The loop
		        // stops at the first match; if nothing matches, curSelMsgInfo stays null and the
		        // screen acts as a new-message form.
		        Cursor cur = cr.query(mSmsqueryUri, projection, null, null, "date desc");	
		        
		        if (cur != null) 
		        {		    	
		            while (cur.moveToNext()) 
		            {	
		            	int msgId =  cur.getInt(cur.getColumnIndex("_id"));
		            	if(msgId != selmsgid)
		            		continue;
		            	
		            	curSelMsgInfo = new MsgInfo();
		            	curSelMsgInfo.id = selmsgid;
		            	
		                curSelMsgInfo.sendName = cur.getString(cur.getColumnIndex("person"));
		                curSelMsgInfo.phoneNumber = cur.getString(cur.getColumnIndex("address"));
		                curSelMsgInfo.messageBody = cur.getString(cur.getColumnIndex("body"));
		                //这里获得短信时间（毫秒）
		                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		                // The date column holds epoch milliseconds. The formatted text is split at
		                // the space, then at '-' and ':'. For example, a month part "03" becomes
		                // mMonth 2, and a time part "14:30:00" gives mHour 14 and mMinute 30.
		                // Seconds are dropped.
		                Date date = new Date(Long.parseLong(cur.getString(cur.getColumnIndex("date"))));    
		                String dateString = formatter.format(date);	    
		                curSelMsgInfo.date = dateString;
		                
		                //write the date to the GUI
		                String[] dateStrings = dateString.split(" ");
		                String[] datesplitStrings = dateStrings[0].split("-");		                
		                mYear = Integer.parseInt(datesplitStrings[0]);
		                mMonth = Integer.parseInt(datesplitStrings[1]) - 1;
		                mDay = Integer.parseInt(datesplitStrings[2]);
		                
		                String[] timeStrings = dateStrings[1].split(":");	
		                mHour = Integer.parseInt(timeStrings[0]);
		                mMinute = Integer.parseInt(timeStrings[1]);
		                
				    	updateDateDisplay();
				    	updateTimeDisplay();
		                
		                //短信的种类：1接收；2已发
		                curSelMsgInfo.type = cur.getInt(cur.getColumnIndex("type"));
		                
		                //是否已读 0未读；1已读
		                curSelMsgInfo.read = cur.getInt(cur.getColumnIndex("read"));
		                break;
		            }
		            
		            if(curSelMsgInfo != null)
		            {
		            	// A type other than 1 or 2, or a read value other than 0 or 1, leaves the
		            	// matching radio buttons as the layout set them.
		            	if(curSelMsgInfo.type == 1)
		            	{
		            		((RadioButton)findViewById(R.id.cb_rec)).setChecked(true); 
		            		((RadioButton)findViewById(R.id.cb_sender)).setChecked(false);
		            		findViewById(R.id.tableRowLine).setVisibility(View.VISIBLE);
		            	}
		            	else if(curSelMsgInfo.type == 2)
		            	{
		            		((RadioButton)findViewById(R.id.cb_sender)).setChecked(true); 
		            		((RadioButton)findViewById(R.id.cb_rec)).setChecked(false);
		            		
		            		findViewById(R.id.tableRowLine).setVisibility(View.GONE);
		            	}
		            	
		            	if(curSelMsgInfo.read == 0)
		            	{
		            		cb_read.setChecked(false);
		            		cb_unread.setChecked(true);
		            	}
		            	else if(curSelMsgInfo.read == 1)
		            	{
		            		cb_read.setChecked(true);
		            		cb_unread.setChecked(false);
		            	}
		            	
		            	if(curSelMsgInfo.messageBody != null)
		            	{
		            		content_area.setText(curSelMsgInfo.messageBody);
		            	}
		            	
		            	if(curSelMsgInfo.phoneNumber != null)
		            	{
		            		number_area.setText(curSelMsgInfo.phoneNumber);
		            	}		            	
		            }
		            cur.close();
		        }
		    }
		    else
		    {
			 	//新建短信时，显示当前日期和时间
			 	initTime();
		    }
		}
		
		public void onGenerateSms(View view)
		{
			// Edit mode: the row is rewritten from the current form. Type and read come from the
			// radio buttons, and the row is matched by its numeric _id in the where clause.
			if(curSelMsgInfo != null)
			{
				ContentValues cv = new ContentValues();
				cv.put("_id", curSelMsgInfo.id);
				cv.put("address", number_area.getText().toString()); 
				cv.put("body", content_area.getText().toString());
				
				Calendar calendar = Calendar.getInstance();
				// Calendar.set with these five fields keeps the seconds and milliseconds that
				// getInstance took from the clock, so the stored time carries those of the moment
				// of the tap; the insert path does the same.
				calendar.set(mYear, mMonth, mDay, mHour, mMinute);
				cv.put("date", calendar.getTimeInMillis());
				
				// cb_rec checked gives type 1 and anything else gives 2, which matches the
				// received and sent values that onCreate loads.
				int type = ((RadioButton)findViewById(R.id.cb_rec)).isChecked() ? 1 : 2;
				cv.put("type", type);
				
				int read = cb_read.isChecked() ? 1 : 0;
				cv.put("read", read);
				
				String smsUri = "content://sms";
				Uri msg = Uri.parse(smsUri);	
				getContentResolver().update(msg, cv, "_id" + "=" + String.valueOf(curSelMsgInfo.id), null);				 
				Toast.makeText(this, "恭喜你,短信已经修改完毕.", Toast.LENGTH_LONG).show();	
			}
			else
			{
				//获取用户输入电话号码，短信内容等
				String address = number_area.getText().toString();
				String body = content_area.getText().toString();
				
				//短信类型：收件箱或是已发
				if(rg_sms_type.getCheckedRadioButtonId() != R.id.cb_sender && 
					rg_sms_type.getCheckedRadioButtonId() != R.id.cb_rec )
				{
					LocalUtils.showToast(this, R.string.toast_invalid_sms_type);
					return;
				}
				
				//电话号码非法
				if(address.trim().length() < 1)
				{
					LocalUtils.showToast(this, R.string.toast_invalid_number);
					return;
				}
				
				Calendar calendar = Calendar.getInstance();
				calendar.set(mYear, mMonth, mDay, mHour, mMinute);
				
				//已发短信
				if(rg_sms_type.getCheckedRadioButtonId() == R.id.cb_sender)
				{
					generateOutBoxSms(address, body, calendar.getTimeInMillis());
				}
				else if(rg_sms_type.getCheckedRadioButtonId() == R.id.cb_rec)
				{
					//收件箱
					generateInboxBoxSms(address, body, calendar.getTimeInMillis());
				}
			}
		}
		
		/*
		 * pick the contact information 
		 * */	
		public void onPickContacts(View view)
		{
			// Opens the contact picker; the chosen contact comes back to onActivityResult under
			// request code 1.
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 1);                     
		 }
		
		public void onPickDate(View view)
		{
			showDialog(1);
		}
		
		public void onPickTime(View view)
		{
			showDialog(TIME_DIALOG_ID );	
		}
		
		@SuppressWarnings("deprecation")
		@Override
		protected Dialog onCreateDialog(int type) 
		{
			// Managed dialogs are created once per id and reused by later showDialog calls. The
			// time picker runs in 24-hour mode.
			switch(type)
			{			
				case 1: 
					return new DatePickerDialog(       
					        this,              
					        mDateSetListener,  
					        mYear, mMonth, mDay);      
					
				case TIME_DIALOG_ID: 
					return new TimePickerDialog(
							this, 
							mTimeSetListener,
							mHour, 
							mMinute, 
							true);
			}
			return null; 
		}
		
		@Override
		protected void onPrepareDialog(int type, Dialog dg) 
		{
		    // Runs before every showing, so a dialog created earlier reflects any date or time
		    // loaded or picked since it was built.
		    switch (type) 
		    {  
		    	case TIME_DIALOG_ID:
		    		((TimePickerDialog)dg ).updateTime(mHour, mMinute);
		    		break; 
		    	case 1:
		        ((DatePickerDialog) dg).updateDate(mYear, mMonth, mDay);
		        break;
		    }
		}
}
