package com.belvevik.kill.climb.hill.assets;

/**
 * Shared game state: what the load screen should load next, and the stage being played.
 */
public class Var {
    /** What the load screen loads, and so which screen it leads to. */
    public enum LoadTask {
        /**
         * HillClimbGame.create() starts the load screen on this task.
         */
        LoadMenu,
        LoadGame
    }

    /** The stage being played; best distances are kept per stage. */
    public static int currentStage;
}
