package com.talriza.doodle.ui.smallgame.game1;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talriza.doodle.comman.Resource;

/**
 * Dirt on a patient of mini game 1, gathered with the cleaner.
 */
public class Dirt extends MCollectBlock {

    public Dirt(WaterPatient scene, float x, float y) {
        super(scene);
        setDrawable(new TextureRegionDrawable(Resource.getGameRegion("blood")));
        setBounds(x, y, 24, 24);
    }

    @Override
    public void markChanged() {
        changed = true;
    }
}
