/*
 * Settings screen whose single checkbox stores "enable_flag" in the "pref" preferences and starts
 * or stops LockService to match. It also loads a banner and an interstitial ad; the interstitial
 * is armed on back press.
 */
package com.example.handgun;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.jalmetro.handgun.screenlock.R;

public class SetingActivity extends Activity {

	private PublisherInterstitialAd interstitialAd;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_setting);
		InitAdmobBanner();
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		final SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
		final CheckBox checkBox = findViewById(R.id.chb_enable);
		// Starts from the stored flag, which defaults to false.
		checkBox.setChecked(prefs.getBoolean("enable_flag", false));

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Flips the stored value rather than trusting isChecked, then sets the box from
				// storage; setChecked with the value the box already holds does not call this
				// listener again.
				if (prefs.getBoolean("enable_flag", false)) {
					SharedPreferences.Editor edit = prefs.edit();
					edit.putBoolean("enable_flag", false);
					// commit writes synchronously, so the flag is stored before the service is
					// stopped.
					edit.commit();
					checkBox.setChecked(prefs.getBoolean("enable_flag", false));
					stopService(new Intent(getApplicationContext(), LockService.class));
				} else {
					SharedPreferences.Editor edit = prefs.edit();
					edit.putBoolean("enable_flag", true);
					// Stored before the service starts, so LockReeiver already sees the flag as
					// true.
					edit.commit();
					checkBox.setChecked(prefs.getBoolean("enable_flag", false));
					startService(new Intent(getApplicationContext(), LockService.class));
				}
			}
		});

	}
	

	private void InitAdmobBanner() {
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	private void InitAdmobInterstitial(){
		interstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            interstitialAd.show();
	        }
	          });
	}
	@Override
	public void onBackPressed() {
		// Arms the ad listener, then the superclass call finishes this activity.
		InitAdmobInterstitial();
			super.onBackPressed();
	}
}
