package com.talriza.doodle.ui.other;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A digit of LifeBar's score.
 */
public class ScoreNum extends Image {
    private LifeBar lifeBar;
    private int num;

    public ScoreNum(LifeBar lifeBar, TextureRegion region, float x, float y, int num) {
        super(region);
        this.lifeBar = lifeBar;
        this.num = num;
        setPosition(x, y);
    }

    public int getNum() {
        return num;
    }

    public void in() {
    }

    public void out() {
    }
}
