/*
 * Plain holder for one SMS row's fields, filled by MainActivity.
 */
package com.qualalia.smseditor;

public class MsgInfo 
{
    public String sendName; 
    public int id;
    public String phoneNumber;	
    public String date;    	
    public String messageBody;  
    public int read;
    public int type;   
};
