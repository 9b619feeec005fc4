package com.mivino.waooandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivino.waooandroid.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a phone's launcher does, with Robolectric as its host, lets the update check
 * finish and prints what the screen then shows. Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws InterruptedException {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mivino.waooandroid");
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		// The check ends with a dialog: an update, a message or the permission explanation.
		for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("Screen: " + splash.getClass().getSimpleName() + (splash.isFinishing() ? " (finished)" : ""));
		System.out.println("Dialog: " + (dialog == null ? "none" : title(dialog)));
	}

	public static CharSequence title(Dialog dialog) {
		if (dialog instanceof android.app.AlertDialog) {
			return shadowOf((android.app.AlertDialog) dialog).getTitle();
		}
		return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText();
	}
}
