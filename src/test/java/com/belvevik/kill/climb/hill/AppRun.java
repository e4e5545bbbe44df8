package com.belvevik.kill.climb.hill;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sdk.manager.controller.AdsController;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import device.GLDevice;

/** Starts the app as a device would: the launcher, then MainActivity, then the game's surface. */
public class AppRun {

	/**
	 * Clears the AdsController singleton so each start builds a fresh one for the new activity.
	 */
	public static MainActivity start() throws Exception {
		set(AdsController.class, "adsController", null);
		// Every media source reports a 500 ms duration and no preparation delay, so sounds can
		// load under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		StrtActivity launcher = Robolectric.buildActivity(StrtActivity.class).setup().get();
		// MainActivity is built from the intent the launcher actually sent, so any extras on it
		// come along.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		GLDevice.createSurface();
		return activity;
	}

	/** Draws frames, letting the UI thread run between them. */
	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			GLDevice.frame();
			idle();
		}
	}

	/** Draws frames until the game shows a screen of the given class (assets load on a thread). */
	public static <T> T untilScreen(Class<T> type) throws InterruptedException {
		// Gives up after 500 tries, about five seconds; if another screen is still showing, the
		// cast then throws ClassCastException.
		for (int i = 0; i < 500 && !type.isInstance(HillClimbGame.getGame().getScreen()); i++) {
			frames(1);
			Thread.sleep(10);
		}
		return type.cast(HillClimbGame.getGame().getScreen());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void set(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// Static fields only: the target object is null.
		field.set(null, value);
	}
}
