/*
 * Runs AtEveryFiveActivity's static ad helpers and AdsFreeDialog against the fully started app and
 * checks their effects through logs, toasts, dialogs and the "ads" SharedPreferences. start resets
 * the helper's static call count before AppRun.start, n counts log lines by tag and message
 * prefix, and putBack clears the static failure and payment switches on Chartboost, UnityAds and
 * IabHelper so one test's setting does not leak into the next.
 */
package com.belvevik.kill.climb.hill;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.vending.billing.IabHelper;
import com.chartboost.sdk.Chartboost;
import com.unity3d.ads.android.UnityAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

/** The older ad helpers AtEveryFiveActivity and AdsFreeDialog, called after the real start. */
@RunWith(RobolectricTestRunner.class)
public class AtEveryFiveActivityTest {
	MainActivity a;
	SharedPreferences sp;

	void start() throws Exception {
		// count is static and survives between tests in one JVM, so it is zeroed before each run.
		AtEveryFiveActivity.count = 0;
		a = AppRun.start();
		sp = a.getSharedPreferences("ads", 0);
		AppRun.idle();
	}

	/**
	 * An empty msg matches every entry for the tag, which is how the premium check counts all
	 * logs.
	 */
	static int n(String tag, String msg) {
		int n = 0;
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) {
			if (i.msg.startsWith(msg)) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Advances the main looper's clock so posts due within ms run.
	 */
	static void idleFor(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@After
	public void putBack() {
		Chartboost.failLoads = false;
		UnityAds.failLoads = false;
		IabHelper.answerPaidForTest(false);
		Chartboost.onBackPressed();
	}

	/**
	 * Two calls per round give one StartApp show, due 2000 ms later: round 1 sees 0 shows at 1999
	 * ms and 1 at 2000 ms, round 2 sees 2, each with one analytics event.
	 */
	@Test
	public void callWithActivityShowsStartAppEverySecondCall() throws Exception {
		start();
		String ev = "send {&t=event, &ec=Advertisement, &ea=StartApp, &el=Advertisement shown}";
		for (int i = 1; i <= 2; i++) {
			AtEveryFiveActivity.call(a);
			AtEveryFiveActivity.call(a);
			idleFor(1999);
			assertEquals(i - 1, n("StartApp", "ad shown"));
			idleFor(1);
			assertEquals(i, n("StartApp", "ad shown"));
			assertEquals(i, n("GAv3", ev));
		}
	}

	@Test
	public void callShowsChartboostOrStartAppByStoredTypeButNotToPremium() throws Exception {
		start();
		// The stored ADTYPE picks the network: Chartboost displays and sets it true; a failed
		// Chartboost load sets it false, so the next call goes to StartApp, after which it is true
		// again.
		AtEveryFiveActivity.call();
		AppRun.idle();
		assertEquals(1, n("TAG", "DID DISPLAY"));
		assertTrue(sp.getBoolean("ADTYPE", false));
		Chartboost.failLoads = true;
		AtEveryFiveActivity.call();
		AppRun.idle();
		assertEquals(1, n("TAG", "DID FAIL"));
		assertFalse(sp.getBoolean("ADTYPE", true));
		Chartboost.failLoads = false;
		AtEveryFiveActivity.call();
		AppRun.idle();
		assertEquals(1, n("StartApp", "ad shown"));
		assertEquals(2, n("TAG", "DID DISPLAY"));
		assertTrue(sp.getBoolean("ADTYPE", false));
		// With isPremium set, a call adds no log line on TAG or GAv3 at all.
		sp.edit().putBoolean("isPremium", true).commit();
		int logs = n("TAG", "") + n("GAv3", "");
		AtEveryFiveActivity.call();
		AppRun.idle();
		assertEquals(logs, n("TAG", "") + n("GAv3", ""));
	}

	@Test
	public void showVideoAdPlaysUnityVideo() throws Exception {
		start();
		AtEveryFiveActivity.showVideoAd();
		AppRun.idle();
		assertEquals(1, n("TAG", "video started"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showVideoAdWithoutVideoToasts() throws Exception {
		// Set before start so the video never becomes available.
		UnityAds.failLoads = true;
		start();
		AtEveryFiveActivity.showVideoAd();
		AppRun.idle();
		assertEquals(0, n("TAG", "video started"));
		assertEquals("Sorry! No video available check later.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void requestAddFreeBuysThenTellsProUser() throws Exception {
		start();
		AtEveryFiveActivity.requestAddFree();
		AppRun.idle();
		assertFalse(sp.getBoolean("isPremium", false));
		// Only a paid answer sets isPremium; a further request just toasts, and only the two
		// non-premium requests log.
		IabHelper.answerPaidForTest(true);
		AtEveryFiveActivity.requestAddFree();
		AppRun.idle();
		assertTrue(sp.getBoolean("isPremium", false));
		assertNull(ShadowToast.getTextOfLatestToast());
		AtEveryFiveActivity.requestAddFree();
		AppRun.idle();
		assertEquals("Alreay a Pro User!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, n("TAG", "requesting ads free"));
	}

	@Test
	public void adsFreeDialogButtonsDismissAndRightOneRequestsPurchase() throws Exception {
		start();
		// Buttons 0, 1 and 2 each dismiss the dialog; the purchase count moves from 0 to 1 only at
		// button 1, so only that button asks for the purchase.
		for (int id = 0; id < 3; id++) {
			new AdsFreeDialog(a);
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			ViewGroup content = d.findViewById(android.R.id.content);
			assertNotNull(((BitmapDrawable) content.getChildAt(0).getBackground()).getBitmap());
			d.findViewById(id).performClick();
			AppRun.idle();
			assertFalse(d.isShowing());
			assertEquals(id < 1 ? 0 : 1, n("iabhelper", "ads free not bought"));
		}
	}

	@Test
	public void checkVersionShowStickeeAndRandIntRun() throws Exception {
		start();
		AtEveryFiveActivity.checkVersion(a);
		// its request fails on a thread, then AQuery reports on the main thread
		for (int i = 0; i < 500 && ShadowLog.getLogsForTag("AQuery").isEmpty(); i++) {
			AppRun.idle();
			Thread.sleep(10);
		}
		AtEveryFiveActivity.showStickee(a);
		// With isPremium set, the second showStickee logs nothing.
		sp.edit().putBoolean("isPremium", true).commit();
		AtEveryFiveActivity.showStickee(a);
		assertEquals(1, n("iabhelper", "show mobilecore stickee"));
		// randInt includes both ends; 300 draws from 1..6 are expected to hit all six values,
		// which the TreeSet prints sorted.
		assertEquals(3, AtEveryFiveActivity.randInt(3, 3));
		Set<Integer> drawn = new TreeSet<Integer>();
		for (int i = 0; i < 300; i++) {
			drawn.add(AtEveryFiveActivity.randInt(1, 6));
		}
		assertEquals("[1, 2, 3, 4, 5, 6]", drawn.toString());
	}
}
