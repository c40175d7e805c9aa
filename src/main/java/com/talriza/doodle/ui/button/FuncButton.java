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

	public FuncButton(float x, float y, Runnable task) {
		this.task = task;
		setPosition(x, y);
		initX = x;
		initY = y;
	}

	public FuncButton(float x, float y, TextureRegion region, Runnable task) {
		this(x, y, task);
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
