package com.sdk.manager.utilities;

import android.os.AsyncTask;

import com.sdk.manager.ads.container.JsonReceived;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a url off the UI thread as soon as it is made and hands the body to onJsonRecieved on
 * the UI thread; a fetch that fails calls nothing back.
 */
public class ServiceHandler extends AsyncTask<String, Void, String> {

	private JsonReceived jsonReceived;

	public ServiceHandler(String url, JsonReceived listener) {
		jsonReceived = listener;
		// A promo server set in preferences takes the place of the given url.
		String promoUrl = PrefUtils.getPromoUrl();
		// AsyncTask.execute may run only once per task and from the UI thread, so build each
		// handler there and only once.
		execute(promoUrl != null ? promoUrl : url);
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the server declares.
			return body.toString("UTF-8");
		} catch (IOException e) {
			AppLog.i("DATA", "json not received: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String response) {
		// A failed fetch returns null, so the listener is never called and gets no failure signal.
		if (response != null) {
			jsonReceived.onJsonRecieved(response);
		}
	}

}
