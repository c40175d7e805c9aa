package com.talriza.doodle.ui.smallgame.game3;

public class BottleLeftPlace extends Place {

    public BottleLeftPlace(SmallGame3Scene scene) {
        super(scene);
    }
}
