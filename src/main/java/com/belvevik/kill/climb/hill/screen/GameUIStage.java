/*
 * Builds a stage on a fixed 800x480 stretch viewport that holds the in-game group. The pause
 * overlay and the rate prompt are built up front but stay off the stage until needed. The pause
 * button sets GameScreen.paused, dims the in-game group and adds the overlay; showRateDialog adds
 * the prompt the same way. Each act() refreshes the distance label from MissionData, so it follows
 * the distance GameScreen writes each frame.
 */
package com.belvevik.kill.climb.hill.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.junerking.dragon.sound.AudioController;
import com.belvevik.kill.climb.hill.mission.MissionData;
import com.belvevik.kill.climb.hill.utils.MyLabel;

/**
 * The game's 800x480 UI: the in-game group (pause button, run distance), the pause overlay and
 * the rate prompt.
 */
public class GameUIStage extends Stage {
    public GameScreen screen;
    public Group inGameUI;
    /**
     * GameScreen stops adding distance while this is true.
     */
    public boolean isRateShowed;

    private final MyLabel distance;
    private final Pause pause;
    private final RateDialog rateDialog;

    public GameUIStage(GameScreen screen) {
        super(new StretchViewport(800, 480));
        this.screen = screen;
        TextureAtlas atlas = screen.game.getAssetManager().get("pic/gameUI.atlas", TextureAtlas.class);

        inGameUI = new Group();
        Button pauseButton = new Button(new TextureRegionDrawable(atlas.findRegion("pause")));
        // Placed 20 units in from the top-right corner, measured from the button's own size.
        pauseButton.setPosition(800 - pauseButton.getWidth() - 20, 480 - pauseButton.getHeight() - 20);
        pauseButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                AudioController.getInstance().playSound(1);
                GameScreen.paused = true;
                // Alpha 0.4 dims the game UI under the overlay; GameScreen.restart sets it back to
                // 1.
                inGameUI.setColor(1, 1, 1, 0.4f);
                // Added last, so the overlay draws above the in-game group and is hit first by
                // touches.
                addActor(pause);
                pause.show();
            }
        });
        distance = new MyLabel();
        distance.setPosition(20, 440);
        inGameUI.addActor(pauseButton);
        inGameUI.addActor(distance);
        addActor(inGameUI);

        // The pause listener above reads this field only when clicked, by which time the
        // constructor has set it.
        pause = new Pause(this);
        rateDialog = new RateDialog(screen);
    }

    /** Puts the rate prompt on top and slides it in. */
    public void showRateDialog() {
        addActor(rateDialog);
        rateDialog.show();
    }

    @Override
    public void act(float delta) {
        // Set before super.act so the label shows this frame's distance.
        distance.setText(MissionData.getRunSingleGame() + " M");
        super.act(delta);
    }
}
