/*
 * Checks the app's About screen: the version line reads the app name plus " 1.0", and the license
 * link opens the license for the default locale.
 */
package com.mivino.waooandroid.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mivino.applibrary.Configuration;
import com.mivino.waooandroid.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@After
	public void resetLocale() {
		Locale.setDefault(Locale.ENGLISH);
	}

	@Test
	public void showsVersionAndOpensLicenseForLocale() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		assertEquals(about.getString(R.string.app_name) + " 1.0", about.versionCode.getText().toString());

		about.licenseLink.performClick();
		assertEquals(Configuration.LICENSE_EN, shadowOf(about).getNextStartedActivity().getDataString());
		// Switching to da_DK turns the next click's license Danish; resetLocale puts English back
		// for later tests.
		Locale.setDefault(new Locale("da", "DK"));
		about.licenseLink.performClick();
		assertEquals(Configuration.LICENSE_DA, shadowOf(about).getNextStartedActivity().getDataString());
	}
}
