package com.talriza.doodle.ui.smallgame.game3;

public class StomachWidget extends CuttableWidget {

    public StomachWidget(SmallGame3Scene scene, Place place, float startX, float startY, float x, float y, float rotation, int dir, boolean flip, boolean bad) {
        super(scene, place, startX, startY, x, y, rotation, dir, !bad);
    }
}
