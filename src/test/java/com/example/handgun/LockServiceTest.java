/*
 * Tests when a broadcast starts LockActivity. A screen-off broadcast while LockService runs, or
 * boot through the manifest receiver, starts it when "enable_flag" in the "pref" preferences is
 * true. Nothing starts when the flag is unset, on screen-on, or once the service has been
 * destroyed.
 */
package com.example.handgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

	Application app = RuntimeEnvironment.getApplication();

	void lockEnabled(boolean on) {
		// commit() writes synchronously, so a receiver that runs right after this already reads
		// the new value.
		app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("enable_flag", on).commit();
	}

	Intent broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// The broadcast is delivered on the main looper, so the looper is idled before the
		// started-activity record is read. getNextStartedActivity returns null when nothing was
		// started and removes what it returns.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	void assertLock(Intent started) {
		assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
		// Starting an activity from a receiver or service context, rather than from an activity,
		// requires FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void screenOffStartsLockWhileServiceRuns() {
		lockEnabled(true);
		Robolectric.buildService(LockService.class).create();
		assertLock(broadcast(Intent.ACTION_SCREEN_OFF));
	}

	@Test
	public void bootStartsLockThroughManifestReceiver() {
		lockEnabled(true);
		assertLock(broadcast(Intent.ACTION_BOOT_COMPLETED));
	}

	@Test
	public void nothingStartsWhenLockOffOnScreenOnOrAfterServiceStops() {
		ServiceController<LockService> service = Robolectric.buildService(LockService.class).create();
		// At this point no flag has been stored, so it reads as off and screen-off starts nothing.
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
		lockEnabled(true);
		assertNull(broadcast(Intent.ACTION_SCREEN_ON));
		service.destroy();
		// After destroy the runtime receiver is unregistered, so screen-off starts nothing even
		// though the flag is now true.
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
	}
}
