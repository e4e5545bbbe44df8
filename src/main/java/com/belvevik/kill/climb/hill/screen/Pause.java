/*
 * Builds the in-game pause overlay as a scene2d Group: a stretched backdrop, resume, menu and
 * restart buttons, sound and music toggles, a mission dialog and best-distance labels. The
 * constructor loads the shared gameUI atlas, then creates and adds the actors, places them and
 * wires their listeners, in that order, since each step uses what the step before made. show()
 * syncs the toggles with AudioController, pauses music, checks and saves mission progress, and
 * records a new best distance for the current stage. It can also slide the controls in. The
 * resume, menu and restart handlers each clear the static GameScreen.paused flag and detach the
 * overlay with remove().
 */
package com.belvevik.kill.climb.hill.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.junerking.dragon.sound.AudioController;
import com.belvevik.kill.climb.hill.HillClimbGame;
import com.belvevik.kill.climb.hill.assets.PreferenceSettings;
import com.belvevik.kill.climb.hill.assets.Var;
import com.belvevik.kill.climb.hill.mission.MissionData;
import com.belvevik.kill.climb.hill.mission.MissionDialogInGame;
import com.belvevik.kill.climb.hill.utils.MyDrawable;
import com.belvevik.kill.climb.hill.utils.MyLabel;

public class Pause extends Group {
    GameUIStage ui;
    Image grayBack;
    Button back,menu,restart,sound,music;
    MyLabel best,bestScore;
    MissionDialogInGame missionInGame;

    TextureAtlas atlas;

    public Pause(GameUIStage ui) {
        this.ui = ui;

        // get() only looks up the atlas, so it must already be loaded by the asset manager before
        // a Pause is built.
        atlas = ui.screen.game.getAssetManager().get("pic/gameUI.atlas",TextureAtlas.class);

        loadImage();
        setPosition();
        setupListeners();
    }

    private void loadImage() {
        TextureRegion regionTmp = atlas.findRegion("key_1_off");
        // Borders are left 55, right 55, top 30 and bottom 80. With the middle set to 800x480, the
        // patch becomes 910 wide (55+800+55) and 590 tall (30+480+80).
        NinePatch nine = new NinePatch(regionTmp, 55, 55, 30, 80);
        nine.setMiddleHeight(480);
        nine.setMiddleWidth(800);
        grayBack = new Image(new NinePatchDrawable(nine));

        // Resume, menu and restart pass the same region as both on and off icon, so their checked
        // look matches their up look. Sound and music pass separate off icons to show the muted
        // state.
        back = initButton("key_3_off","key_3_off","resume","resume");
        menu = initButton("key_3_off","key_3_off","menu","menu");
        restart = initButton("key_3_off","key_3_off","restart","restart");
        sound = initButton("key_0_off","key_0_off","sound","sound off");
        music = initButton("key_0_off","key_0_off","music","musicoff");

        // The best labels are created hidden; show() only updates their text and position.
        best = new MyLabel();
        bestScore = new MyLabel();
        missionInGame = new MissionDialogInGame(ui.screen);

        best.setText("BEST");
        best.setPosition(620,20);
        bestScore.setText("999");
        bestScore.setPosition(750,20);
        best.setVisible(false);
        bestScore.setVisible(false);

        addActor(grayBack);
        addActor(back);
        addActor(menu);
        addActor(restart);
        addActor(sound);
        addActor(music);
        addActor(missionInGame);
        addActor(best);
        addActor(bestScore);
    }

    private void setPosition() {
        // Shifting by the left (55) and bottom (80) border widths puts the stretched middle
        // exactly over the 0..800 by 0..480 view.
        grayBack.setPosition(-55,-80);
        missionInGame.setMiddle();
        menu.setPosition(20,20);
        restart.setPosition(640,100);
        back.setPosition(640,20);
        sound.setPosition(20,400);
        // Music sits 20 px to the right of the sound button, using the width initButton gave it.
        music.setPosition(sound.getX() + sound.getWidth() + 20,400);
    }

