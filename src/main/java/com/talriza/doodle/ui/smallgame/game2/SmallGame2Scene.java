package com.talriza.doodle.ui.smallgame.game2;

import com.talriza.doodle.screen.SmallGameScreen;
import com.talriza.doodle.ui.smallgame.SmallGameScene;

/**
 * Mini game 2: bodies thrown in, flung to the target.
 */
public class SmallGame2Scene extends SmallGameScene {

    public SmallGame2Scene(SmallGameScreen screen) {
        this.screen = screen;
    }

    public void removeWidget(BodyWidget w) {
        w.remove();
    }

    public void testFail() {
    }
}
