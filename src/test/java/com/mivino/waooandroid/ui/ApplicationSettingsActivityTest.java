/*
 * Checks the settings screen: which About screen its about row opens, and that a long press on its
 * container sends the files of the external cache directory to the log server. The upload test
 * starts StubServer on a free port over a temporary folder and points LOG_UPLOAD_URL at its /logs/
 * path, so each POST lands as a file under folder/logs/<id>/.
 */
package com.mivino.waooandroid.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;

import com.mivino.applibrary.Configuration;
import com.mivino.waooandroid.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApplicationSettingsActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * WAOO_APPLICATION is static and outlives the test, so it goes back to false after each one.
	 */
	@After
	public void reset() {
		Configuration.WAOO_APPLICATION = false;
	}

	@Test
	public void aboutRowOpensAboutScreenOfProduct() {
		ApplicationSettingsActivity settings = Robolectric.setupActivity(ApplicationSettingsActivity.class);
		settings.aboutRow.performClick();
		assertEquals(com.mivino.applibrary.ui.AboutActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// The flag is flipped after the screen was made and the next click still follows it, so
		// the row reads it at click time.
		Configuration.WAOO_APPLICATION = true;
		settings.aboutRow.performClick();
		assertEquals(AboutActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Sends one touch at (10, 10) to the container, then moves the main looper's clock on by
	 * after, so delayed callbacks due within that time run.
	 */
	private static void press(ApplicationSettingsActivity settings, int action, Duration after) {
		settings.containerLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(after);
	}

	@Test
	public void longPressSendsLogsToServer() throws Exception {
		HttpServer server = StubServer.start(0, folder.getRoot());
		Configuration.LOG_UPLOAD_URL = "http://localhost:" + server.getAddress().getPort() + "/logs/";
		ApplicationSettingsActivity settings = Robolectric.setupActivity(ApplicationSettingsActivity.class);
		Files.write(new File(settings.getExternalCacheDir(), "app.log").toPath(), "log".getBytes());
		Files.write(new File(settings.getExternalCacheDir(), "crash.log").toPath(), "crash".getBytes());

		// Held 2.9 s and then released, the press shows no dialog; the next press, held the full 3
		// s, does.
		press(settings, MotionEvent.ACTION_DOWN, Duration.ofMillis(2900));
		press(settings, MotionEvent.ACTION_UP, Duration.ofSeconds(1));
		assertNull(ShadowDialog.getLatestDialog());

		press(settings, MotionEvent.ACTION_DOWN, Duration.ofSeconds(3));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(settings.getString(R.string.base_ok), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		File logs = new File(folder.getRoot(), "logs");
		// The upload runs off the main thread, so this waits until the one upload folder holds
		// both files; its name must be all digits.
		SplashActivityTest.await(() -> logs.list() != null && logs.listFiles()[0].list().length == 2);
		server.stop(0);
		File upload = logs.listFiles()[0];
		assertTrue(upload.getName().matches("\\d+"));
		assertArrayEquals("log".getBytes(), Files.readAllBytes(new File(upload, "app.log").toPath()));
		assertArrayEquals("crash".getBytes(), Files.readAllBytes(new File(upload, "crash.log").toPath()));
	}
}
