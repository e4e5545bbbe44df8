package com.belvevik.kill.climb.hill.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One line of text in libGDX's built-in font; the actor's position is the text's bottom-left.
 */
public class MyLabel extends Actor {
    private static BitmapFont font;
    /** The application the font was made for; a new one (activity re-created) needs a new font. */
    private static Application fontApp;

    private String text = "";

    public MyLabel() {
        if (font == null || fontApp != Gdx.app) {
            font = new BitmapFont();
            fontApp = Gdx.app;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        font.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        font.draw(batch, text, getX(), getY() + font.getCapHeight());
    }
}
