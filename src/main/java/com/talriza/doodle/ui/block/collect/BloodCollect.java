package com.talriza.doodle.ui.block.collect;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.ui.scene.Scene;

/**
 * Blood thrown from (x, y) to (toX, toY), gathered with the cleaner.
 */
public class BloodCollect extends Image {
    protected Scene scene;

    public BloodCollect(Scene scene, float x, float y, float toX, float toY) {
        this.scene = scene;
        setPosition(toX, toY);
    }
}
