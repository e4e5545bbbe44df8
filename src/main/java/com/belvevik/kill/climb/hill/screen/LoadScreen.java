package com.belvevik.kill.climb.hill.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.belvevik.kill.climb.hill.HillClimbGame;
import com.belvevik.kill.climb.hill.assets.Var;

/**
 * Loads what the current task needs, then leads on: LoadMenu to the menu, LoadGame to a new game.
 */
public class LoadScreen extends ScreenAdapter {
    private static final String GAME_UI = "pic/gameUI.atlas";
    private static final String ALPHA = "pic/alpha.atlas";

    private final HillClimbGame game;
    private Var.LoadTask loadTask;

    public LoadScreen(HillClimbGame game) {
        this.game = game;
    }

    /** Sets what to load next; call before showing this screen. */
    public void setLoadTask(Var.LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void show() {
        // No touches reach the screen that was left while loading.
        Gdx.input.setInputProcessor(null);
        // Menu and game both use the UI atlas, so every task queues it; the alpha atlas only a
        // game.
        queue(GAME_UI);
        if (loadTask == Var.LoadTask.LoadGame) {
            queue(ALPHA);
        }
    }

    /** Queues an atlas once; loading one already loaded would only raise its reference count. */
    private void queue(String fileName) {
        AssetManager assetManager = game.getAssetManager();
        if (!assetManager.isLoaded(fileName)) {
            assetManager.load(fileName, TextureAtlas.class);
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() returns true once everything queued is loaded; until then this screen stays and
        // calls it each frame.
        if (game.getAssetManager().update()) {
            if (loadTask == Var.LoadTask.LoadGame) {
                // A new screen each time: game and menu screens dispose their stage on hide.
                game.setScreen(new GameScreen(game));
            } else {
                game.setScreen(new MenuScreen(game));
            }
        }
    }
}
