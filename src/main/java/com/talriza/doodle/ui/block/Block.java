package com.talriza.doodle.ui.block;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.ui.scene.Scene;

import java.util.Random;

/**
 * A thing of a treatment scene that the player must deal with. While it is not finished it hurts
 * the patient every frame through damage.
 */
public abstract class Block extends Image {
    protected Scene scene;
    protected Random random = new Random();
    /** Dealt with. */
    protected boolean finish;
    /** Kept as it is: it hurts nobody and needs nothing. */
    protected boolean matain;
    /** Hidden until the hand finds it. */
    protected boolean needDetect;
    /** Set while the stage has given this block the touch focus of a drag. */
    protected boolean containInStageFoucus;

    /** Hurts the patient by scale (the frame's share); none by default. */
    public void damage(float scale) {
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isNeedDetect() {
        return needDetect;
    }

    public void setNeedDetect(boolean needDetect) {
        this.needDetect = needDetect;
    }

    public boolean isContainInStageFoucus() {
        return containInStageFoucus;
    }

    public void setContainInStageFoucus(boolean containInStageFoucus) {
        this.containInStageFoucus = containInStageFoucus;
    }

    /** Where blood thrown from the point lands. */
    protected Vector2 generateBloodVector(Vector2 vector2) {
        return new Vector2(vector2);
    }

    public abstract void dispose();

    /** The tool that this block needs now. */
    public ItemEnum tip() {
        return ItemEnum.none;
    }
}
