package com.talriza.doodle.ui.smallgame.game1;

import com.talriza.doodle.screen.SmallGameScreen;
import com.talriza.doodle.ui.smallgame.SmallGameScene;

/**
 * Mini game 1: patients in the water come one at a time.
 */
public class SmallGame1Scene extends SmallGameScene {

    public SmallGame1Scene(SmallGameScreen screen) {
        this.screen = screen;
    }

    /** A block of the current patient is done. */
    public void finishPatient() {
    }
}
