/*
 * Robolectric tests of LockActivity. setUp sends a sticky battery broadcast and registers the
 * firing sound, and each test then builds a fresh activity through setup. Touches on the trans
 * view, key events, the kill extra and phone-state changes are driven through the shadows, and the
 * test then checks views, sound, vibration and whether the activity is finishing. The helpers
 * share one application: battery replaces the sticky battery intent, lock builds the activity,
 * resId reads which resource a drawable came from, and idle drains the main looper.
 */
package com.example.handgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetro.handgun.screenlock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The host's part: a device always has a sticky battery broadcast and can play the raw sound.
		battery(75);
		// MediaInfo(300, 0) gives the raw sound a 300 ms duration and no preparation delay, so the
		// activity's player can prepare and start it at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.firing),
				new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/**
	 * A null level sends the intent without EXTRA_LEVEL, which lets a test check the case where no
	 * level is reported. Because the broadcast is sticky, the next activity built sees the latest
	 * intent.
	 */
	void battery(Integer level) {
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		if (level != null) {
			intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		}
		app.sendStickyBroadcast(intent);
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the returned activity is in
	 * its resumed state. A null intent lets Robolectric supply a default one.
	 */
	LockActivity lock(Intent intent) {
		return Robolectric.buildActivity(LockActivity.class, intent).setup().get();
	}

	int resId(ImageView view, boolean background) {
		return shadowOf(background ? view.getBackground() : view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * The down and event times are 0, the position is (0, 0) and the meta state is 0. Only the
	 * action matters to these tests.
	 */
	MotionEvent touch(int action) {
		return MotionEvent.obtain(0, 0, action, 0, 0, 0);
	}

	// Robolectric runs a started zoom to its end within one idle, advancing the clock frame by frame.
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsDateInAssetFontAndBatteryIcon() {
		LockActivity activity = lock(null);
		Calendar now = Calendar.getInstance();
		TextView date = activity.findViewById(R.id.textView2);
		// The date text is day-month-year with a 1-based month and no zero padding, so day 5 of
		// the third month starts "5-3-".
		assertEquals(now.get(Calendar.DAY_OF_MONTH) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR), date.getText().toString());
		assertEquals("font.otf", shadowOf(date.getTypeface()).getFontDescription().getFamilyName());
		// A level of 75, sent in setUp, falls in the 61–90 band and gives drawable c.
		assertEquals(R.drawable.c, resId(activity.findViewById(R.id.battery), true));
	}

	@Test
	public void batteryIconFollowsLevelBounds() {
		// These cases pin the band edges. A missing level or one below 40 gives a, 40–60 gives b,
		// 61–90 gives c, and above 90 gives d. Each case replaces the sticky intent and then
		// builds a new activity, because the level is read when the activity is created.
		Object[][] cases = {{null, R.drawable.a}, {39, R.drawable.a}, {40, R.drawable.b}, {60, R.drawable.b},
				{61, R.drawable.c}, {90, R.drawable.c}, {91, R.drawable.d}};
		for (Object[] c : cases) {
			battery((Integer) c[0]);
			assertEquals("level " + c[0], c[1], resId(lock(null).findViewById(R.id.battery), true));
		}
	}

	@Test
	public void triggerPressFiresAndReleaseStops() {
		LockActivity activity = lock(null);
		View trans = activity.findViewById(R.id.trans);
		ImageView scanner = activity.findViewById(R.id.ImageViewScanner);
		ShadowMediaPlayer sound = shadowOf(activity.mp);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

		trans.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		assertEquals(R.drawable.firing, resId(scanner, false));
		assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
		assertTrue(shadowOf(vibrator).isVibrating());
		assertNotNull(scanner.getAnimation());

		trans.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
		// The looper idles only after the release, so the zoom never reaches its end while the
		// trigger is held. The isFinishing check below depends on this order.
		idle();
		assertEquals(R.drawable.stable, resId(scanner, false));
		assertEquals(ShadowMediaPlayer.State.PAUSED, sound.getState());
		assertFalse(shadowOf(vibrator).isVibrating());

		// A new press plays the sound from its start; a release before the repeat left the lock open.
		trans.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		assertEquals(0, sound.getPendingSeek());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void holdingUntilZoomEndsClosesLock() {
		LockActivity activity = lock(null);
		activity.findViewById(R.id.trans).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyHomeIsConsumedAndBackKeepsLock() {
		LockActivity activity = lock(null);
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, null));
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void killExtraOfOneFinishes() {
		assertFalse(lock(new Intent().putExtra("kill", 0)).isFinishing());
		assertTrue(lock(new Intent().putExtra("kill", 1)).isFinishing());
	}

	@Test
	public void ringingCallClosesAndClosedLockStopsListening() {
		// The controller keeps the same activity instance, so destroy() below runs that activity's
		// teardown.
		ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// The idle state reported on registration leaves the lock open.
		assertFalse(controller.get().isFinishing());
		telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(controller.get().isFinishing());
		controller.destroy();
		// LISTEN_NONE shows that destroying the activity cleared the phone-state listener it
		// registered.
		assertEquals(PhoneStateListener.LISTEN_NONE, telephony.getEventFlags());
	}
}
