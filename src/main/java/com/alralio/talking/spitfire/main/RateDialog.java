/*
 * AlertDialog that inflates the rate layout and hooks its rate, share and close buttons to
 * RateClickListener, ShareClickListener and CloseClickListener. It also builds message, a
 * recommendation text, and puts it in messageView.
 */
package com.alralio.talking.spitfire.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alralio.talking.spitfire.R;

public class RateDialog extends AlertDialog{

	
	View rateView;
	String message;
	MainActivity activity;
	Button rateButton; // rate view rate button
	Button shareButton;
	Button closeButton; // rate view close button
	
	
	TextView messageView;

	public RateDialog(Context context) {
		super(context);
		// The cast means the dialog can only be built with a MainActivity context, and
		// RateClickListener starts its intent from that activity.
		activity=(MainActivity)context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Buttons are looked up after setContentView, because findViewById searches the inflated
		// rate layout.
		rateView = getLayoutInflater().inflate(R.layout.rate, null);
		setContentView(rateView);
		// message embeds the app name string and a store URL built from this package name.
		message="The app of "+activity.getString(R.string.app_name) +" is an application that repeats everything you say with a funny voice. "+
"You can also let him do all kinds of games. Therefore I highly recommend it to you, sincerely hope you will love it. "+
"https://play.google.com/store/apps/details?id="+activity.getApplication().getPackageName()+" ";
		messageView=new TextView(activity);
		messageView.setText(message);
		
		// setting up all buttons in dialog
		rateButton = (Button)findViewById(R.id.rateBtn);
        rateButton.setOnClickListener(new RateClickListener(this));
        shareButton = (Button)findViewById(R.id.shareBtn);
        shareButton.setOnClickListener(new ShareClickListener(this));
		closeButton = (Button)findViewById(R.id.closeBtn);
		closeButton.setOnClickListener(new CloseClickListener(this));

	}




}
