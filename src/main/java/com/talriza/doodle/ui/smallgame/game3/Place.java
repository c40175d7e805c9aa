package com.talriza.doodle.ui.smallgame.game3;

import java.util.Random;

/**
 * A part of mini game 3's picture where organs come out, one at a time.
 */
public abstract class Place {
    protected SmallGame3Scene scene;
    protected Random random = new Random();
    private boolean busy;

    public Place(SmallGame3Scene scene) {
        this.scene = scene;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Sends an organ out here; busy until it goes. */
    public void newWidget() {
        busy = true;
    }
}
