package com.belvevik.kill.climb.hill.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.junerking.dragon.sound.AudioController;
import com.belvevik.kill.climb.hill.HillClimbGame;
import com.belvevik.kill.climb.hill.assets.PreferenceSettings;
import com.belvevik.kill.climb.hill.mission.MissionData;

/**
 * Stand-in for the hill-climb scene: the driving (vehicle physics, maps) is not rebuilt here. While
 * neither paused nor showing the rate prompt, the run's distance just grows with time. Its
 * GameUIStage holds the in-game UI, the pause overlay and the rate prompt.
 */
public class GameScreen extends ScreenAdapter {
    /** Stand-in driving speed. */
    private static final float METERS_PER_SECOND = 10;

    /**
     * Static, so it is not reset when a new GameScreen is made.
     */
    public static boolean paused;

    public HillClimbGame game;
    private final GameUIStage gameUI;
    private float meters;

    public GameScreen(HillClimbGame game) {
        this.game = game;
        // A new screen always starts from a fresh run.
        MissionData.startRun();
        gameUI = new GameUIStage(this);
    }

    public HillClimbGame getGame() {
        return game;
    }

    public GameUIStage getGameUI() {
        return gameUI;
    }

    /** Ends the run, asks for a rating if the game is not rated yet, and starts a new run. */
    public void restart() {
        // Checked before the reset: the prompt is up at the start of the new run, and render()
        // adds no distance while it shows.
        if (!PreferenceSettings.isRateShow()) {
            gameUI.showRateDialog();
        }
        meters = 0;
        MissionData.startRun();
        gameUI.inGameUI.setColor(1, 1, 1, 1);
        AudioController.getInstance().resumeMusic();
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(gameUI);
        AudioController.getInstance().resumeMusic();
        HillClimbGame.showFeatureView();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.4f, 0.7f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!paused && !gameUI.isRateShowed) {
            // Kept as a float so small frame steps add up: at 60 fps each frame adds about 0.17 m,
            // and the int shown rises about every 6 frames.
            meters += delta * METERS_PER_SECOND;
            MissionData.setRunSingleGame((int) meters);
        }
        gameUI.act(delta);
        gameUI.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true centres the camera, so the 800x480 UI keeps its origin at the bottom-left.
        gameUI.getViewport().update(width, height, true);
    }

    /** A game screen is never shown twice (the load screen makes a new one), so hiding ends it. */
    @Override
    public void hide() {
        gameUI.dispose();
    }
}
