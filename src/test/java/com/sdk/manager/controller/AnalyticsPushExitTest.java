/*
 * Robolectric tests that check the app's analytics start, event hits, push registration,
 * back-press exit flow with its rate prompt, and install-referrer handling. Most checks read log
 * lines from the analytics stubs, which ShadowLog captures and logs() filters by tag and prefix.
 * Others read shadowed dialogs, killed processes and started intents.
 * exitCountsUpThenPromptsUntilRated changes static exit-dialog settings, so tearDown restores the
 * dialog to enabled and the frequency to 0 for later tests.
 */
package com.sdk.manager.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belvevik.kill.climb.hill.AppRun;
import com.belvevik.kill.climb.hill.MainActivity;
import com.chartboost.sdk.Chartboost;
import com.sdk.manager.utilities.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Analytics, push registration, the rate prompt on exit and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPushExitTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		SdkInitializer.enableExitRateDialog(true);
		SdkInitializer.setRateDialogFrequency(0);
	}

	/**
	 * Returns, in logged order, the messages logged under tag that begin with start; an empty
	 * start matches every message of that tag.
	 */
	private static List<String> logs(String tag, String start) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start)) {
				found.add(item.msg);
			}
		}
		return found;
	}

	@Test
	public void appStartsFlurryAndOneTracker() {
		// No activity is started here, so this single init line shows Flurry is initialized once
		// by the application itself.
		assertEquals(Arrays.asList("init apiKey=YOUR_FLURRY_API_KEY"), logs("FlurryAgent", ""));
		// Two calls returning the same object show the tracker is built once and then reused.
		assertSame(SdkInitializer.initGoogleAnalytics(app), SdkInitializer.initGoogleAnalytics(app));
	}

	@Test
	public void trackingSendsAnEventHit() throws Exception {
		SdkInitializer.googleAnalyticsTracking(AppRun.start(), "cat", "act", "lab");
		// The prefix keeps only this hit; the stub's map prints in insertion order, so type,
		// category, action and label appear in that order.
		assertEquals(Arrays.asList("send tid=UA-XXXXXXXX-X {&t=event, &ec=cat, &ea=act, &el=lab}"),
				logs("GAv4", "send tid=UA-XXXXXXXX-X {&t=event, &ec=cat"));
	}

	@Test
	public void startRegistersForPushOnce() throws Exception {
		MainActivity activity = AppRun.start();
		SharedPreferences gcm = app.getSharedPreferences("App42GCM", 0);
		// Registration completes asynchronously, so this polls up to 500 rounds of 10 ms, idling
		// the main looper each round, until the registered flag is set.
		for (int i = 0; i < 500 && !gcm.getBoolean("app42_registered", false); i++) {
			AppRun.idle();
			Thread.sleep(10);
		}
		String id = gcm.getString("gcm_reg_id", "");
		assertTrue(id.startsWith("YOUR_GCM_SENDER_ID:"));
		// A second onStart must reuse the stored id: the id stays the same and the App42 store
		// call is logged exactly once.
		InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
		AppRun.idle();
		assertEquals(id, gcm.getString("gcm_reg_id", null));
		assertEquals(Arrays.asList("storeDeviceToken userName=null deviceToken=" + id), logs("App42", "store"));
	}

	/**
	 * Presses back once, then checks the total dialogs shown so far and the stored rate counter.
	 * The process must count as killed exactly when no new dialog appeared, meaning the app exited
	 * instead of prompting. Killed processes are cleared first so each press is judged on its own.
	 */
	private static void back(MainActivity activity, int dialogs, int count) {
		ShadowProcess.clearKilledProcesses();
		int before = ShadowDialog.getShownDialogs().size();
		activity.onBackPressed();
		AppRun.idle();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertEquals(count, PrefUtils.getRateDialogFrequency());
		assertEquals(before == dialogs, ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitCountsUpThenPromptsUntilRated() throws Exception {
		MainActivity activity = AppRun.start();
		SdkInitializer.setRateDialogFrequency(1);
		// Clearing the stub's on-screen location and showing a full-screen ad leaves an
		// interstitial up, so the first back press only closes it and the activity keeps running.
		AppRun.set(Chartboost.class, "onScreen", null);
		SdkInitializer.showFullScreenChartboost();
		AppRun.idle();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// With frequency 1, the first real exit counts up from 0 to 1 with no dialog. The next
		// exit shows the rate dialog and resets the count to 0.
		back(activity, 0, 1);
		assertTrue(activity.isFinishing());
		back(activity, 1, 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The positive button marks the game rated and opens its store page by package name.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.idle();
		assertTrue(PrefUtils.isGameRated());
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
		// Once rated, exits show no dialog even at frequency 0 and kill the process.
		SdkInitializer.setRateDialogFrequency(0);
		back(activity, 1, 0);
		// With the rated flag cleared but the exit dialog disabled, exiting still shows no dialog.
		PrefUtils.setGameRated(false);
		SdkInitializer.enableExitRateDialog(false);
		back(activity, 1, 0);
		SdkInitializer.moreApps();
		assertEquals("market://search?q=pub:YOUR_PUBLISHER_NAME",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void installReferrerGoesToFlurry() {
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
				.setPackage(app.getPackageName()).putExtra("referrer", "utm_source=ad").putExtra("more", "b");
		// The referrer extra and the other extra each give one logEvent. The second broadcast has
		// only a null-valued extra and the third has no extras, and neither logs anything.
		app.sendBroadcast(referrer);
		app.sendBroadcast(new Intent(referrer).replaceExtras(new Bundle()).putExtra("none", (String) null));
		app.sendBroadcast(new Intent(referrer).replaceExtras((Bundle) null));
		// Broadcasts are delivered on the main looper, which is idled before the logs are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("logEvent utm_source=ad", "logEvent b"), logs("FlurryAgent", "logEvent"));
	}
}
