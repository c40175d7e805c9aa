/*
 * Animates one score digit: in fades it from clear over 0.2 seconds, and out drops it 20 units
 * while fading over 0.2 seconds, then removes it from its parent.
 */
package com.talriza.doodle.ui.other;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A digit of LifeBar's score: a new digit fades in, a replaced one drops and fades away.
 */
public class ScoreNum extends Image {
    private LifeBar lifeBar;
    private int num;

    public ScoreNum(LifeBar lifeBar, TextureRegion region, float x, float y, int num) {
        super(region);
        this.lifeBar = lifeBar;
        this.num = num;
        setPosition(x, y);
        // Digits never take touches, so taps pass to what lies under them.
        setTouchable(Touchable.disabled);
    }

    public int getNum() {
        return num;
    }

    public void in() {
        getColor().a = 0;
        addAction(Actions.fadeIn(0.2f));
    }

    public void out() {
        addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -20, 0.2f), Actions.fadeOut(0.2f)), Actions.removeActor()));
    }
}
