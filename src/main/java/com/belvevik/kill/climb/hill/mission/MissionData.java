package com.belvevik.kill.climb.hill.mission;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Missions are distances to reach, in order; also holds the current run's distance. The index of
 * the current mission is kept in a local file and read back on first use.
 */
public class MissionData {
    /**
     * Must stay ascending: checkCurrentMissionInGame stops at the first distance not yet reached.
     */
    private static final int[] MISSIONS = {100, 300, 600, 1000, 2000};
    private static final String FILE = "mission.txt";

    /** Index into MISSIONS; MISSIONS.length once all are done, -1 until read from the file. */
    private static int current = -1;
    /** Distance of the last mission completed in this run, 0 if none. */
    private static int doneInRun;
    private static int runSingleGame;

    private static int current() {
        if (current < 0) {
            current = 0;
            FileHandle file = Gdx.files.local(FILE);
            if (file.exists()) {
                // A missing file means index 0; a file that is not a number throws
                // NumberFormatException.
                current = Integer.parseInt(file.readString().trim());
            }
        }
        return current;
    }

    /** Completes every mission the run has reached, moving on to the next each time. */
    public static void checkCurrentMissionInGame() {
        // E.g. current 0 and a 650 m run complete 100, 300 and 600: doneInRun becomes 600, current
        // 3.
        while (current() < MISSIONS.length && runSingleGame >= MISSIONS[current]) {
            doneInRun = MISSIONS[current];
            current++;
        }
    }

    public static void saveToFile() {
        // Overwrites the file with the index, not a distance.
        Gdx.files.local(FILE).writeString(String.valueOf(current()), false);
    }

    /** Starts a new run: distance back to 0, no mission done in it yet. */
    public static void startRun() {
        runSingleGame = 0;
        doneInRun = 0;
    }

    public static int getRunSingleGame() {
        return runSingleGame;
    }

    public static void setRunSingleGame(int meters) {
        runSingleGame = meters;
    }

    public static int getDoneInRun() {
        return doneInRun;
    }

    /** Distance of the mission to reach next, 0 once all missions are done. */
    public static int getCurrentMission() {
        return current() < MISSIONS.length ? MISSIONS[current] : 0;
    }
}
