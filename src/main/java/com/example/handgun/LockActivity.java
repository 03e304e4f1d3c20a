/*
 * Shows a full-screen lock view with a gun image, the current date and a battery icon. Holding the
 * touch area plays a firing sound, vibrates and starts a zoom animation, and the activity finishes
 * when that animation ends after exactly one repeat. onCreate wires everything: it starts
 * LockService, registers a call-state listener that closes the screen on calls, loads a banner and
 * an interstitial ad, and reads the date and battery once. The MediaPlayer and phone listener made
 * there are released in onDestroy. Back presses, touch release, calls and the animation end all
 * arm the interstitial through InitAdmobInterstitial.
 */
package com.example.handgun;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.jalmetro.handgun.screenlock.R;

import java.util.Calendar;

public class LockActivity extends Activity {
	
	ImageView scanerImage,bat,trans;
	KeyguardManager.KeyguardLock keyguardLock;
	int counter=0;
	MediaPlayer mp;
	StateListener phoneStateListener;
	TextView textDate;
	Animation zoomAnimation;
	int year;
	int month;
	int day;
	int hour;
	int min;
	int sec;
	private PublisherInterstitialAd interstitialAd;	
	int am,pm;
	/**
	 * Registering a null receiver returns the sticky battery broadcast without leaving anything
	 * registered; a missing level (-1) counts as 0. Buckets: below 40 gives a, 40 to 60 gives b,
	 * 61 to 90 gives c, above 90 gives d, so a level of 75 shows c.
	 */
	private void batteryLevel() {
		Intent batteryIntent = registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int rawlevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int level = 0;
		if (rawlevel >= 0) {
			level = rawlevel;
		}
		if(level<40)
		{
			bat.setBackgroundDrawable(getResources().getDrawable(R.drawable.a));
		}
		else if(level>=40 && level<=60)
		{
			bat.setBackgroundDrawable(getResources().getDrawable(R.drawable.b));
		}
		else if(level>60 && level<=90)
		{
			bat.setBackgroundDrawable(getResources().getDrawable(R.drawable.c));
		}
		else if(level>90)
		{
			bat.setBackgroundDrawable(getResources().getDrawable(R.drawable.d));
		}
}

	/**
	 * Returns true only for HOME, marking it handled; every other key returns false without
	 * calling the superclass dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_POWER || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// Do nothing
		}

		int code = event.getKeyCode();
		if(code == event.KEYCODE_HOME)

		{
			System.out.println("gsfbgf");
			return true;
		}
		return false;
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onBackPressed() {
		// The superclass is not called, so back never closes the lock screen; it only arms the
		// interstitial listener.
		InitAdmobInterstitial();
	}

	/**
	 * Registered for call-state changes in onCreate and unregistered in onDestroy.
	 */
	class StateListener extends PhoneStateListener
	{
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			// A ringing or ongoing call closes the lock screen; the idle state reported on
			// registration leaves it open.
			if (state != TelephonyManager.CALL_STATE_IDLE) {
				InitAdmobInterstitial();
				finish();
			}
		}

	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Typeface font = Typeface.createFromAsset(getAssets(), "font.otf");

		// Lets the device lock normally while this window keeps the screen on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

		setContentView(R.layout.act_lock);
		InitAdmobBanner();
		// The request starts loading now; InitAdmobInterstitial only shows the ad once this load
		// completes.
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		// A "kill" extra equal to 1 finishes the activity, but finish only schedules teardown, so
		// the rest of onCreate still runs.
		if (getIntent() != null) {
			if (getIntent().hasExtra("kill")) {
				int kill = getIntent().getExtras().getInt("kill");
				if (kill == 1) {
					finish();
				}
			}
		}
		
		try {
			// LockService is started again each time the lock screen is created.
			Intent lc = new Intent(LockActivity.this, LockService.class);
			startService(lc);
			phoneStateListener = new StateListener();
			TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
		
		scanerImage = findViewById(R.id.ImageViewScanner);
		bat=findViewById(R.id.battery);
		trans = findViewById(R.id.trans);
	

		// Created once and rewound with seekTo(0) on every touch down.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.firing);
		
		textDate=findViewById(R.id.textView2);
		textDate.setTypeface(font);
		 Calendar calander = Calendar.getInstance();
		 year=calander.get(Calendar.YEAR);
		 month=calander.get(Calendar.MONTH);
		 day=calander.get(Calendar.DAY_OF_MONTH);
		// Calendar months are zero-based, so day 5 with MONTH 2 is shown as "5-3-" followed by the
		// year.
		textDate.setText(day+"-"+(month+1)+"-"+year);
		
		
		zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		batteryLevel();
		zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// counter only grows in onAnimationRepeat and is never reset, so finishing needs
				// exactly one repeat in total; after a second repeat no animation end closes the
				// screen.
				if(counter==1)
				{
					 Calendar calander = Calendar.getInstance();
					 hour=calander.get(Calendar.HOUR);
					 min=calander.get(Calendar.MINUTE);
					 sec=calander.get(Calendar.SECOND);
					 am=calander.get(Calendar.AM);
					 pm=calander.get(Calendar.PM);
					
					finish();
					InitAdmobInterstitial();
				}
		}
			@Override
			public void onAnimationRepeat(Animation animation) {
				counter++;
			}
			
			@Override
			public void onAnimationStart(Animation animation) 
			{
				
			}
		});
		
		trans.setOnTouchListener(new View.OnTouchListener() {
			
			
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				TranslateAnimation trans = new TranslateAnimation(0, 0, 0, 500);
				Vibrator vibr = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
				
				switch (e.getAction()) 
				{							
				// Press: switch to the firing image, replay the sound from the start, start the
				// zoom and vibrate for one second.
				case MotionEvent.ACTION_DOWN:
					
					scanerImage.setImageResource(R.drawable.firing);
					trans.setDuration(1000);
					trans.setFillAfter(false);
					mp.seekTo(0);
					mp.start();
					scanerImage.startAnimation(zoomAnimation);
					scanerImage.setVisibility(View.VISIBLE);
					vibr.vibrate(1000);
					break;
					

				// Release: restore the still image, stop vibration and sound, and clear the zoom.
				case MotionEvent.ACTION_UP:
					scanerImage.setImageResource(R.drawable.stable);
					vibr.cancel();
					mp.pause();
					scanerImage.bringToFront();
					scanerImage.clearAnimation();
					InitAdmobInterstitial();
					break;
				}

				// Consuming every event keeps this view receiving the gesture, so ACTION_UP
				// arrives after ACTION_DOWN.
				return true;
			}
		});
	} catch (Exception e) {
	}
	
}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// LISTEN_NONE removes the listener registered in onCreate; the null check covers an
		// onCreate that failed before creating it.
		if (phoneStateListener != null) {
			((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		if (mp != null) {
			mp.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports only HOME as handled; every other key returns false.
		return keyCode == KeyEvent.KEYCODE_HOME;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Loads a banner into the layout's adView; it must run after setContentView so the view
	 * exists.
	 */
	private void InitAdmobBanner() {
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * Each call replaces the previous listener; the ad is shown from onAdLoaded, when the load
	 * begun in onCreate completes.
	 */
	private void InitAdmobInterstitial(){
		interstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            interstitialAd.show();
	        }
	          });
	}
	
}
