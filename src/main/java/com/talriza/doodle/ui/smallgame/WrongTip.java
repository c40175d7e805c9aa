package com.talriza.doodle.ui.smallgame;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Marks a mistake where it happened.
 */
public class WrongTip extends Image {

    public void show(float x, float y) {
    }
}
