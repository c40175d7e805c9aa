/*
 * A spinning sprite launched from a point: it drifts sideways at 350 to 450 units per second in a
 * random direction, rises ever faster, and removes itself once its y passes the screen height.
 */
package com.talriza.doodle.ui.other;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;

import java.util.Random;

public class PlugEffect extends Image {

	private float speedX, speedY;

	private Random random = new Random();

	public PlugEffect(float x, float y) {
		super(Resource.getUIRegion("l"));
		setPosition(x, y);
		setOrigin(getWidth() / 2, getHeight() / 2);

		speedX = random.nextBoolean() ? 350 + random.nextFloat() * 100 : -(350 + random.nextFloat() * 100);
		speedY = 700;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		rotate(480 * delta);
		translate(speedX * delta, speedY * delta);
		speedY += 30 * delta;

		if (getY() > Comman.SCREEN_HEIGHT) {
			remove();
		}
	}

}
