/*
 * Stand-in for the updater library's UpdaterDialogManager, which can't be had: written from
 * SplashActivity's calls. Off the main thread it reads the update description from the URL (JSON:
 * versionCode, versionName, required, url, whatIsNew and message; a sample is stubs/www/updates.json)
 * and compares its versionCode with the installed one. The results come on the main thread, to
 * the activity and listener set last. The system property updater.url, when given, replaces the
 * URL that it is made with.
 */
package tr.com.almedor.turkcellupdater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class UpdaterDialogManager {

	public interface UpdaterUiListener {
		void onUpdateCheckCompleted();

		void onExitApplication();

		/** @return true when the listener shows the message itself */
		boolean onDisplayMessage(Message message);
	}

	private final String updateUrl;
	private Activity activity;
	private UpdaterUiListener listener;

	public UpdaterDialogManager(String updateUrl) {
		this.updateUrl = System.getProperty("updater.url", updateUrl);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setListener(UpdaterUiListener listener) {
		this.listener = listener;
	}

	public void startUpdateCheck(Activity activity, UpdaterUiListener listener) {
		setActivity(activity);
		setListener(listener);
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject description;
				try (InputStream in = new URL(updateUrl).openStream()) {
					description = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
				} catch (Exception e) {
					description = null;
				}
				final JSONObject result = description;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onDescription(result);
					}
				});
			}
		}).start();
	}

	private void onDescription(JSONObject description) {
		if (activity == null || listener == null) {
			return;
		}
		if (description != null) {
			try {
				int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
				if (description.getInt("versionCode") > installed) {
					showUpdateDialog(description);
					return;
				}
				if (description.has("message")) {
					Message message = new Message(description.getString("message"));
					if (!listener.onDisplayMessage(message)) {
						showMessageDialog(message);
						return;
					}
				}
			} catch (Exception e) {
				// A bad description counts as a failed check: the app goes on.
			}
		}
		listener.onUpdateCheckCompleted();
	}

	private void showUpdateDialog(JSONObject description) throws Exception {
		final boolean required = description.optBoolean("required");
		final Uri packageUri = Uri.parse(description.getString("url"));
		View view = activity.getLayoutInflater().inflate(R.layout.updater_dialog_update_found, null);
		((TextView) view.findViewById(R.id.dialog_update_found_message)).setText(description.optString("versionName"));
		((TextView) view.findViewById(R.id.dialog_update_found_what_is_new)).setText(description.optString("whatIsNew"));
		view.findViewById(R.id.dialog_update_found_warning).setVisibility(required ? View.VISIBLE : View.GONE);
		new AlertDialog.Builder(activity)
				.setTitle(required ? R.string.update_required : R.string.update_found)
				.setView(view)
				.setCancelable(false)
				.setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, packageUri));
						listener.onExitApplication();
					}
				})
				.setNegativeButton(required ? R.string.exit_application : R.string.remind_me_later,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (required) {
									listener.onExitApplication();
								} else {
									listener.onUpdateCheckCompleted();
								}
							}
						})
				.show();
	}

	private void showMessageDialog(Message message) {
		View view = activity.getLayoutInflater().inflate(R.layout.updater_dialog_message, null);
		((TextView) view.findViewById(R.id.dialog_update_message_text)).setText(message.text);
		new AlertDialog.Builder(activity)
				.setView(view)
				.setCancelable(false)
				.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onUpdateCheckCompleted();
					}
				})
				.show();
	}
}
