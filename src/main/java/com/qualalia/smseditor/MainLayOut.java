/*
 * Launcher-style menu screen. It adds a banner ad to linearLayout_ad and wires two buttons: one
 * opens EditMsgLayout, and the other opens MainActivity with no extras, which makes MainActivity
 * fill its form with the current date and time for a new message. The ad view is kept in a field
 * so onDestroy can release it.
 */
package com.qualalia.smseditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainLayOut extends Activity
{
	private AdView adView = null;
	
	public class SmsInfo 
	{
	    public String name; 
	    public String phoneNumberString;
	    public String date;  
	    public String body;
	}   
	
	@Override
	protected void onDestroy() 
	{
		// The null check covers the case where the activity is destroyed before onCreate has built
		// the ad view.
		if (adView != null)
		{
            adView.destroy();
        }
		super.onDestroy();
	}  
	
	   @Override
	   protected void onCreate(Bundle savedInstanceState) 
	   {
       	super.onCreate(savedInstanceState);
       	setContentView(R.layout.mainlayout);  
        
       	adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        LinearLayout layoutAD = 
        		(LinearLayout)findViewById(R.id.linearLayout_ad);
        layoutAD.addView(adView);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
              
        
        //编辑短信
        final Button editBt = (Button)findViewById(R.id.bt_edit_msm);
        editBt.setOnClickListener(new View.OnClickListener()
        {

			@Override
			public void onClick(View v) 
			{
	    	   Intent intent = new Intent(MainLayOut.this, EditMsgLayout.class);
	    	   startActivity(intent);	
			}

        });
        
        //新建短信
        final Button newBt = (Button)findViewById(R.id.bt_new_msm);
        newBt.setOnClickListener(new View.OnClickListener()
        {

			@Override
			public void onClick(View v) 
			{
	    	   Intent intent = new Intent(MainLayOut.this, MainActivity.class);
	    	   startActivity(intent);	
			}

        });
    }
}
