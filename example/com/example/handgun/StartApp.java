/*
 * Runs the app's launcher activity through Robolectric's full setup and prints its title, class
 * name and the state and label of the chb_enable checkbox. Nothing is asserted, so the test fails
 * only if a lookup or launch step throws.
 */
package com.example.handgun;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.jalmetro.handgun.screenlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does, on Robolectric as its host, and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// If the manifest declares no launcher, the intent is null and this throws. asSubclass
		// throws if the named class is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// If the launched layout has no chb_enable, box is null and the print below throws.
		CheckBox box = activity.findViewById(R.id.chb_enable);
		System.out.println(activity.getTitle() + " (" + activity.getLocalClassName() + ")");
		System.out.println("[" + (box.isChecked() ? "x" : " ") + "] " + box.getText());
	}
}
