package com.belvevik.kill.climb.hill;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.belvevik.kill.climb.hill.assets.Var;
import com.belvevik.kill.climb.hill.screen.LoadScreen;
import com.sdk.manager.controller.SdkInitializer;

/**
 * The libGDX game: holds the shared AssetManager and load screen, starts on the menu load task,
 * and hands the banner ad (the "feature view") on to the sdk layer.
 */
public class HillClimbGame extends Game {
    /**
     * Set in create(), so getGame() returns null until libGDX has created the game.
     */
    private static HillClimbGame game;

    private AssetManager assetManager;
    private LoadScreen loadScreen;

    public static HillClimbGame getGame() {
        return game;
    }

    @Override
    public void create() {
        game = this;
        assetManager = new AssetManager();
        loadScreen = new LoadScreen(this);
        // The task must be set before setScreen: the load screen's show() reads it and queues on
        // the asset manager made above.
        loadScreen.setLoadTask(Var.LoadTask.LoadMenu);
        setScreen(loadScreen);
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public LoadScreen getLoadScreen() {
        return loadScreen;
    }

    /** Hides the banner ad; ad views live on the Android UI thread, not the render thread. */
    public static void hideFeatureView() {
        ((MainActivity) Gdx.app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast only works while the libGDX host is MainActivity; any other host throws
                // ClassCastException.
                SdkInitializer.hideBannerAd();
            }
        });
    }

    /** Shows the banner ad over the game, on the Android UI thread. */
    public static void showFeatureView() {
        ((MainActivity) Gdx.app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkInitializer.showBannerAd();
            }
        });
    }
}
