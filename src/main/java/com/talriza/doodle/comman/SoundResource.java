/*
 * Loads the looping main music and eight short sounds once in init, then plays them on request.
 * Every play checks Comman.isSound and that the sound was loaded, so calls made before init do
 * nothing. The heartbeat is the one looped effect: its loop id is kept in heartId, with -1 meaning
 * that it is not beating. soundOff stops it together with the music.
 */
package com.talriza.doodle.comman;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * The main music and the short sounds. While the sound is off (Comman.isSound), nothing plays.
 */
public class SoundResource {
    public static Music main;
    private static Sound btn, btnDis, wound, smallDead, chock, lvlUp, heart, enterStage;
    /**
     * -1 while no heartbeat loop runs; otherwise the id that heart.loop returned, which stopping
     * that one loop needs.
     */
    private static long heartId = -1;

    public static void init() {
        main = Gdx.audio.newMusic(Gdx.files.internal("sound/main.wav"));
        main.setLooping(true);
        btn = load("btn");
        btnDis = load("btndis");
        wound = load("wound");
        smallDead = load("smalldead");
        chock = load("chock");
        lvlUp = load("lvlup");
        heart = load("heart");
        enterStage = load("enterstage");
    }

    private static Sound load(String name) {
        return Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".wav"));
    }

    public static void playMain() {
        // The isPlaying check leaves a track that is already running untouched.
        if (Comman.isSound() && main != null && !main.isPlaying()) {
            main.play();
        }
    }

    public static void stopMain() {
        if (main != null) {
            main.stop();
        }
    }

    /**
     * Nothing to start: each sound asked for from now on plays.
     */
    public static void soundOn() {
    }

    public static void soundOff() {
        stopMain();
        stopHeart();
    }

    private static void play(Sound sound) {
        if (Comman.isSound() && sound != null) {
            sound.play();
        }
    }

    public static void playBtn() {
        play(btn);
    }

    public static void playBtnDis() {
        play(btnDis);
    }

    public static void playWound() {
        play(wound);
    }

    public static void playSmallDead() {
        play(smallDead);
    }

    public static void playChock() {
        play(chock);
    }

    public static void playLvlUp() {
        play(lvlUp);
    }

    public static void playEnterStage() {
        play(enterStage);
    }

    /**
     * The heartbeat loops until stopHeart; a second call while it beats starts nothing.
     */
    public static void playHeart() {
        if (Comman.isSound() && heart != null && heartId == -1) {
            heartId = heart.loop();
        }
    }

    public static void stopHeart() {
        if (heart != null && heartId != -1) {
            heart.stop(heartId);
        }
        // Reset even when nothing was stopped, so that the next playHeart can start a new loop.
        heartId = -1;
    }
}
