/*
 * Starts LockService and finishes at once without setting any layout.
 */
package com.example.handgun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LockScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startService(new Intent(this, LockService.class));

		finish();
	}
}
