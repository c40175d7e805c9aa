/*
 * Keeps a list of trail points, each holding x, y and its remaining life: addPoint appends one,
 * act counts every life down and drops the spent ones, and draw renders each as a dot centred on
 * its point that shrinks and fades as its life runs out.
 */
package com.talriza.doodle.ui.smallgame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.talriza.doodle.comman.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * The blade's fading trail: each point added shrinks and fades out over 0.2 s.
 */
public class Blade extends Actor {
    private static final float LIFE = 0.2f;
    private List<float[]> points = new ArrayList<float[]>();
    private TextureRegion dot = Resource.getUIRegion("blade");

    public Blade() {
        // The trail only draws, so touch is disabled to keep it from taking input meant for the
        // actors under it.
        setTouchable(Touchable.disabled);
    }

    public void addPoint(float x, float y) {
        points.add(new float[] {x, y, LIFE});
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (int i = points.size() - 1; i >= 0; i--) {
            // The life is lowered in place, and walking from the end lets remove(i) drop a point
            // without skipping the one after it.
            if ((points.get(i)[2] -= delta) <= 0) {
                points.remove(i);
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        for (float[] p : points) {
            float f = p[2] / LIFE;
            // The dot goes from 1.5 times the region width when new down to 0.5 times at the end;
            // at half life, f = 0.5, it is exactly the region width and drawn at alpha 0.5.
            float s = dot.getRegionWidth() * (0.5f + f);
            batch.setColor(1, 1, 1, f * parentAlpha);
            batch.draw(dot, p[0] - s / 2, p[1] - s / 2, s, s);
        }
        // Restores opaque white so the next thing the batch draws is not tinted by the last dot's
        // alpha.
        batch.setColor(1, 1, 1, 1);
    }
}
