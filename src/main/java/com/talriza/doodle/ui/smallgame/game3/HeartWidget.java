package com.talriza.doodle.ui.smallgame.game3;

public class HeartWidget extends CuttableWidget {

    public HeartWidget(SmallGame3Scene scene, Place place, float startX, float startY, float x, float y, float rotation, int dir, boolean flip, boolean bad) {
        super(scene, place, startX, startY, x, y, rotation, dir, !bad);
    }
}
