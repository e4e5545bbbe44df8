/*
 * Builds a stage with one button centred in an 800x480 stretch viewport, using the gameUI atlas
 * that the load screen has already loaded. Clicking plays the click sound, sets the shared load
 * screen's task to LoadGame and switches to it. That switch hides this screen and so disposes its
 * stage. Input goes to the stage only while the menu is shown.
 */
package com.belvevik.kill.climb.hill.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.junerking.dragon.sound.AudioController;
import com.belvevik.kill.climb.hill.HillClimbGame;
import com.belvevik.kill.climb.hill.assets.Var;

/**
 * Minimal main menu: one PLAY button, which loads and starts a game.
 */
public class MenuScreen extends ScreenAdapter {
    private final Stage stage;

    public MenuScreen(final HillClimbGame game) {
        stage = new Stage(new StretchViewport(800, 480));
        // get() needs the atlas to be loaded already; LoadScreen queues it for every task before
        // it creates a menu.
        TextureAtlas atlas = game.getAssetManager().get("pic/gameUI.atlas", TextureAtlas.class);

        Button play = new Button(new TextureRegionDrawable(atlas.findRegion("play")));
        // Centred from the button's own size; for example, a 200x100 button sits at (300, 190).
        play.setPosition((800 - play.getWidth()) / 2, (480 - play.getHeight()) / 2);
        play.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                AudioController.getInstance().playSound(1);
                // The task must be set before setScreen, because LoadScreen.show reads it to
                // decide what to queue.
                game.getLoadScreen().setLoadTask(Var.LoadTask.LoadGame);
                game.setScreen(game.getLoadScreen());
            }
        });
        stage.addActor(play);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.2f, 0.4f, 0.6f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so the 800x480 view is stretched over the whole window.
        stage.getViewport().update(width, height, true);
    }

    /** A menu is never shown twice (PLAY and the load screen make a new one), so hiding ends it. */
    @Override
    public void hide() {
        stage.dispose();
    }
}
