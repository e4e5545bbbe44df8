package com.belvevik.kill.climb.hill.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * A one-line Label in libGDX's built-in font; the actor's position is the text's bottom-left.
 */
public class MyLabel extends Label {
    /**
     * Shared by every label; made with the first label, not when the class loads.
     */
    private static BitmapFont font;
    /** The application the font was made for; a new one (activity re-created) needs a new font. */
    private static Application fontApp;

    public MyLabel() {
        super("", new LabelStyle(font(), Color.WHITE));
        setAlignment(Align.bottomLeft);
    }

    private static BitmapFont font() {
        // Checked for each new label, so labels made after a re-creation get a font for the new
        // application.
        if (font == null || fontApp != Gdx.app) {
            font = new BitmapFont();
            fontApp = Gdx.app;
        }
        return font;
    }
}
