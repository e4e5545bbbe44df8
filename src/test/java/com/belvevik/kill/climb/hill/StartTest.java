/*
 * Starts the app through to MenuScreen, prints the log lines of the listed SDK tags in order, and
 * checks that Flurry logged first among them, the ads engine was set up, MainActivity is both
 * MainActivity.context and Gdx.app, and Chartboost ads are enabled.
 */
package com.belvevik.kill.climb.hill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.belvevik.kill.climb.hill.screen.MenuScreen;
import com.sdk.manager.controller.AdsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The start: MyApplication, the launcher, MainActivity with the sdk layer, the game's first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsTheAppThroughToTheMenu() throws Exception {
		MainActivity activity = AppRun.start();
		AppRun.untilScreen(MenuScreen.class);

		List<String> came = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// matches needs the whole tag to equal one of the names; messages starting with
			// priority are left out.
			if (item.tag.matches("FlurryAgent|GAv4|Chartboost|StartApp|UnityAds|App42|GCM|TAG") && !item.msg.startsWith("priority")) {
				came.add(item.tag + ": " + item.msg);
			}
		}
		// Added last, so the printout ends with the Gdx.app class and the current screen.
		came.add("Gdx.app: " + Gdx.app.getClass().getSimpleName() + ", screen: "
				+ HillClimbGame.getGame().getScreen().getClass().getSimpleName());
		for (String line : came) {
			System.out.println("came up: " + line);
		}
		assertTrue(came.get(0).startsWith("FlurryAgent: init"));
		assertTrue(came.contains("TAG: init ads engine"));
		assertEquals(activity, MainActivity.context);
		assertEquals(activity, Gdx.app);
		assertTrue(HillClimbGame.getGame().getScreen() instanceof MenuScreen);
		assertTrue(AdsController.getInstance(activity).isEnableChartBoostAds());
	}
}
