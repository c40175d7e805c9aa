package com.talriza.doodle.ui.smallgame.game3;

public class DrawerUpPlace extends Place {

    public DrawerUpPlace(SmallGame3Scene scene) {
        super(scene);
    }
}
