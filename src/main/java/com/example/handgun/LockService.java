/*
 * Holds one LockReeiver registered for screen-on and screen-off broadcasts from onCreate until
 * onDestroy. Binding is not offered, because onBind returns null.
 */
package com.example.handgun;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Screen-off and screen-on broadcasts reach only receivers registered at run time, so while this
 * service runs it keeps a LockReeiver registered for them.
 */
public class LockService extends Service {

	BroadcastReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		receiver = new LockReeiver();
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		// This unregisters the receiver made in onCreate, so it relies on onCreate having run on
		// this instance.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
