/*
 * Drives the ads layer through SdkInitializer's static calls after the real start and checks what
 * it logs, shows and places in the activity's content. setUp runs tearDown first, starts the app
 * and clears the log, so each test counts only its own lines; tearDown resets the static failLoads
 * and skipVideos switches that steer the SDK classes. logs, shows, last and gravity read log
 * messages, Chartboost show lines, the newest content view and a banner's gravity.
 */
package com.sdk.manager.controller;

import static android.os.Looper.getMainLooper;
import static android.view.Gravity.*;
import static android.view.View.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.*;
import android.widget.FrameLayout;

import com.belvevik.kill.climb.hill.*;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.*;
import com.startapp.android.publish.StartAppAd;
import com.unity3d.ads.android.UnityAds;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;

/** The ads layer as the game drives it through SdkInitializer after the real start. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	MainActivity a;

	@Before
	public void setUp() throws Exception {
		// Switches left by a test that stopped before its own tearDown would otherwise affect the
		// start.
		tearDown();
		a = AppRun.start();
		ShadowLog.clear();
	}

	@After
	public void tearDown() {
		// One chained assignment sets all five switches to false.
		Chartboost.failLoads = StartAppAd.failLoads = AdRequest.failLoads = UnityAds.failLoads = UnityAds.skipVideos = false;
		Chartboost.onBackPressed();
	}

	static List<String> logs(String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg).filter(m -> m.startsWith(start)).collect(Collectors.toList());
	}

	static int shows() {
		return logs("TAG", "chartboost show").size();
	}

	/**
	 * Views added later sit last, so this is the newest banner.
	 */
	View last() {
		ViewGroup c = a.findViewById(android.R.id.content);
		return c.getChildAt(c.getChildCount() - 1);
	}

	static int gravity(View v) {
		return ((FrameLayout.LayoutParams) v.getLayoutParams()).gravity;
	}

	@Test
	public void fullScreenWalksNetworksByPriority() {
		// With all three failing, each runOneTask moves one step along chartboost, startapp,
		// admob; once Chartboost loads again the idle retry starts from chartboost and it is the
		// one loaded.
		Chartboost.failLoads = StartAppAd.failLoads = AdRequest.failLoads = true;
		SdkInitializer.loadFullScreenAd();
		for (int i = 0; i < 3; i++) {
			shadowOf(getMainLooper()).runOneTask();
		}
		Chartboost.failLoads = false;
		AppRun.idle();
		assertEquals(asList("loading chartboost ad", "loading startapp ad", "loading admob interstitial ad", "loading chartboost ad"), logs("TAG", "loading "));
		assertEquals(asList("loaded ad type is: chartboost"), logs("TAG", "loaded"));

		// With Chartboost failing and StartApp loading, the show goes to StartApp.
		Chartboost.failLoads = true;
		StartAppAd.failLoads = AdRequest.failLoads = false;
		SdkInitializer.loadFullScreenAd();
		AppRun.idle();
		SdkInitializer.showFullScreenAd();
		assertEquals(asList("ad shown"), logs("StartApp", ""));

		// After StartApp fails too, the show opens a dialog and logs no Chartboost show.
		StartAppAd.failLoads = true;
		AppRun.idle();
		SdkInitializer.showFullScreenAd();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, shows());
	}

	@Test
	public void interstitialAloneLoadsForcedShowsAndReloadsAfterEachClose() throws Exception {
		// Clearing the singleton lets initAdsEngine build a new controller with the AdMob
		// interstitial and banner enabled.
		AppRun.set(AdsController.class, "adsController", null);
		SdkInitializer.loadFullScreenAd();
		SdkInitializer.enableAdmobInterstitialAds(true);
		SdkInitializer.enableBannerAds(true);
		SdkInitializer.initAdsEngine();
		SdkInitializer.loadBannerAd();
		SdkInitializer.showFullScreenAd();
		AppRun.idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		AppRun.idle();
		assertEquals(2, logs("TAG", "loading admob").size());
		// the game asks from its render thread, so the show waits for the UI thread
		Thread render = new Thread(SdkInitializer::showFullScreenAd);
		render.start();
		// Joined before idling, so the show it posted runs on the main looper.
		render.join();
		AppRun.idle();
		ShadowDialog.getLatestDialog().dismiss();
		AppRun.idle();
		// The second close raises the load count from 2 to 3, one load per closed interstitial.
		assertEquals(3, logs("TAG", "loading admob").size());
	}

	@Test
	public void countersSkipInitialThenEveryNthAndPersist() throws Exception {
		// With initial 2 and frequency 1, six calls give running Chartboost show counts of 0, 0,
		// 0, 1, 1, 2.
		SdkInitializer.setInitialAdsFrequency(2);
		SdkInitializer.setAdsFrequency(1);
		for (int want : new int[] {0, 0, 0, 1, 1, 2}) {
			SdkInitializer.showFullScreenAd();
			AppRun.idle();
			assertEquals(want, shows());
		}
		// The counters come back from preferences after a new start, so two more calls bring the
		// total to 3; this start does not clear the log.
		AppRun.start();
		SdkInitializer.setInitialAdsFrequency(2);
		SdkInitializer.setAdsFrequency(1);
		SdkInitializer.showFullScreenAd();
		SdkInitializer.showFullScreenAd();
		assertEquals(3, shows());
	}

	@Test
	public void backForcedAndTimedShows() {
		SdkInitializer.showFullScreenChartboost();
		// After the forced Chartboost show, back leaves no dialog and SdkInitializer.onBackPressed
		// then returns false.
		a.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(SdkInitializer.onBackPressed());

		SdkInitializer.showFullScreenAd();
		SdkInitializer.showFullScreenAd();
		// Two shows are logged at once and a third only once the looper runs.
		assertEquals(2, shows());
		AppRun.idle();
		assertEquals(3, shows());

		SdkInitializer.showTimedAd();
		AppRun.idle();
		SdkInitializer.showTimedAd();
		// Of three timed calls within 89 seconds only one shows; one more second, 90 in all, lets
		// the next call show.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(89));
		SdkInitializer.showTimedAd();
		assertEquals(4, shows());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		SdkInitializer.showTimedAd();
		assertEquals(5, shows());
	}

	@Test
	public void bannersPlacedAndShownOnceLoaded() throws Exception {
		ViewGroup c = a.findViewById(android.R.id.content);
		int n = 0;
		for (int i = 0; i < c.getChildCount(); i++) {
			n += c.getChildAt(i) instanceof AdView ? 1 : 0;
		}
		// Exactly one AdView is in the content, last and at bottom centre; hideFeatureView and
		// showFeatureView toggle it.
		assertEquals(1, n);
		View b = last();
		assertTrue(b instanceof AdView);
		assertEquals(BOTTOM | CENTER, gravity(b));
		HillClimbGame.hideFeatureView();
		assertEquals(GONE, b.getVisibility());
		HillClimbGame.showFeatureView();
		assertEquals(VISIBLE, b.getVisibility());

		SdkInitializer.enableBannerAds(false);
		SdkInitializer.enableStartAppBannerAds(true);
		// Switching to StartApp banners adds a new view at the bottom, and the TOP argument places
		// the next at top centre; hiding then affects only the newest banner, leaving the AdView
		// visible.
		SdkInitializer.reloadBannerAds(a);
		assertEquals(BOTTOM | CENTER, gravity(last()));
		SdkInitializer.reloadBannerAds(a, "TOP");
		View s = last();
		assertEquals(TOP | CENTER, gravity(s));
		HillClimbGame.hideFeatureView();
		assertEquals(GONE, s.getVisibility());
		assertEquals(VISIBLE, b.getVisibility());
		HillClimbGame.showFeatureView();
		assertEquals(VISIBLE, s.getVisibility());

		AppRun.set(AdsController.class, "adsController", null);
		SdkInitializer.enableBannerAds(true);
		SdkInitializer.initAdsEngine();
		b = last();
		HillClimbGame.hideFeatureView();
		HillClimbGame.showFeatureView();
		// A fresh controller's banner stays GONE through showFeatureView until loadBannerAd has
		// loaded it.
		assertEquals(GONE, b.getVisibility());
		SdkInitializer.loadBannerAd();
		AppRun.idle();
		HillClimbGame.showFeatureView();
		assertEquals(VISIBLE, b.getVisibility());
	}

	@Test
	public void videoAdsPlayInTheirZoneOnceFetched() throws Exception {
		// Reads UnityAds' private zone field to see which zone the last video used.
		Field zone = UnityAds.class.getDeclaredField("zone");
		zone.setAccessible(true);
		SdkInitializer.showVideoAd();
		AppRun.idle();
		assertEquals("video", zone.get(null));
		assertEquals("Congratulations! normal vid completed", ShadowToast.getTextOfLatestToast());
		SdkInitializer.showRewardedVideoAd();
		AppRun.idle();
		assertEquals("rewardedVideo", zone.get(null));
		assertEquals("Congratulations! you got the Reward", ShadowToast.getTextOfLatestToast());
		// A skipped rewarded video gives the no-reward toast.
		UnityAds.skipVideos = true;
		SdkInitializer.showRewardedVideoAd();
		AppRun.idle();
		assertEquals("you skipped the ad! no reward added", ShadowToast.getTextOfLatestToast());

		SdkInitializer.enableUnityDebug(true);
		assertEquals(asList("setDebugMode true"), logs("UnityAds", "setD"));

		UnityAds.failLoads = true;
		SdkInitializer.initAdsEngine();
		AppRun.idle();
		SdkInitializer.showVideoAd();
		SdkInitializer.showRewardedVideoAd();
		// After init with failing video loads both calls toast; 5 is the three earlier toasts plus
		// these two.
		assertEquals(5, ShadowToast.shownToastCount());
		assertEquals("Video ads not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleReachesEnabledManagers() {
		SdkInitializer.onStart();
		SdkInitializer.onResume();
		SdkInitializer.onPause();
		SdkInitializer.onStop();
		List<String> cb = asList("onStart", "onResume", "onPause", "onStop");
		assertEquals(cb, logs("Chartboost", ""));
		// Chartboost receives all four lifecycle calls, StartApp only resume and pause; once both
		// are disabled, no new lifecycle lines appear.
		assertEquals(asList("onResume", "onPause"), logs("StartApp", ""));
		SdkInitializer.enableChartBoostAds(false);
		SdkInitializer.enableStartAppAds(false);
		SdkInitializer.onResume();
		SdkInitializer.onStop();
		assertEquals(cb, logs("Chartboost", ""));
		assertEquals(2, logs("StartApp", "").size());
	}

	@Test
	public void noConnectionNoLoadOrShow() {
		shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		SdkInitializer.showFullScreenAd();
		SdkInitializer.showTimedAd();
		SdkInitializer.loadFullScreenAd();
		SdkInitializer.loadBannerAd();
		HillClimbGame.hideFeatureView();
		AppRun.idle();
		String no = "no internet connection";
		// Four calls log "no internet connection" three times and nothing else on TAG, and
		// hideFeatureView leaves the banner visible.
		assertEquals(asList(no, no, no), logs("TAG", ""));
		assertEquals(VISIBLE, last().getVisibility());
	}
}
