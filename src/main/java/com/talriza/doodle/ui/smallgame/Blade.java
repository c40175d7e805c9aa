package com.talriza.doodle.ui.smallgame;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The blade's fading trail.
 */
public class Blade extends Actor {

    public void addMp(float x, float y) {
    }
}
