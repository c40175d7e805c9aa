/*
 * Shows life as a background plus a bar region cut to 50 pixels plus 2.3 per point of life. init
 * must run before addLife, setLife or draw, since it loads both regions and starts life at 10,
 * which gives a 73-pixel bar.
 */
package com.talriza.doodle.ui.smallgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;

public class LifeBar extends Widget {
	private TextureRegion bg, bar;
	private float life = 0;

	public LifeBar() {
		super();
		setPosition(16, 415);
	}

	public void init() {
		setPosition(16, 415);
		bg = Resource.getUIRegion("lb1");
		bar = new TextureRegion(Resource.getUIRegion("bl2"));
		this.life = 10;
		bar.setRegionWidth((int) (life * 2.3f + 50));
	}

	public void addLife(float amount) {
		this.life += amount;
		
		// 如果生命值少于0的 把连击数置0
		if(amount<0){
			Comman.combo=0;
		}
		this.life = this.life > 100 ? 100 : this.life;
		// Stored life is capped at 100 but may go below 0, while the drawn value is held to
		// 0..100, so the bar spans 50 to 280 pixels; life 40 gives 142.
		int value = (int) this.life > 100 ? 100 : (this.life < 0 ? 0 : (int) this.life);
		bar.setRegionWidth((int) (value * 2.3f + 50));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(bg, getX() + 33, getY() + 2);
		batch.draw(bar, getX(), getY());
	}

	public float getLife() {
		return life;
	}

	public void setLife(int life) {
		this.life = life;
		// addLife(0) applies the cap and resizes the bar without touching the combo.
		addLife(0);
	}

	

}
