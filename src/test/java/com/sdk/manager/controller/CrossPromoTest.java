/*
 * Robolectric tests of cross-promotion against a local HttpServer on a free port. The server
 * serves the promo JSON at /promo and a 1x1 PNG at /img.png, counting the image downloads. Each
 * test points the promo_url preference at it and starts MainActivity through start(), which waits
 * for the fetch and the image download it triggers. The tests then check the stored PrefUtils
 * values, the saved image file and the promo dialog shown on a later start. Analytics events are
 * checked via sent(), which looks for matching FlurryAgent and GAv4 log lines from the stubs.
 */
package com.sdk.manager.controller;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.belvevik.kill.climb.hill.AppRun;
import com.belvevik.kill.climb.hill.MainActivity;
import com.sdk.manager.ads.container.TridroidAdsManager;
import com.sdk.manager.utilities.PrefUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** Cross-promotion: the promo list fetch, the image download and the promo dialog of the next start. */
@RunWith(RobolectricTestRunner.class)
public class CrossPromoTest {
	private HttpServer server;
	/**
	 * json is read on every /promo request, so a test changes what is served by reassigning it
	 * between starts.
	 */
	private String url, json;
	private byte[] png;
	/**
	 * Counts /img.png requests, so tests can check that an image is not downloaded again when it
	 * is not expected.
	 */
	private final AtomicInteger downloads = new AtomicInteger();
	private Application app;
	private SharedPreferences prefs;
	/**
	 * Path where the downloaded image is expected, under the package name on external storage.
	 */
	private File image;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, read back when url is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/promo", x -> send(x, json.getBytes("UTF-8")));
		server.createContext("/img.png", x -> {
			downloads.incrementAndGet();
			send(x, png);
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		// A single pixel of 0x123456 lets the dialog test confirm, by reading that pixel, that the
		// image shown is the one served.
		BufferedImage pic = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		pic.setRGB(0, 0, 0x123456);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(pic, "png", out);
		png = out.toByteArray();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		prefs.edit().putString("promo_url", url + "/promo").commit();
		String ext = Environment.getExternalStorageDirectory().getAbsolutePath();
		image = new File(ext + "/" + app.getPackageName() + "/adImage.jpg");
		// the dialog keeps the storage path of the first test that loaded it
		AppRun.set(TridroidAdsManager.class, "baseDir", ext);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Replies 200 with the body's exact length and closes the exchange, which ends the response.
	 */
	private static void send(HttpExchange x, byte[] body) throws IOException {
		x.sendResponseHeaders(200, body.length);
		x.getResponseBody().write(body);
		x.close();
	}

	private String promo(boolean active, int version, String img, String... apps) {
		String list = "";
		for (String app : apps) {
			list += (list.isEmpty() ? "" : ",") + "{\"packageName\":\"" + app + "\",\"referral\":\"&r=" + app
					+ "\",\"imageUrlLandscape\":\"" + url + img + "\"}";
		}
		return "{\"active\":" + active + ",\"version\":" + version + ",\"promoList\":[" + list + "]}";
	}

	private MainActivity start() throws Exception {
		MainActivity activity = AppRun.start();
		// waits out the serial AsyncTasks: the fetch, then the download it starts
		for (int i = 0; i < 2; i++) {
			// SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after
			// the task queued before it. Idling afterwards lets the fetch result start the
			// download, which the second round waits out the same way.
			CountDownLatch done = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			assertTrue(done.await(10, TimeUnit.SECONDS));
			AppRun.idle();
		}
		return activity;
	}

	/**
	 * Registers the package with the shadow package manager so it counts as installed.
	 */
	private void install(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Advances the main looper's clock by ms, running every task that falls due.
	 */
	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * True only when the event reached both Flurry, as a logEvent message, and Analytics v4, as
	 * the label that ends the printed hit map.
	 */
	private static boolean sent(String event) {
		return ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(l -> l.msg.equals("logEvent " + event))
				&& ShadowLog.getLogsForTag("GAv4").stream().anyMatch(l -> l.msg.endsWith("&el=" + event + "}"));
	}

	@Test
	public void firstStartStoresFirstAppNotInstalledAndDownloadsItsImage() throws Exception {
		// com.a is installed, so the first listed app not installed, com.b, is the one stored.
		install("com.a");
		json = promo(true, 1, "/img.png", "com.a", "com.b");
		start();
		assertTrue(PrefUtils.isOurAdsActive());
		assertEquals(1, PrefUtils.getOurAdVersion());
		assertEquals("com.b", PrefUtils.getAdsPackageName());
		assertEquals("&r=com.b", PrefUtils.getAdsReferralName());
		assertEquals(url + "/img.png", PrefUtils.getOurAdImageUrl());
		assertTrue(PrefUtils.isOurImageRecived());
		assertArrayEquals(png, Files.readAllBytes(image.toPath()));
		// Starting again with the same version fetches but does not download; the count stays 1.
		start();
		assertEquals(1, downloads.get());
		// Version 2 replaces the stored app and downloads again, even from the same URL.
		json = promo(true, 2, "/img.png", "com.c");
		start();
		assertEquals(2, downloads.get());
		assertEquals("com.c", PrefUtils.getAdsPackageName());
		// An inactive list clears the active flag but keeps version 2, and downloads nothing.
		json = promo(false, 3, "/img.png", "com.d");
		start();
		assertFalse(PrefUtils.isOurAdsActive());
		assertEquals(2, PrefUtils.getOurAdVersion());
		assertEquals(2, downloads.get());
	}

	@Test
	public void nextStartShowsPromoThatOpensStoreOrCloses() throws Exception {
		json = promo(true, 1, "/img.png", "com.b");
		// The first start only fetches and stores; the promo dialog comes on a later start.
		start();
		// 2753 is the id of the ad image, as found below. Clicking the other id closes the dialog
		// without opening the store.
		for (int id : new int[] {2753, 5736}) {
			ShadowLog.clear();
			MainActivity activity = start();
			assertTrue(sent("adShown"));
			Dialog before = ShadowDialog.getLatestDialog();
			// The promo dialog appears 2 seconds after start: at 1900 ms the latest dialog is
			// unchanged, and at 2000 ms it is the promo.
			idleFor(1900);
			assertSame(before, ShadowDialog.getLatestDialog());
			idleFor(100);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog instanceof TridroidAdsManager && dialog.isShowing());
			ImageView ad = dialog.findViewById(2753);
			assertEquals(0xff123456, ((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(0, 0));
			dialog.findViewById(id).performClick();
			// A click does not close the dialog at once; it is gone one second later.
			assertTrue(dialog.isShowing());
			idleFor(1000);
			assertFalse(dialog.isShowing());
			Intent store = shadowOf(activity).getNextStartedActivity();
			if (id == 2753) {
				assertEquals(Intent.ACTION_VIEW, store.getAction());
				// The store URL adds utm_source=<this package> URL-encoded as the referrer, then
				// the stored referral &r=com.b.
				assertEquals("https://play.google.com/store/apps/details?id=com.b&referrer=utm_source%3D"
						+ app.getPackageName() + "&r=com.b", store.getDataString());
				assertTrue(sent("CrosspromoAdClicked"));
			} else {
				assertNull(store);
				assertTrue(sent("adClosedByCross"));
			}
		}
	}

	@Test
	public void noPromoWhenTheAppIsInstalled() throws Exception {
		json = promo(true, 1, "/img.png", "com.b");
		start();
		// Installing com.b after it was stored stops the promo on the next start.
		install("com.b");
		start();
		idleFor(2000);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(sent("Ads not shown Already installed"));
	}

	@Test
	public void failedFetchOrDownloadStoresNothingAndShowsNoPromo() throws Exception {
		json = promo(true, 1, "/img.png", "com.b");
		// /missing has no context on the server, so the fetch gets a 404 error response.
		prefs.edit().putString("promo_url", url + "/missing").commit();
		start();
		assertFalse(prefs.contains("our_ads_active"));
		prefs.edit().putString("promo_url", url + "/promo").commit();
		// Truncated JSON must also leave nothing stored.
		json = "{\"active\":tru";
		start();
		assertFalse(prefs.contains("our_ads_active"));
		// A missing image stores the received flag as false and writes no file.
		json = promo(true, 1, "/missing.png", "com.b");
		start();
		assertTrue(prefs.contains("our_image_received"));
		assertFalse(PrefUtils.isOurImageRecived());
		assertFalse(image.exists());
		// With no image received, the next start shows no promo and logs adNotShown.
		start();
		idleFor(2000);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(sent("adNotShown"));
	}

	@Test
	public void checksStoragePermissionAndInstalledPackages() throws Exception {
		json = promo(false, 1, "/img.png");
		start();
		// The check reads the permission on each call, so granting and then denying flips its
		// result.
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		assertTrue(SdkInitializer.isStoragePermissionGranted());
		shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
		assertFalse(SdkInitializer.isStoragePermissionGranted());
		install("com.b");
		assertTrue(SdkInitializer.isPackageExisted("com.b"));
		assertFalse(SdkInitializer.isPackageExisted("com.c"));
	}
}
