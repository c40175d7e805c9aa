package com.talriza.doodle.ui.smallgame.game3;

public class LungsWidget extends CuttableWidget {

    public LungsWidget(SmallGame3Scene scene, Place place, float startX, float startY, float x, float y, float rotation, int dir, boolean flip, boolean bad) {
        super(scene, place, startX, startY, x, y, rotation, dir, !bad);
    }
}
