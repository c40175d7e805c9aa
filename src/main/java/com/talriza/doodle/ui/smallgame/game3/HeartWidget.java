package com.talriza.doodle.ui.smallgame.game3;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talriza.doodle.comman.Resource;

/**
 * A heart to cut when bad and to leave when good; flip mirrors the picture.
 */
public class HeartWidget extends CuttableWidget {

    public HeartWidget(SmallGame3Scene scene, Place place, float startX, float startY, float x, float y, float rotation, int dir, boolean flip, boolean bad) {
        super(scene, place, startX, startY, x, y, rotation, dir, !bad);
        image = new TextureRegion(Resource.getGameRegion(bad ? "heart-bad" : "heart"));
        cutImage = new TextureRegion(Resource.getGameRegion("heart-cut"));
        image.flip(flip, false);
        cutImage.flip(flip, false);
        setSize(image.getRegionWidth(), image.getRegionHeight());
    }
}
