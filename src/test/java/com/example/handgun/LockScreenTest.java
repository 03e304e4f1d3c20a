/*
 * Checks that building LockScreen through setup starts LockService and finishes the activity at
 * once. The start is read from the activity shadow's record of started services.
 */
package com.example.handgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	@Test
	public void startsLockServiceAndCloses() {
		LockScreen activity = Robolectric.buildActivity(LockScreen.class).setup().get();
		assertEquals(LockService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
