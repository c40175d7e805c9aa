package com.talriza.doodle.ui.smallgame.game3;

public class LeftBottomLeftPlace extends Place {

    public LeftBottomLeftPlace(SmallGame3Scene scene) {
        super(scene);
    }
}
