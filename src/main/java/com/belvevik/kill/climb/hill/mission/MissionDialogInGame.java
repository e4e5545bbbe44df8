/*
 * Builds a fixed panel: a background image with two labels. Each show() picks one of three texts
 * from MissionData: a mission finished in this run plus the next target, the next target plus the
 * run's distance so far, or all missions done.
 */
package com.belvevik.kill.climb.hill.mission;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.belvevik.kill.climb.hill.screen.GameScreen;
import com.belvevik.kill.climb.hill.utils.MyLabel;

/**
 * Mission panel in the pause overlay: the mission of this run and whether it is done.
 */
public class MissionDialogInGame extends Group {
    private final MyLabel mission;
    private final MyLabel status;

    public MissionDialogInGame(GameScreen screen) {
        TextureAtlas atlas = screen.game.getAssetManager().get("pic/gameUI.atlas", TextureAtlas.class);
        Image back = new Image(atlas.findRegion("mission_back"));
        // The group takes the background's size, so the label positions and setMiddle() are
        // measured from it.
        setSize(back.getWidth(), back.getHeight());

        mission = new MyLabel();
        mission.setPosition(30, getHeight() - 60);
        status = new MyLabel();
        status.setPosition(30, 40);

        addActor(back);
        addActor(mission);
        addActor(status);
    }

    /** Centres the panel in the 800 wide view, 100 px up. */
    public void setMiddle() {
        setPosition((800 - getWidth()) / 2, 100);
    }

    /** Fills the panel from MissionData; call after MissionData.checkCurrentMissionInGame(). */
    public void show() {
        int done = MissionData.getDoneInRun();
        int next = MissionData.getCurrentMission();
        // A mission completed in this run wins over the running distance; for example, done 300
        // and next 600 gives "REACH 300" and "DONE!   NEXT: REACH 600".
        if (done > 0) {
            mission.setText("MISSION: REACH " + done + " M");
            status.setText(next > 0 ? "DONE!   NEXT: REACH " + next + " M" : "DONE!   ALL MISSIONS DONE");
        } else if (next > 0) {
            mission.setText("MISSION: REACH " + next + " M");
            status.setText("NOT DONE YET (" + MissionData.getRunSingleGame() + " M)");
        } else {
            mission.setText("ALL MISSIONS DONE");
            status.setText("");
        }
    }
}
