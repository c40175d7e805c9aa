package com.talriza.doodle.ui.smallgame.game3;

public class TopDownPlace extends Place {

    public TopDownPlace(SmallGame3Scene scene) {
        super(scene);
    }
}
