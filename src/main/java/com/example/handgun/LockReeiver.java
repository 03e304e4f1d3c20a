/*
 * Reacts to broadcasts only while the "enable_flag" preference written by SetingActivity is true.
 * Screen-off and boot-completed broadcasts start LockActivity in a new task.
 */
package com.example.handgun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class LockReeiver extends BroadcastReceiver {

	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(final Context context, final Intent intent)

	{
		SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
		// Defaults to false, so nothing happens until the setting has been turned on.
		boolean enable_flag = pref.getBoolean("enable_flag", false);
		if (enable_flag) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				
				{
					Intent i = new Intent(context, LockActivity.class);
					// NEW_TASK is required to start an activity from a receiver's non-activity
					// context.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			} else {
				if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
					Intent i = new Intent(context, LockActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				} 
				else
					if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) 
				{
					Intent i = new Intent(context, LockActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			}
		}
	}

	
}
