package com.junerking.dragon.sound;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the click sounds and the looping background music, and keeps the two mute switches.
 * Muted sound plays nothing; muted music stays paused.
 */
public class AudioController {
    private static AudioController instance;

    /** The audio the sounds were made with; a new one (activity re-created) needs new sounds. */
    private final Audio audio;
    private final Sound buttonSound;
    private final Sound toggleSound;
    private final Music music;
    private boolean muteMusic;
    private boolean muteSound;

    private AudioController() {
        audio = Gdx.audio;
        buttonSound = audio.newSound(Gdx.files.internal("sound/button.wav"));
        toggleSound = audio.newSound(Gdx.files.internal("sound/toggle.wav"));
        music = audio.newMusic(Gdx.files.internal("sound/music.wav"));
        // Looping, so the music never ends on its own and resumeMusic() always has something to
        // continue.
        music.setLooping(true);
    }

    public static AudioController getInstance() {
        // Checked on every call, so the first call after the activity is re-created builds new
        // sounds and music.
        if (instance == null || instance.audio != Gdx.audio) {
            instance = new AudioController();
        }
        return instance;
    }

    /** Plays a sound unless sound is muted: 1 = button click, 2 = toggle click. */
    public void playSound(int id) {
        if (muteSound) {
            return;
        }
        // Any other id plays nothing.
        if (id == 1) {
            buttonSound.play();
        } else if (id == 2) {
            toggleSound.play();
        }
    }

    public void pauseMusic() {
        // Pauses even when music is not muted; resumeMusic() continues from here.
        music.pause();
    }

    /** Plays the music on from where it paused, unless music is muted. */
    public void resumeMusic() {
        if (!muteMusic) {
            music.play();
        }
    }

    /** Muting pauses the music; unmuting leaves it to the next resumeMusic(). */
    public void muteMusic(boolean mute) {
        muteMusic = mute;
        if (mute) {
            music.pause();
        }
    }

    public void muteSound(boolean mute) {
        muteSound = mute;
    }

    public boolean isMuteMusic() {
        return muteMusic;
    }

    public boolean isMuteSound() {
        return muteSound;
    }
}
