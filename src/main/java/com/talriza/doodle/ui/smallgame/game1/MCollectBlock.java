/*
 * Base for blocks the player drags with the cleaner item. Each frame a touch is held, the block's
 * centre steps toward the touch point. Once the centre falls inside a box around that point, whose
 * size depends on the cleaner level, the block scores one point, bumps the combo and fades out.
 * finish ends pulling and scoring for good, and subclasses supply markChanged.
 */
package com.talriza.doodle.ui.smallgame.game1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.domain.ItemEnum;

import java.util.Random;

public abstract class MCollectBlock extends Image {

	protected boolean finish;
	protected Random random = new Random();
	protected boolean changed = false;
	protected WaterPatient scene;
	protected float distance;

	public MCollectBlock(WaterPatient scene) {
		this.scene = scene;
	}

	@Override
	public void act(float delta) {
		// While the scene is hidden, off the stage or inactive, nothing runs, including queued
		// actions.
		if (!scene.isVisible() || scene.getStage() == null || !scene.isActive()) {
			return;
		}
		super.act(delta);

		if (!finish && Gdx.input.isTouched()) {
			if (Comman.recentItem == ItemEnum.cleaner && scene.getLisener().isCanCollect()) {
				int x = Gdx.input.getX();
				int y = Gdx.input.getY();
				Vector2 tmp = new Vector2(x, y);
				scene.getStage().screenToStageCoordinates(tmp);
				collect(tmp.x, tmp.y - scene.getY());
			}
		}
	}

	public void collect(float x, float y) {
		float currentX = getX() + getWidth() / 2;
		float currentY = getY() + getHeight() / 2;

		distance = (float) Math.sqrt((x - currentX) * (x - currentX) + (y - currentY) * (y - currentY));

		// 如果砂纸距离指针太远就返回
		if (distance > Comman.cleanerLevel * 150) {
			return;
		}

		float difX = 10;
		float difY = 10;

		float realDifX;
		float realDifY;

		// 将x，y方向上的速度变成一致的
		if (Math.abs(x - currentX) > Math.abs(y - currentY)) {
			// The longer axis steps 250 times the level over the signed gap, so a farther block
			// moves less: level 1 with a gap of (50, 20) steps (5, 2), and a gap of 10 gives 25,
			// which is clamped to 10 below.
			realDifX = 250 * Comman.cleanerLevel / (x - currentX);
			realDifY = realDifX * ((y - currentY) / (x - currentX));
		} else {
			realDifY = 250 * Comman.cleanerLevel / (y - currentY);
			realDifX = realDifY * ((x - currentX) / (y - currentY));
		}

		// 上面的x，y的差有可能为负数
		realDifX = realDifX > difX ? difX : realDifX;
		realDifX = realDifX < -difX ? -difX : realDifX;

		realDifY = realDifY > difY ? difY : realDifY;
		realDifY = realDifY < -difY ? -difY : realDifY;

		// A step that would carry the centre past the touch point puts the centre on that point
		// instead.
		if (currentX < x && (currentX + realDifX) > x) {
			setX(x - getWidth() / 2);
		} else if (currentX > x && (currentX + realDifX) < x) {
			setX(x - getWidth() / 2);
		} else {
			if (currentX != x) {
				setX(getX() + realDifX);
			}
		}

		if (currentY < y && (currentY + realDifY) > y) {
			setY(y - getHeight() / 2);
		} else if (currentY > y && (currentY + realDifY) < y) {
			setY(y - getHeight() / 2);
		} else {
			if (currentY != y) {
				setY(getY() + realDifY);
			}
		}

		currentX = getX() + getWidth() / 2;
		currentY = getY() + getHeight() / 2;

		int space = 0;
		switch (Comman.cleanerLevel) {
			case 1:
				space = 10;
				break;
			case 2:
				space = 20;
				break;
			default:
				space = 30;
				break;
		}

		// finish stops a second score during the 0.15 s fade before removal.
		if (currentX > x - space && currentX < x + space && currentY > y - space && currentY < y + space && !finish) {
			scene.getGameScene().setScore(scene.getGameScene().getScore() + 1);
			addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.removeActor(this)));
			scene.getGameScene().getScreen().combo(true);
			finish = true;
		}
	}

	public abstract void markChanged();

	public boolean isFinish() {
		return finish;
	}
}
