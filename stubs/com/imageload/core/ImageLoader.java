/*
 * Stand-in for the image loading library the app was built with: loads a picture from its url
 * off the UI thread, sets it on the view and reports it. No memory or disk cache.
 */
package com.imageload.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoader {
	/** The url each view shows last; views keep their tags for their callers. */
	private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

	/**
	 * @param options not used; the app passes null
	 */
	public ImageLoader(Context context, Object options) {
	}

	/**
	 * Shows the placeholder (0: none) at once, then the loaded picture, and calls back with it,
	 * or with null when it could not be loaded. A view reused for another url meanwhile keeps the
	 * newer picture.
	 */
	public void display(final String url, final ImageView imageView,
			int placeholderResId, final ImageLoadCallback callback) {
		if (placeholderResId != 0) {
			imageView.setImageResource(placeholderResId);
		}
		requests.put(imageView, url);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (!url.equals(requests.get(imageView))) {
					return;
				}
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
				if (callback != null) {
					callback.imageLoadFinish(imageView, bitmap, url);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public interface ImageLoadCallback {
		void imageLoadFinish(ImageView imageView, Bitmap bitmap, String imagePath);
	}
}
