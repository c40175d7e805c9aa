package com.talriza.doodle.ui.smallgame.game3;

public class BottomDeskUpPlace extends Place {

    public BottomDeskUpPlace(SmallGame3Scene scene) {
        super(scene);
    }
}
