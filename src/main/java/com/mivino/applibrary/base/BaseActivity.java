package com.mivino.applibrary.base;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.mivino.applibrary.util.MessageDialogFragment;

/*******************************************************************************
 * Base of every screen. T is the screen's own class.
 * 
 * 
 */
public abstract class BaseActivity<T> extends AppCompatActivity {

	private final BaseModel model = new BaseModel(this);

	/** @return the screen's model, whose actionModel makes the actions that onAction carries out */
	public BaseModel getModel() {
		return model;
	}

	/** Carries out an action of the model's actionModel from this screen. */
	public void onAction(Intent action) {
		startActivity(action);
	}

	/** @return the fragment manager that MessageDialogFragment shows on */
	public FragmentManager getHostFragmentManager() {
		return getSupportFragmentManager();
	}

	/** Receives the result of a MessageDialogFragment shown with the tag; the base does nothing with it. */
	public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {
	}
}