    private void setupListeners() {
        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                AudioController.getInstance().playSound(1);
                // The load task is set before setScreen hands control to the load screen.
                ui.screen.getGame().getLoadScreen().setLoadTask(Var.LoadTask.LoadMenu);
                ui.screen.getGame().setScreen(ui.screen.getGame().getLoadScreen());
                remove();
                GameScreen.paused = false;
                HillClimbGame.hideFeatureView();
            }
        });
        restart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                ui.screen.restart();
                remove();
                GameScreen.paused = false;
                HillClimbGame.hideFeatureView();
                HillClimbGame.showFeatureView();
            }
        });
        back.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                AudioController.getInstance().playSound(1);
                // Resumes the music that show() paused.
                AudioController.getInstance().resumeMusic();

                GameScreen.paused = false;
                // Resets the in-game UI tint to opaque white.
                ui.inGameUI.setColor(1,1,1,1);
                remove();
                HillClimbGame.hideFeatureView();
                HillClimbGame.showFeatureView();
            }
        });

        music.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                AudioController.getInstance().playSound(2);
                // Checked means muted, which matches how show() sets this toggle from
                // isMuteMusic().
                if (music.isChecked()) {
                    AudioController.getInstance().muteMusic(true);
                }
                else {
                    AudioController.getInstance().muteMusic(false);
                }
            }
        });

        sound.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                AudioController.getInstance().playSound(2);
                if(sound.isChecked()) {
                    AudioController.getInstance().muteSound(true);
                }
                else {
                    AudioController.getInstance().muteSound(false);
                }
            }
        });
    }

    private Button initButton(String frameUp, String frameDown,String on,String off){

        TextureRegion frameUpRegion = atlas.findRegion(frameUp);
        TextureRegion frameDownRegion = atlas.findRegion(frameDown);
        TextureRegion onRegion = atlas.findRegion(on);
        TextureRegion offRegion = atlas.findRegion(off);

        // Centres the down frame within the up frame. Every call here passes the same region for
        // both, which gives (0,0). Region sizes are ints, so an odd difference truncates: 101-98=3
        // gives 1.
        Vector2 offSet = new Vector2((frameUpRegion.getRegionWidth()-frameDownRegion.getRegionWidth())/2,
                (frameUpRegion.getRegionHeight()-frameDownRegion.getRegionHeight())/2);

        MyDrawable up = new MyDrawable(frameUpRegion, onRegion);
        // Centres the icon in the frame: a 120-wide frame with an 80-wide icon gives (120-80)/2 =
        // 20.
        up.setOffSet(new Vector2(0, 0), new Vector2(
                (frameUpRegion.getRegionWidth() - onRegion.getRegionWidth()) / 2,
                (frameUpRegion.getRegionHeight() - onRegion.getRegionHeight()) / 2));

        MyDrawable down = new MyDrawable(frameDownRegion, onRegion);
        down.setOffSet(offSet, new Vector2(
                (frameDownRegion.getRegionWidth() - onRegion.getRegionWidth()) / 2,
                (frameDownRegion.getRegionHeight() - onRegion.getRegionHeight()) / 2));
        down.setBigger();

        // The checked state draws the off icon in the up frame, so a toggled sound or music button
        // shows its off artwork.
        MyDrawable checked = new MyDrawable(frameUpRegion, offRegion);
        checked.setOffSet(new Vector2(0, 0), new Vector2(
                (frameUpRegion.getRegionWidth() - offRegion.getRegionWidth()) / 2,
                (frameUpRegion.getRegionHeight() - offRegion.getRegionHeight()) / 2));

        Button button = new Button(up,down,checked);

        // The button size comes from the up drawable's reported maximum extents.
        button.setSize(up.getMaxWidth(),up.getMaxHeight());
        return button;
    }

    public void show(){
        show(true);
    }

    public void show(boolean showAnimation){
        // The toggles mirror the current mute state before the overlay appears.
        sound.setChecked(AudioController.getInstance().isMuteSound());
        music.setChecked(AudioController.getInstance().isMuteMusic());
        // Music stays paused until the resume handler calls resumeMusic().
        AudioController.getInstance().pauseMusic();

        // Mission progress is checked and written to file before the mission dialog is shown.
        MissionData.checkCurrentMissionInGame();
        MissionData.saveToFile();
        missionInGame.show();
        // Example: with a stored best of 120 and a run of 150, the code stores 150 and the label
        // then shows 150. A run of 100 leaves 120.
        if (MissionData.getRunSingleGame() > PreferenceSettings.getBestMeter(Var.currentStage)) {
            PreferenceSettings.updateBestMeter(Var.currentStage,MissionData.getRunSingleGame());
        }

        bestScore.setText(String.valueOf(PreferenceSettings.getBestMeter(Var.currentStage)));
        bestScore.setPosition(700, 20);

        // Each control starts off-screen (to the left, or at x=1100) and moves to its resting spot
        // in 0.3 s. The mission dialog drops in from the left with a 1 s bounce, centred in the
        // 800-wide view as (800-width)/2.
        if (showAnimation) {
            sound.setX(-176);
            sound.addAction(Actions.moveTo(20, 400, 0.3f));
            music.setX(-88);
            music.addAction(Actions.moveTo(108, 400, 0.3f));
            menu.setX(-menu.getWidth());
            menu.addAction(Actions.moveTo(20, 20, 0.3f));
            restart.setX(1100);
            restart.addAction(Actions.moveTo(640, 100, 0.3f));
            back.setX(1100);
            back.addAction(Actions.moveTo(640, 20, 0.3f));
            missionInGame.setPosition(-missionInGame.getWidth(),100);
            missionInGame.addAction(Actions.moveTo((800-missionInGame.getWidth())/2,100,1f, Interpolation.bounceOut));
        }else {
            // Without animation only X is reset; Y keeps the value from setPosition(), and the
            // mission dialog keeps whatever position it had.
            sound.setX(20);
            music.setX(108);
            menu.setX(20);
            restart.setX(640);
            back.setX(640);
        }
    }
}
