package com.belvevik.kill.climb.hill.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * A button face: a frame region with an icon region over it, both at their own pixel size. The
 * icon offset is relative to the frame; setBigger() draws both enlarged about the centre.
 */
public class MyDrawable extends BaseDrawable {
    private static final float BIGGER = 1.1f;

    private final TextureRegion frame;
    private final TextureRegion icon;
    private final Vector2 frameOffset = new Vector2();
    private final Vector2 iconOffset = new Vector2();
    private float scale = 1;

    public MyDrawable(TextureRegion frame, TextureRegion icon) {
        this.frame = frame;
        this.icon = icon;
        // Taken while both offsets are still zero, so it is the larger of the two region sizes;
        // setOffSet does not change it.
        setMinWidth(getMaxWidth());
        setMinHeight(getMaxHeight());
    }

    public void setOffSet(Vector2 frameOffset, Vector2 iconOffset) {
        this.frameOffset.set(frameOffset);
        this.iconOffset.set(iconOffset);
    }

    /** Draws this face enlarged, for the pressed state. */
    public void setBigger() {
        // Stays enlarged; nothing in this class sets scale back to 1.
        scale = BIGGER;
    }

    /** Width that frame and icon cover from the drawable's origin, at normal size. */
    public float getMaxWidth() {
        // E.g. a frame 100 wide at x 0 and an icon 40 wide at icon offset 80 give max(100, 120) =
        // 120.
        return Math.max(frameOffset.x + frame.getRegionWidth(),
                frameOffset.x + iconOffset.x + icon.getRegionWidth());
    }

    /** Height that frame and icon cover from the drawable's origin, at normal size. */
    public float getMaxHeight() {
        return Math.max(frameOffset.y + frame.getRegionHeight(),
                frameOffset.y + iconOffset.y + icon.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        float centreX = x + width / 2;
        float centreY = y + height / 2;
        drawRegion(batch, frame, x + frameOffset.x, y + frameOffset.y, centreX, centreY);
        drawRegion(batch, icon, x + frameOffset.x + iconOffset.x, y + frameOffset.y + iconOffset.y,
                centreX, centreY);
    }

    /** Draws a region at (x,y), scaled about the given centre. */
    private void drawRegion(Batch batch, TextureRegion region, float x, float y, float centreX, float centreY) {
        // E.g. scale 1.1, centre 50 and x 0 draw at 50 - 50 * 1.1 = -5: each region grows outward
        // while the centre stays put.
        batch.draw(region, centreX + (x - centreX) * scale, centreY + (y - centreY) * scale,
                region.getRegionWidth() * scale, region.getRegionHeight() * scale);
    }
}
