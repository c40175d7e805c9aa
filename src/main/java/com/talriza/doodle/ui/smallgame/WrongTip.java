/*
 * Holds a hidden, untouchable image that show centres on a point, makes fully opaque, fades out
 * over 0.6 s and hides again.
 */
package com.talriza.doodle.ui.smallgame;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.comman.Resource;

/**
 * Marks a mistake where it happened, then fades.
 */
public class WrongTip extends Image {

    public WrongTip() {
        super(Resource.getUIRegion("wrong"));
        setTouchable(Touchable.disabled);
        setVisible(false);
    }

    public void show(float x, float y) {
        // Clearing first makes a repeat show restart the fade; the alpha reset undoes what an
        // earlier fade left.
        clearActions();
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
        setVisible(true);
        getColor().a = 1;
        addAction(Actions.sequence(Actions.fadeOut(0.6f), Actions.hide()));
    }
}
