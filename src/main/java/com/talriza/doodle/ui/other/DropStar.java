/*
 * A star image that bursts from a fixed point with a random velocity and spin. Each frame it
 * falls, shrinks and fades, and it removes itself from the stage once it drops below y -200 or its
 * alpha reaches 0.
 */
package com.talriza.doodle.ui.other;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.comman.Resource;

import java.util.Random;

public class DropStar extends Image {
    private float speedX;
    private float speedY;
    private float speedRotation;

    private static Random random = new Random();

    @Override
    public void act(float delta) {
        super.act(delta);
        // Per-step amounts are scaled to steps of 0.017 s, so the motion covers the same distance
        // at any frame rate.
        float dt = delta / 0.017f;
        setPosition(getX() + speedX * dt, getY() + speedY * dt);
        speedY -= (dt * 0.25f);
        scale(-0.02f * dt);
        setRotation(getRotation() + speedRotation * dt);
        if (getY() < -200 || getColor().a <= 0f) {
            remove();
        }
        if (getColor().a >= 0.015f) {
            getColor().a -= dt * 0.02f;
        } else {
            getColor().a = 0.015f;
        }
    }

    public DropStar() {
        super(Resource.getUIRegion("bstar"));
        setPosition(180f, 260f);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        // Horizontal speed is -7..7, vertical speed -2..11 and spin ±5..14 degrees per step.
        speedX = random.nextBoolean() ? -random.nextInt(8) : random.nextInt(8);
        speedY = random.nextInt(14) - 2f;
        speedRotation = random.nextBoolean() ? -5 - random.nextInt(10) : random.nextInt(10) + 5;
    }
}
