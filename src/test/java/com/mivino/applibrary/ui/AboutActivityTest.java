/*
 * Checks the library's About screen under Robolectric: its version line, which URL each row opens
 * for the default locale, and that TDC_APPLICATION hides the terms and privacy rows. The tests
 * change the default Locale and a static Configuration flag, which last for the whole test run, so
 * reset puts both back after each test.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@After
	public void reset() {
		Locale.setDefault(Locale.ENGLISH);
		Configuration.TDC_APPLICATION = false;
	}

	/**
	 * Sets the locale before the click so the row reads it, then returns the data of the intent
	 * the click started; getNextStartedActivity takes that intent off the queue, so each call sees
	 * only its own click.
	 */
	private static String opened(AboutActivity about, View row, String language) {
		Locale.setDefault(new Locale(language));
		row.performClick();
		return shadowOf(about).getNextStartedActivity().getDataString();
	}

	@Test
	public void showsVersionAndOpensDocumentsForLocale() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		assertEquals(about.getString(R.string.app_name) + " 1.0", about.versionCode.getText().toString());

		assertEquals(Configuration.TERMS_OF_SERVICE_URL_ES, opened(about, about.termOfServiceRow, "es"));
		assertEquals(Configuration.TERMS_OF_SERVICE_URL_DE, opened(about, about.termOfServiceRow, "de"));
		// A language without its own document, here Danish for the terms, gets the English one;
		// for licenses it is the other way round.
		assertEquals(Configuration.TERMS_OF_SERVICE_URL_EN, opened(about, about.termOfServiceRow, "da"));
		assertEquals(Configuration.PRIVACY_POLICY_URL_ES, opened(about, about.dataPrivacyPolicyRow, "es"));
		assertEquals(Configuration.PRIVACY_POLICY_URL_DE, opened(about, about.dataPrivacyPolicyRow, "de"));
		assertEquals(Configuration.PRIVACY_POLICY_URL_EN, opened(about, about.dataPrivacyPolicyRow, "fr"));
		assertEquals(Configuration.LICENSE_DA, opened(about, about.licensesRow, "da"));
		assertEquals(Configuration.LICENSE_EN, opened(about, about.licensesRow, "de"));
	}

	@Test
	public void productFlagsHideTermsAndPrivacy() {
		// The flag is set before the screen is made, and the rows are expected hidden as soon as
		// it exists.
		Configuration.TDC_APPLICATION = true;
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		assertEquals(View.GONE, about.termOfServiceRow.getVisibility());
		assertEquals(View.GONE, about.dataPrivacyPolicyRow.getVisibility());
		assertEquals(View.VISIBLE, about.licensesRow.getVisibility());
	}
}
