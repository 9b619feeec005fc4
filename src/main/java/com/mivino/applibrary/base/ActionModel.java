package com.mivino.applibrary.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivino.applibrary.ui.AboutActivity;

/** Makes the actions that BaseActivity.onAction carries out. */
public class ActionModel {

	private final Context context;

	public ActionModel(Context context) {
		this.context = context;
	}

	/** @return an action that opens the URL in a browser */
	public Intent openUrlAction(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	/** @return an action that opens the About screen of this library */
	public Intent getAboutActivityAction() {
		return new Intent(context, AboutActivity.class);
	}
}
