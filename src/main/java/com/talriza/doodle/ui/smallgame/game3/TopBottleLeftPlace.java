package com.talriza.doodle.ui.smallgame.game3;

public class TopBottleLeftPlace extends Place {

    public TopBottleLeftPlace(SmallGame3Scene scene) {
        super(scene);
    }
}
