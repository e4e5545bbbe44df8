/*
 * Plays the real game from the menu's first actor into a run and checks the pause overlay, the
 * sound toggles, the rate prompt and mission progress. setUp clears the static pause flag and
 * MissionData's cached mission, starts the app, waits for MenuScreen, taps the first actor and
 * waits for GameScreen, keeping its GameUIStage and the last view of the activity's content as the
 * banner. tap turns an actor's centre into touch coordinates, and pause opens the overlay and lets
 * it slide in.
 */
package com.belvevik.kill.climb.hill;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.belvevik.kill.climb.hill.assets.PreferenceSettings;
import com.belvevik.kill.climb.hill.assets.Var;
import com.belvevik.kill.climb.hill.mission.MissionData;
import com.belvevik.kill.climb.hill.screen.GameScreen;
import com.belvevik.kill.climb.hill.screen.GameUIStage;
import com.belvevik.kill.climb.hill.screen.LoadScreen;
import com.belvevik.kill.climb.hill.screen.MenuScreen;
import com.junerking.dragon.sound.AudioController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The game from PLAY on: the pause overlay, the rate prompt and the missions. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	MainActivity activity;
	GameUIStage ui;
	View banner;

	@Before
	public void setUp() throws Exception {
		GameScreen.paused = false;
		// -1 makes getCurrentMission read mission.txt again, as read does below.
		AppRun.set(MissionData.class, "current", -1);
		activity = AppRun.start();
		AppRun.untilScreen(MenuScreen.class);
		Stage menu = (Stage) Gdx.input.getInputProcessor();
		tap(menu, menu.getActors().first());
		ui = AppRun.untilScreen(GameScreen.class).getGameUI();
		ViewGroup content = activity.findViewById(android.R.id.content);
		banner = content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void pauseStopsTheRunAndResumeGoesOn() throws Exception {
		assertTrue(playing());
		MissionData.setRunSingleGame(150);
		// The pause button is the first child of inGameUI; the overlay is added as the stage's
		// last actor.
		tap(ui, ui.inGameUI.getChildren().first());
		Group pause = (Group) ui.getActors().peek();
		// Its child 1 slides from x 1100 to 640 over one second of act.
		assertEquals(1100, pause.getChildren().get(1).getX(), 0);
		ui.act(1f);
		assertEquals(640, pause.getChildren().get(1).getX(), 0);
		assertTrue(GameScreen.paused);
		assertEquals(0.4f, ui.inGameUI.getColor().a, 0);
		assertFalse(playing());
		// Pausing saves the mission file and records 150 as the stage's best meter.
		assertEquals("1", Gdx.files.local("mission.txt").readString());
		assertEquals(150, PreferenceSettings.getBestMeter(Var.currentStage));
		// Frames drawn while paused leave the run distance at 150.
		Thread.sleep(150);
		AppRun.frames(2);
		assertEquals(150, MissionData.getRunSingleGame());
		// Hidden here so the check after resume shows that resuming makes the banner visible
		// again.
		banner.setVisibility(View.GONE);
		tap(ui, pause.getChildren().get(1));
		AppRun.idle();
		assertFalse(GameScreen.paused);
		assertEquals(1, ui.inGameUI.getColor().a, 0);
		assertNull(pause.getParent());
		assertTrue(playing());
		assertEquals(View.VISIBLE, banner.getVisibility());
		// A shorter run of 20 does not lower the stored best of 150.
		MissionData.setRunSingleGame(20);
		pause();
		assertEquals(150, PreferenceSettings.getBestMeter(Var.currentStage));
	}

	@Test
	public void togglesMuteAndMenuLeavesTheGame() throws Exception {
		AudioController audio = AudioController.getInstance();
		// Muting sound first makes the sound button start checked and the music one unchecked:
		// checked means muted, and each tap flips the mute.
		audio.muteSound(true);
		Group pause = pause();
		Button sound = (Button) pause.getChildren().get(4), music = (Button) pause.getChildren().get(5);
		assertTrue(sound.isChecked());
		assertFalse(music.isChecked());
		tap(ui, sound);
		tap(ui, music);
		assertFalse(audio.isMuteSound());
		assertTrue(audio.isMuteMusic());
		// Child 1 resumes; reopening the overlay shows the buttons with the new mute state.
		tap(ui, pause.getChildren().get(1));
		assertFalse(playing());
		pause();
		assertFalse(sound.isChecked());
		assertTrue(music.isChecked());
		// Child 2 leaves through LoadScreen to the menu, clearing the pause flag and hiding the
		// banner; the next run has a new GameUIStage and starts at 0.
		tap(ui, pause.getChildren().get(2));
		assertTrue(HillClimbGame.getGame().getScreen() instanceof LoadScreen);
		AppRun.untilScreen(MenuScreen.class);
		Stage menu = (Stage) Gdx.input.getInputProcessor();
		assertFalse(GameScreen.paused);
		assertEquals(View.GONE, banner.getVisibility());
		tap(menu, menu.getActors().first());
		GameScreen run = AppRun.untilScreen(GameScreen.class);
		assertNotSame(ui, run.getGameUI());
		assertEquals(0, MissionData.getRunSingleGame());
	}

	@Test
	public void restartAsksForARatingUntilRated() throws Exception {
		MissionData.setRunSingleGame(50);
		Group pause = pause();
		// Child 3 restarts: the run resets, the overlay goes, and the rate prompt opens with
		// rateCount 1.
		tap(ui, pause.getChildren().get(3));
		assertEquals(0, MissionData.getRunSingleGame());
		assertNull(pause.getParent());
		assertFalse(GameScreen.paused);
		assertTrue(ui.isRateShowed);
		assertEquals(1, Gdx.app.getPreferences("hill_climb_settings").getInteger("rateCount"));
		Group rate = (Group) ui.getActors().peek();
		Thread.sleep(150);
		AppRun.frames(2);
		assertEquals(0, MissionData.getRunSingleGame());
		// After one second the prompt rests at y 0; its child 3 closes it without starting any
		// activity, and two more seconds of act remove it.
		ui.act(1f);
		assertEquals(0, rate.getY(), 0);
		tap(ui, rate.getChildren().get(3));
		AppRun.idle();
		assertFalse(ui.isRateShowed);
		assertNull(shadowOf(activity).getNextStartedActivity());
		ui.act(1f);
		ui.act(1f);
		assertNull(rate.getParent());
		// The same rate group comes back on the next restart; its child 2 marks the game rated and
		// opens the store page for the package.
		tap(ui, pause().getChildren().get(3));
		ui.act(1f);
		tap(ui, rate.getChildren().get(2));
		AppRun.idle();
		assertTrue(PreferenceSettings.isRateShow());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.belvevik.kill.climb.hill", intent.getDataString());
		ui.act(1f);
		ui.act(1f);
		assertNull(rate.getParent());
		// Once rated, a restart shows no prompt.
		tap(ui, pause().getChildren().get(3));
		assertFalse(ui.isRateShowed);
	}

	@Test
	public void missionsCompleteInOrderAndAreReadBack() throws Exception {
		// The first mission is 100: 99 completes nothing, 650 completes it with 600 counted for
		// the run and moves on to 1000.
		assertEquals(100, MissionData.getCurrentMission());
		MissionData.setRunSingleGame(99);
		MissionData.checkCurrentMissionInGame();
		assertEquals(0, MissionData.getDoneInRun());
		MissionData.setRunSingleGame(650);
		MissionData.checkCurrentMissionInGame();
		assertEquals(600, MissionData.getDoneInRun());
		assertEquals(1000, MissionData.getCurrentMission());
		MissionData.saveToFile();
		assertEquals(1000, read(null));
		// A saved value of 5 reads back as 0, and the mission check still runs on it.
		assertEquals(0, read("5"));
		MissionData.checkCurrentMissionInGame();
	}

	private int read(String saved) throws Exception {
		if (saved != null) {
			Gdx.files.local("mission.txt").writeString(saved, false);
		}
		AppRun.set(MissionData.class, "current", -1);
		return MissionData.getCurrentMission();
	}

	/**
	 * Acts one second so the overlay has finished sliding in before it is returned.
	 */
	private Group pause() {
		tap(ui, ui.inGameUI.getChildren().first());
		ui.act(1f);
		return (Group) ui.getActors().peek();
	}

	/**
	 * Reads AudioController's private music field to ask whether music is playing.
	 */
	private boolean playing() throws Exception {
		Field music = AudioController.class.getDeclaredField("music");
		music.setAccessible(true);
		return ((Music) music.get(AudioController.getInstance())).isPlaying();
	}

	private static void tap(Stage stage, Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Touch y counts down from the top of the 480-high screen these tests use while stage y
		// counts up, so y is flipped.
		stage.touchDown((int) p.x, 480 - (int) p.y, 0, 0);
		stage.touchUp((int) p.x, 480 - (int) p.y, 0, 0);
	}
}
