package com.talriza.doodle.ui.smallgame.game1;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

/**
 * A block of a patient of mini game 1, as Block is in the treatment.
 */
public abstract class MBlock extends Image {
    protected WaterPatient scene;
    protected Random random = new Random();
    protected boolean finish;
    protected boolean matain;
    protected boolean needDetect;
    protected boolean containInStageFoucus;

    public boolean isNeedDetect() {
        return needDetect;
    }

    public void setNeedDetect(boolean needDetect) {
        this.needDetect = needDetect;
    }

    public abstract void dispose();
}
