// Stand-in for Glide's RequestBuilder: fetches the URI's bytes off the main thread, decodes them
// and shows the bitmap in the view; a failed fetch or decode leaves the view as it is.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class RequestBuilder {
	
	private final Uri uri;
	
	RequestBuilder(Uri uri) {
		this.uri = uri;
	}
	
	public void into(final ImageView view) {
		// Each call starts a new thread with no cache, and an earlier load into the same view is
		// not cancelled, unlike Glide.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(uri.toString()).openStream()) {
					byte[] bytes = in.readAllBytes();
					final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					if (bitmap != null) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								view.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					// A failed fetch leaves the view as it is.
				}
			}
		}).start();
	}
}
