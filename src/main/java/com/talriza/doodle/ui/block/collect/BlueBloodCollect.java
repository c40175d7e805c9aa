package com.talriza.doodle.ui.block.collect;

import com.talriza.doodle.ui.scene.Scene;

/**
 * The blue blood of a dead enemy, gathered with the cleaner.
 */
public class BlueBloodCollect extends BloodCollect {

    public BlueBloodCollect(Scene scene, float x, float y, float toX, float toY) {
        super(scene, x, y, toX, toY);
    }

    @Override
    protected String regionName() {
        return "blueblood";
    }
}
