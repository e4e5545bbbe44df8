/*
 * Saves the image behind one url to a fixed file named after the app's package under external
 * storage, then tells the listener on the UI thread whether the save worked. The constructor fixes
 * the target file, doInBackground copies the stream into it in 4096-byte chunks, and onPostExecute
 * passes the boolean on; only the first url given to execute is used.
 */
package com.sdk.manager.utilities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;

import com.sdk.manager.ads.container.ImageRecievedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the promo image off the UI thread to <external storage>/<package name>/adImage.jpg
 * and reports on the UI thread whether it was saved.
 */
public class DownloadAdImage extends AsyncTask<String, Void, Boolean> {

	private ImageRecievedListener imageRecievedListener;
	private File imageFile;

	public DownloadAdImage(ImageRecievedListener listener, Activity activityContext) {
		imageRecievedListener = listener;
		// Resolved once here, so every download by this task writes the same file and replaces an
		// earlier image.
		imageFile = new File(Environment.getExternalStorageDirectory(),
				activityContext.getApplicationContext().getPackageName() + "/adImage.jpg");
	}

	@Override
	protected Boolean doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			// The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
			// below throws and the task reports false.
			imageFile.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(imageFile);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return true;
		} catch (IOException e) {
			// An IOException from the url, the folder or the writes ends here and becomes false
			// for the listener.
			AppLog.i("DATA", "ad image not saved: " + e);
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		imageRecievedListener.imageRecieved(saved);
	}

}
