package com.mivino.applibrary.base;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mivino.applibrary.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads each file of a folder to the log server. The parameters are the folder's path and the
 * upload id: every file goes in an HTTP POST of its bytes to
 * Configuration.LOG_UPLOAD_URL + id + "/" + file name.
 */
public class FileUploadAsyncTask extends AsyncTask<String, Void, Void> {

	private static final String TAG = "FileUploadAsyncTask";

	/** @param context the screen that starts the upload */
	public FileUploadAsyncTask(Context context) {
	}

	@Override
	protected Void doInBackground(String... params) {
		File[] files = new File(params[0]).listFiles();
		if (files == null) {
			return null;
		}
		for (File file : files) {
			if (file.isFile()) {
				try {
					upload(file, Configuration.LOG_UPLOAD_URL + params[1] + "/" + file.getName());
				} catch (IOException e) {
					Log.e(TAG, "Upload of " + file + " failed", e);
				}
			}
		}
		return null;
	}

	private static void upload(File file, String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setFixedLengthStreamingMode(file.length());
			try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
				byte[] buffer = new byte[8192];
				for (int read; (read = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, read);
				}
			}
			if (connection.getResponseCode() >= HttpURLConnection.HTTP_MULT_CHOICE) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
		} finally {
			connection.disconnect();
		}
	}
}
