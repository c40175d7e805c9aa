/*
 * Draws a beam from the fixed point (400, 500) to the last touch point, with a looping three-frame
 * animation over it. init loads the regions before draw. move updates the point and angle and
 * turns drawing on, and up turns it off.
 */
package com.talriza.doodle.ui.other;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.talriza.doodle.comman.Resource;
import com.qs.utils.Vector2T;

public class LightEffect {
    private TextureRegion region;
    private boolean touch;
    private float x;
    private float y;
    private Animation anim;
    private float time;
    private float rotation;
    private Vector2 vec = Vector2T.tmp3;

    public void init() {
        region = Resource.getUIRegion("light");
        anim = new Animation(0.1f, Resource.getUIRegion("l1"), Resource.getUIRegion("l2"), Resource.getUIRegion("l3"));
        anim.setPlayMode(Animation.LOOP);
    }

    public void move(float x, float y) {
        this.x = x;
        this.y = y;
        touch = true;
        vec.set(x, y);
        // This is the angle from vertical toward (400, 500); for example, a touch at (300, 400)
        // gives atan(1) = 45 degrees, which is drawn as -45 so the strip leans toward that point.
        rotation = (float) Math.atan((400 - x) / (500 - y)) * MathUtils.radiansToDegrees;
    }

    public void up() {
        touch = false;
    }

    public void draw(SpriteBatch batch) {
        if (touch) {
            batch.setColor(1, 1, 1, 1f);
            time += Gdx.graphics.getDeltaTime();
            // The strip's length is the distance to the fixed point plus 30, and the animated
            // strip over it is at least 360 tall.
            batch.draw(region, x - 19, y - 7, 0, 0, 39, vec.dst(400, 500) + 30, 1, 1, -rotation);
            batch.draw(anim.getKeyFrame(time), x - 20 - 10, y, 19.5f, 0, 77, Math.max(360, vec.dst(400, 470)), 1, 1, -rotation);
        }
    }


}
