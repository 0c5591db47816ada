/*
 * Runs one HTTP request per call on its own background thread, reads the whole body as UTF-8 and
 * hands the result or the error to a RequestListener on the Activity's UI thread. The tag is
 * passed back unchanged, so one listener can tell several calls apart.
 */
package com.Talmevex.script.Part10;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestNetwork {
	
	/**
	 * Every callback is posted through this Activity's runOnUiThread, so listener code may touch
	 * views.
	 */
	private Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					// getInputStream throws for HTTP statuses of 400 and above, so those responses
					// reach onErrorResponse, not onResponse.
					try (InputStream in = connection.getInputStream()) {
						in.transferTo(body);
					} finally {
						// Disconnect runs even when reading fails, so the connection is closed
						// before either callback is posted.
						connection.disconnect();
					}
					final String response = body.toString("UTF-8");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onResponse(tag, response);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
	
	public interface RequestListener {
		void onResponse(String tag, String response);
		void onErrorResponse(String tag, String message);
	}
}
