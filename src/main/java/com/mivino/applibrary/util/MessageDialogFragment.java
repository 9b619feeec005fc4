package com.mivino.applibrary.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.mivino.applibrary.base.BaseActivity;

/**
 * A message dialog that hands the button clicked, with its tag, to the host BaseActivity's
 * onMessageDialogFragmentResult. What it shows lies in its arguments, so it survives a rotation.
 */
public class MessageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	public enum Result {
		POSITIVE_BUTTON_CLICKED, NEUTRAL_BUTTON_CLICKED, NEGATIVE_BUTTON_CLICKED
	}

	/**
	 * Shows a dialog with the title and message, and a button for each label that is not null.
	 * iconId is a drawable resource, 0 for none.
	 */
	public static void show(FragmentManager fragmentManager, String tag, int iconId, String title, String message,
			String positiveButton, String neutralButton, String negativeButton) {
		Bundle arguments = new Bundle();
		arguments.putInt("iconId", iconId);
		arguments.putString("title", title);
		arguments.putString("message", message);
		arguments.putString("positiveButton", positiveButton);
		arguments.putString("neutralButton", neutralButton);
		arguments.putString("negativeButton", negativeButton);
		MessageDialogFragment fragment = new MessageDialogFragment();
		fragment.setArguments(arguments);
		fragment.show(fragmentManager, tag);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		// A button whose label is null is not shown.
		return new AlertDialog.Builder(getActivity())
				.setIcon(arguments.getInt("iconId"))
				.setTitle(arguments.getString("title"))
				.setMessage(arguments.getString("message"))
				.setPositiveButton(arguments.getString("positiveButton"), this)
				.setNeutralButton(arguments.getString("neutralButton"), this)
				.setNegativeButton(arguments.getString("negativeButton"), this)
				.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Result result = which == DialogInterface.BUTTON_POSITIVE ? Result.POSITIVE_BUTTON_CLICKED
				: which == DialogInterface.BUTTON_NEUTRAL ? Result.NEUTRAL_BUTTON_CLICKED : Result.NEGATIVE_BUTTON_CLICKED;
		((BaseActivity<?>) getActivity()).onMessageDialogFragmentResult(getTag(), result);
	}
}
