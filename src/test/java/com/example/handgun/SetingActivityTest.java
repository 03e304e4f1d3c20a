/*
 * Tests the settings screen that the manifest names as launcher. The checkbox mirrors
 * "enable_flag" in the "pref" preferences, each click writes the flag and starts or stops
 * LockService, and Back finishes the screen. The tests write and read the same preferences file
 * the activity uses.
 */
package com.example.handgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.jalmetro.handgun.screenlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetingActivityTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * This is the same file and key that the lock service tests write, so the stored flag here is
	 * what the receiver reads.
	 */
	SharedPreferences prefs = app.getSharedPreferences("pref", Context.MODE_PRIVATE);

	// Starts the activity that the manifest names as the launcher.
	Activity launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launcherOpensSettingsShowingStoredFlag() throws Exception {
		// The flag is stored before launch because the checkbox reads it while the activity is
		// being created.
		prefs.edit().putBoolean("enable_flag", true).commit();
		Activity activity = launch();
		assertTrue(activity instanceof SetingActivity);
		assertTrue(((CheckBox) activity.findViewById(R.id.chb_enable)).isChecked());
	}

	@Test
	public void tickingTogglesLockAndServiceAndBackLeaves() throws Exception {
		Activity activity = launch();
		CheckBox box = activity.findViewById(R.id.chb_enable);
		// A fresh test has no stored flag, so the box starts unchecked.
		assertFalse(box.isChecked());

		box.performClick();
		// The default of false makes this pass only if true was actually stored.
		assertTrue(prefs.getBoolean("enable_flag", false));
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		box.performClick();
		// The default of true makes this pass only if false was actually stored, not merely left
		// unset.
		assertFalse(prefs.getBoolean("enable_flag", true));
		assertFalse(box.isChecked());
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// onBackPressed finishes the settings screen, unlike the lock screen, which stays open on
		// Back.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
