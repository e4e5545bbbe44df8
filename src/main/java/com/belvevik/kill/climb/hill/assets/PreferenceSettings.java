package com.belvevik.kill.climb.hill.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Saved settings: the best distance per stage, how often the rate prompt was shown, and whether
 * the game was rated.
 */
public class PreferenceSettings {
    private static final String NAME = "hill_climb_settings";
    /**
     * Suffixed with the stage number: stage 2 is stored under "bestMeter2".
     */
    private static final String BEST_METER = "bestMeter";
    private static final String RATE_COUNT = "rateCount";
    private static final String RATE_SHOW = "rateShow";

    private static Preferences prefs() {
        return Gdx.app.getPreferences(NAME);
    }

    public static int getBestMeter(int stage) {
        return prefs().getInteger(BEST_METER + stage, 0);
    }

    public static void updateBestMeter(int stage, int meters) {
        Preferences prefs = prefs();
        // Overwrites even with a smaller value; compare with getBestMeter() first to keep a best.
        prefs.putInteger(BEST_METER + stage, meters);
        // flush() writes to storage now, so the value survives the app being killed.
        prefs.flush();
    }

    /** Counts one more showing of the rate prompt. */
    public static void addRateCount() {
        Preferences prefs = prefs();
        prefs.putInteger(RATE_COUNT, prefs.getInteger(RATE_COUNT, 0) + 1);
        prefs.flush();
    }

    /** Marks the game rated, so the rate prompt is not shown again. */
    public static void setRateShow() {
        Preferences prefs = prefs();
        prefs.putBoolean(RATE_SHOW, true);
        prefs.flush();
    }

    /** True once setRateShow() marked the game rated. */
    public static boolean isRateShow() {
        return prefs().getBoolean(RATE_SHOW, false);
    }
}
