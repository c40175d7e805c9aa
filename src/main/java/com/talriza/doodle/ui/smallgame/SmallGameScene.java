package com.talriza.doodle.ui.smallgame;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talriza.doodle.screen.SmallGameScreen;

/**
 * The scene of a mini game: its level, score and play time.
 */
public class SmallGameScene extends Group {
    protected SmallGameScreen screen;
    protected int level;
    protected float score;
    protected float countTime;

    public int getLevel() {
        return level;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public SmallGameScreen getScreen() {
        return screen;
    }
}
