/*
 * Shows a shorter about screen for the Waoo build: a label with the app name and version, and a
 * single link that opens the license document in Danish or English, depending on the device
 * language. The click is routed through the base activity's onAction as an open-URL action.
 */
package com.mivino.waooandroid.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.waooandroid.R;

import java.util.Locale;

/*******************************************************************************
 * About Activity
 * 
 * 
 */
public class AboutActivity extends BaseActivity<AboutActivity> implements View.OnClickListener {

	TextView versionCode;
	TextView licenseLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		licenseLink = findViewById(R.id.licenseLink);
		versionCode = findViewById(R.id.versionCode);

		licenseLink.setOnClickListener(this);

		String appName = getResources().getString(R.string.app_name);
		// Only index 1, the version name, is shown. If the lookup failed it is empty, and the
		// label reads the app name followed by a lone space.
		versionCode.setText(appName + " " + getPackageInfo()[1]);

	}

	/**
	 * 0 - pacakageName
	 * 1 - versionName
	 * of applicaiton
	 */
	private String[] getPackageInfo() {

		// Both slots are filled on every path, with empty strings after any exception, so the
		// returned array always has two entries.
		String[] packageInfo =new String[2];

		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					getPackageName(), 0);
			packageInfo[0] = info.packageName;
			packageInfo[1] = info.versionName;

			return packageInfo ;
		} catch(Exception e) {
			packageInfo[0] = "";
			packageInfo[1] = "";

			return packageInfo ;

		}

	}

	@Override
	public void onClick(View view) {
		// Danish license for Danish locale
		if (view == licenseLink){
			// The default locale's language code decides: da_DK gives "da" and the Danish file,
			// and any other language gives the English one.
			if (Locale.getDefault().getLanguage().toLowerCase().equals("da")){
				onAction(getModel().actionModel.openUrlAction(Configuration.LICENSE_DA));
			}else {
				onAction(getModel().actionModel.openUrlAction(Configuration.LICENSE_EN));
			}
		}

	}

}
