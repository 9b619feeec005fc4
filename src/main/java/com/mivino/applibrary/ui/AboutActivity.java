/*
 * Shows an about screen with the app name and version, and three tappable rows that open the terms
 * of service, the data privacy policy and the licenses document. onCreate binds the rows and
 * registers the activity as their click listener. It then hides rows for some builds, using the
 * static flags in Configuration, and fills in the version. onClick picks a document URL from the
 * tapped row and the device language, and hands it to the base activity's onAction as an open-URL
 * action.
 */
package com.mivino.applibrary.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.util.ValidationUtilities;

import java.util.Locale;

/*******************************************************************************
 * About Activity
 * 
 * 
 */
public class AboutActivity extends BaseActivity<AboutActivity> implements View.OnClickListener {


	LinearLayout termOfServiceRow;
	LinearLayout dataPrivacyPolicyRow;
	LinearLayout licensesRow;
	TextView versionCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		termOfServiceRow = findViewById(R.id.termOfServiceRow);
		dataPrivacyPolicyRow = findViewById(R.id.dataPrivacyPolicyRow);
		licensesRow = findViewById(R.id.licensesRow);
		versionCode = findViewById(R.id.versionCode);

		termOfServiceRow.setOnClickListener(this);
		dataPrivacyPolicyRow.setOnClickListener(this);
		licensesRow.setOnClickListener(this);

		// Runs after findViewById because it changes the visibility of the bound rows. The flags
		// are read only here, so a later change to them does not affect a screen that is already
		// open.
		checkCustomizationUpdates();

		String versionName = getVersionName();

		// If the lookup failed, the name is empty and the label keeps the text from the layout.
		// Otherwise the label becomes the app name, a space and the version name.
		if(!ValidationUtilities.isNullOrEmpty(versionName)) {
			versionCode.setText(getResources().getString(R.string.app_name) + " " + versionName);
		}

	}

	private void checkCustomizationUpdates() {
		// Only the terms and privacy rows are hidden for these builds; the licenses row stays
		// visible.
		if (Configuration.TDC_APPLICATION || Configuration.STRONG_APPLICATION  || Configuration.ABB_APPLICATION) {
			termOfServiceRow.setVisibility(View.GONE);
			dataPrivacyPolicyRow.setVisibility(View.GONE);
		}
	}

	/** @return versionName of applicaiton */
	private String getVersionName() {

		try {
			PackageManager manager = getPackageManager();
			// Flags 0 requests only the basic package record. Any failure here, such as the
			// package not being found, becomes an empty string in the catch below.
			PackageInfo info = manager.getPackageInfo(
					getPackageName(), 0);
			return info.versionName;
		} catch(Exception e) {
			return "" ;
		}
	}

	@Override
	public void onClick(View view) {
		// Rows are matched by reference against the bound fields. The language comes from the
		// default locale, so es_MX gives "es" and the Spanish document, while fr_FR falls through
		// to English.
		if (view == termOfServiceRow){
			if (Locale.getDefault().getLanguage().toLowerCase().equals("es")){
				onAction(getModel().actionModel.openUrlAction(Configuration.TERMS_OF_SERVICE_URL_ES));
			}else if (Locale.getDefault().getLanguage().toLowerCase().equals("de")){
				onAction(getModel().actionModel.openUrlAction(Configuration.TERMS_OF_SERVICE_URL_DE));
			} else {
				onAction(getModel().actionModel.openUrlAction(Configuration.TERMS_OF_SERVICE_URL_EN));
			}
		} 
		else if(view==dataPrivacyPolicyRow){
			if (Locale.getDefault().getLanguage().toLowerCase().equals("es")){
				onAction(getModel().actionModel.openUrlAction(Configuration.PRIVACY_POLICY_URL_ES));
			}else if (Locale.getDefault().getLanguage().toLowerCase().equals("de")){
				onAction(getModel().actionModel.openUrlAction(Configuration.PRIVACY_POLICY_URL_DE));
			} else {
				onAction(getModel().actionModel.openUrlAction(Configuration.PRIVACY_POLICY_URL_EN));
			}
		}else if(view==licensesRow){
			// Besides English, the licenses document has only a Danish variant.
			if (Locale.getDefault().getLanguage().toLowerCase().equals("da")){
				onAction(getModel().actionModel.openUrlAction(Configuration.LICENSE_DA));
			}
			else{
				onAction(getModel().actionModel.openUrlAction(Configuration.LICENSE_EN));
			}
			
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
