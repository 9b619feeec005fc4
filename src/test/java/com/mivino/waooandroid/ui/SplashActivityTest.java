/*
 * Drives the splash screen through its update check, permission step and dismissal. Before each
 * test a StubServer on a free port serves a temporary folder, and updater.url points the updater
 * at updates.json there. launch writes that file and waits for the first outcome; the tests then
 * read the dialog title, press buttons through click and check which screen the splash starts.
 */
package com.mivino.waooandroid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;
import com.mivino.waooandroid.AppStart;
import com.mivino.waooandroid.R;
import com.mivino.waooandroid.ui.activation.UserActivationActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;

	@Before
	public void startUpdateServer() throws Exception {
		server = StubServer.start(0, folder.getRoot());
		System.setProperty("updater.url", "http://localhost:" + server.getAddress().getPort() + "/updates.json");
	}

	/**
	 * updater.url is a process-wide system property, so it is cleared for tests that don't set it.
	 */
	@After
	public void stopUpdateServer() {
		server.stop(0);
		System.clearProperty("updater.url");
	}

	/** Idles the main looper until the condition holds, for at most 10 s. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls 200 times at 50 ms; each round idles the main looper so results posted from the
		// updater's background thread run. The final assert fails the test if the condition never
		// held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private SplashActivity launch(String description) throws Exception {
		// With a null description no updates.json is written, so the request fails and the check
		// ends without a dialog of its own.
		if (description != null) {
			Files.write(new File(folder.getRoot(), "updates.json").toPath(), description.getBytes("UTF-8"));
		}
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		// The check runs on its own thread, so this waits for its first visible outcome: a dialog
		// or the splash finishing.
		await(() -> ShadowDialog.getLatestDialog() != null || splash.isFinishing());
		return splash;
	}

	/**
	 * The tests expect versionCode 2 to show an update and 1 not; an update shows only when the
	 * code is greater than the installed one, so the installed code is 1.
	 */
	private static String update(int versionCode, boolean required) {
		return "{\"versionCode\": " + versionCode + ", \"versionName\": \"2.0\", \"required\": " + required
				+ ", \"url\": \"http://localhost/app.apk\", \"whatIsNew\": \"Fixes\"}";
	}

	/**
	 * The latest dialog may be a framework or a support AlertDialog, so the button is taken from
	 * whichever it is; idling then runs what the click posted.
	 */
	private static void click(int which) {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog) {
			((AlertDialog) dialog).getButton(which).performClick();
		} else {
			((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String dialogTitle() {
		return String.valueOf(AppStart.title(ShadowDialog.getLatestDialog()));
	}

	private String string(int id) {
		return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void newerVersionShowsUpdateDialogAndRemindMeLaterLeadsToPermissionStep() throws Exception {
		launch(update(2, false));
		assertEquals(string(R.string.update_found), dialogTitle());
		// Remind me later ends the check, which leads on to the permission dialog.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(string(R.string.permission_request_dialog_caption), dialogTitle());
	}

	@Test
	public void noNewerVersionLeadsDirectlyToPermissionStep() throws Exception {
		launch(update(1, false));
		assertEquals(string(R.string.permission_request_dialog_caption), dialogTitle());
	}

	@Test
	public void requiredUpdateExitFinishesSplash() throws Exception {
		SplashActivity splash = launch(update(2, true));
		assertEquals(string(R.string.update_required), dialogTitle());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void grantedPermissionDismissesAfterCountdown() throws Exception {
		SplashActivity splash = launch(null);
		// The positive button asks for coarse location; Robolectric records that request as a
		// started activity with ACTION_REQUEST_PERMISSIONS.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Configuration.PERMISSION_REQUEST_COARSE_LOCATION,
				shadowOf(splash).getLastRequestedPermission().requestCode);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
		splash.onRequestPermissionsResult(Configuration.PERMISSION_REQUEST_COARSE_LOCATION,
				new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
		// Granting does not finish at once; the splash finishes only after a delay, then opens
		// user activation.
		assertFalse(splash.isFinishing());
		await(splash::isFinishing);
		assertEquals(UserActivationActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deniedPermissionShowsLimitedActionDialog() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// An empty result array is taken as a denial: the declined dialog follows.
		splash.onRequestPermissionsResult(Configuration.PERMISSION_REQUEST_COARSE_LOCATION,
				new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[0]);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(string(R.string.permission_request_dialog_declined_caption), dialogTitle());
		click(DialogInterface.BUTTON_POSITIVE);
		assertNotNull(shadowOf(splash).getLastRequestedPermission());
		assertFalse(splash.isFinishing());

		splash.onRequestPermissionsResult(Configuration.PERMISSION_REQUEST_COARSE_LOCATION,
				new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
		shadowOf(Looper.getMainLooper()).idle();
		// After a second denial, the latest dialog's negative button finishes the splash.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void dismissRoutesByStoredActivationOnce() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// A touch on a fresh splash dismisses it at once, to user activation while nothing is
		// stored.
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(splash.isFinishing());
		assertEquals(UserActivationActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// A back press and a later grant after the dismiss start nothing more, so dismissal
		// happens only once.
		splash.onBackPressed();
		// A permission granted after the dismiss must not schedule on the cancelled timer.
		splash.onRequestPermissionsResult(Configuration.PERMISSION_REQUEST_COARSE_LOCATION,
				new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
		assertNull(shadowOf(splash).getNextStartedActivity());

		// initialRun false, or a stored activationCode, each sends the dismiss to solution pack
		// setup instead.
		splash.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit().putBoolean("initialRun", false).commit();
		assertEquals(SetupSolutionPackActivity.class.getName(), dismissed().getComponent().getClassName());
		splash.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).edit().clear()
				.putString("activationCode", "1234").commit();
		assertEquals(SetupSolutionPackActivity.class.getName(), dismissed().getComponent().getClassName());
	}

	/**
	 * Makes and dismisses a fresh splash by back press; it reads the same my_preferences that the
	 * test wrote.
	 */
	private static Intent dismissed() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onBackPressed();
		return shadowOf(splash).getNextStartedActivity();
	}
}
