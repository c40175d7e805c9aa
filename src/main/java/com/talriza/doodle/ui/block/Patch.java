package com.talriza.doodle.ui.block;

import com.talriza.doodle.ui.scene.Scene;

/**
 * A plaster over a Wound, peeled with the hand in its direction and dropped on the plate.
 */
public class Patch extends Block {
    private boolean active = true;

    public Patch(Scene scene) {
        this.scene = scene;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void dispose() {
    }
}
