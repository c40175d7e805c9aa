package com.talriza.doodle.ui.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * An image button that runs its task after the press animation of its subclass. initX, initY,
 * initWidth and initHeight are the rest bounds that the animations return to.
 */
public class FuncButton extends Image {
	protected float initX, initY, initWidth, initHeight;
	protected boolean handle;
	public boolean clickable = true;
	protected Runnable task;

	public FuncButton(float centerX, float bottom, Runnable task) {
		this.task = task;
		setPosition(centerX, bottom);
		initX = centerX;
		initY = bottom;
	}

	public FuncButton(float centerX, float bottom, TextureRegion region, Runnable task) {
		this(centerX, bottom, task);
		setImage(region);
	}

	/**
	 * Shows the region at its own size, which becomes the rest size.
	 */
	public void setImage(TextureRegion region) {
		setDrawable(new TextureRegionDrawable(region));
		setSize(region.getRegionWidth(), region.getRegionHeight());
		initWidth = getWidth();
		initHeight = getHeight();
	}
}
