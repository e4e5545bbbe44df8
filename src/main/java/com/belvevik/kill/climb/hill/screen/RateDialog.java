/*
 * Shows a rate-the-app prompt as a Group that slides down over the game and back up again. show()
 * bumps the stored rate count and sets the game UI's isRateShowed flag. It then drops the dialog
 * from y=800 to 0 and fades in the backdrop. dismiss() clears the flag, hides the backdrop and
 * slides the dialog up before removing it from its parent. The rate-now button opens the app's
 * store page through an Android intent on the UI thread, then dismisses; the later button only
 * dismisses.
 */
package com.belvevik.kill.climb.hill.screen;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.junerking.dragon.sound.AudioController;
import com.belvevik.kill.climb.hill.HillClimbGame;
import com.belvevik.kill.climb.hill.MainActivity;
import com.belvevik.kill.climb.hill.assets.PreferenceSettings;

public class RateDialog extends Group {

    Image grayBack, dialogBack;
    GameScreen gameScreen;

    /**
     * Field initialisers run before the constructor body, so the atlas is ready when loadImage()
     * uses it.
     */
    TextureAtlas atlas = HillClimbGame.getGame().getAssetManager().get("pic/gameUI.atlas",TextureAtlas.class);


    public RateDialog(GameScreen screen){
        this.gameScreen = screen;
        loadImage();
    }

    public void show() {
        PreferenceSettings.addRateCount();
        gameScreen.getGameUI().isRateShowed = true;
        // The backdrop starts fully transparent and only fades in after the slide ends.
        grayBack.setColor(1, 1, 1, 0);
        grayBack.setVisible(true);
        setPosition(0, 800);
        // Clearing pending actions stops a running dismiss slide and its remove step, so the two
        // moves don't overlap.
        clearActions();
        addAction(Actions.sequence(
                Actions.moveTo(0, 0, 0.7f, Interpolation.pow4)
                , new Action() {
                    @Override
                    public boolean act(float delta) {
                        // This is a one-shot action: returning true ends it on its first act(), so
                        // it only starts the fade once the move completes. The fade runs on
                        // grayBack's own actions, not the group's.
                        grayBack.addAction(Actions.alpha(0.7f, 0.5f, Interpolation.pow2));
                        return true;
                    }
                }
                )
        );
    }

    public void dismiss(){
        gameScreen.getGameUI().isRateShowed = false;
        // The backdrop vanishes at once while the dialog itself slides out.
        grayBack.setVisible(false);
        clearActions();
        addAction(Actions.sequence(
                        Actions.moveTo(0, 800, 0.7f, Interpolation.pow4)
                        , new Action() {
                    @Override
                    public boolean act(float delta) {
                        // The dialog detaches only after it is off-screen, so a later show() needs
                        // it added to a parent again.
                        remove();
                        return true;
                    }
                }
                )
        );
    }

    public void loadImage(){
        // clear() drops existing children, so a repeat call rebuilds the actors instead of
        // duplicating them.
        clear();
        TextureRegion regionTmp = HillClimbGame.getGame().getAssetManager().get("pic/alpha.atlas",TextureAtlas.class).findRegion("menu-lock-1");
        // Zero borders make the whole region the stretchable middle, scaled to 800x480.
        NinePatch nine = new NinePatch(regionTmp,0,0,0,0);
        nine.setMiddleHeight(480);
        nine.setMiddleWidth(800);

        grayBack = new Image(new NinePatchDrawable(nine));
        dialogBack = new Image(atlas.findRegion("rate_back"));
        // Centres the panel horizontally in the 800-wide view: x = 400 - width/2.
        dialogBack.setPosition(400-dialogBack.getWidth()/2,180);
        //ok button
        final Button rateNowBtn = new Button(new TextureRegionDrawable(atlas.findRegion("rate_now")));
        // Right-aligned 5 px inside the panel's right edge; the later button mirrors this 5 px
        // inside the left edge.
        rateNowBtn.setPosition(dialogBack.getX()+dialogBack.getWidth()-rateNowBtn.getWidth()-5,120);
        rateNowBtn.addListener(new ActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A press grows the button by 2 px on each side, and touchUp undoes exactly that,
                // so the pair leaves the size unchanged.
                rateNowBtn.setBounds(rateNowBtn.getX() - 2, rateNowBtn.getY() - 2, rateNowBtn.getWidth() + 4, rateNowBtn.getHeight() + 4);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                rateNowBtn.setBounds(rateNowBtn.getX() + 2,rateNowBtn.getY() + 2,rateNowBtn.getWidth() - 4,rateNowBtn.getHeight() - 4);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                PreferenceSettings.setRateShow();
                AudioController.getInstance().playSound(1);

                ((MainActivity) Gdx.app).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String pkgName = ((MainActivity) Gdx.app).getPackageName();
                            Gdx.app.log(getClass().getName(),"pkgName: " + pkgName);
                            Uri uri = Uri.parse("market://details?id=" + pkgName);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            ((MainActivity) Gdx.app).startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText((MainActivity) Gdx.app, "Google Play Store Not Works.", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // The dismiss starts right away and does not wait for the store to open.
                RateDialog.this.dismiss();
            }
        });
        final Button rateLaterBtn = new Button(new TextureRegionDrawable(atlas.findRegion("rate_later")));
        rateLaterBtn.setPosition(dialogBack.getX()+5,120);
        rateLaterBtn.addListener(new ActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                rateLaterBtn.setBounds(rateLaterBtn.getX() - 2, rateLaterBtn.getY() - 2,rateLaterBtn.getWidth() + 4,rateLaterBtn.getHeight() + 4);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                rateLaterBtn.setBounds(rateLaterBtn.getX() + 2,rateLaterBtn.getY() + 2,rateLaterBtn.getWidth() - 4,rateLaterBtn.getHeight() - 4);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                AudioController.getInstance().playSound(1);
                RateDialog.this.dismiss();
            }
        });

        addActor(grayBack);
        addActor(dialogBack);
        addActor(rateNowBtn);
        addActor(rateLaterBtn);
    }

}
