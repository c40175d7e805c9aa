/*
 * A FuncButton that grows from its centre when pressed, then shrinks back and runs its task when
 * clicked. It can also draw an extra image and a line of text that scale with it. A press only
 * starts when the button is clickable, idle and on the first pointer, so a disabled button stays
 * silent and still. The setters keep the inherited rest position and size in step with the actor,
 * because every release and click animation returns to those values.
 */
package com.talriza.doodle.ui.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.ui.action.RunTaskAction;

public class MiddleButton extends FuncButton{
	/**
	 * These are offsets of the extra image and text from the button's corner, measured at rest
	 * size; fontSize is divided by 40 to give the font scale.
	 */
	private float textX,textY,fontSize,extraX,extraY;
	private BitmapFont font;
	private String txt;
	private TextureRegion extra;
	private Color color = new Color(0.5529412f, 0.827451f, 1, 1);

	public MiddleButton(float x, float y, TextureRegion region,
			Runnable task) {
		super(x, y, region, task);
		this.addListener(new MiddleLisener());
		font = Resource.getSureFont();
	}

	public MiddleButton(float x, float y, Runnable task) {
		super(x, y, task);
		this.addListener(new MiddleLisener());
		font = Resource.getSureFont();
	}
	
	/**
	 * Also updates the rest position, so later press animations return here rather than to the old
	 * spot.
	 */
	public void setLocation(float x,float y){
		this.setPosition(x, y);
		this.initX = x;
		this.initY = y;
	}
	
	public void setInitX(float x){
		this.setX(x);
		this.initX = x;
	}
	
	public void setInitY(float y){
		this.setY(y);
		this.initY = y;
	}
	
	/**
	 * Keeps the rest size in step, because the pressed size and the draw scale are both derived
	 * from initWidth and initHeight.
	 */
	public void resize(float w,float h){
		this.setSize(w, h);
		this.initWidth = w;
		this.initHeight = h;
	}
	
	public void setExtra(TextureRegion region,float x,float y){
		this.extra = region;
		extraX = x;
		extraY = y;
	}
	
	public void setExtraTxt(String txt,float x,float y,int size){
		this.txt = txt;
		textX = x;
		textY = y;
		fontSize = size;
	}
	
	public void setExtraTxtColor(Color color){
		this.color=color;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(extra!=null){
			// Passing the origin minus the offset makes the image scale and rotate about the
			// button's own origin, with scale width/initWidth, e.g. 1.1 at the peak of a press.
			batch.draw(extra, getX()+extraX, getY()+extraY,getOriginX()-extraX,getOriginY()-extraY,extra.getRegionWidth(),extra.getRegionHeight(),getWidth()/initWidth,getHeight()/initHeight,getRotation());
		}
		if(txt!=null){
			// Example: size 20 on a button at rest gives a scale of 0.5, and 0.55 when the button
			// is 10% wider.
			font.setScale(fontSize/40f * getWidth()/initWidth);
			// A null colour falls back to the same value the field starts with.
			if(color==null){
				font.setColor(0.5529412f, 0.827451f, 1, 1);
			}else{
				font.setColor(color);
			}
			font.draw(batch, txt, getX() + textX * getWidth()/initWidth, getY()+ textY* getHeight()/initHeight);
		}
	}
	
	class MiddleLisener extends ClickListener{
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Requiring no running actions ignores a new press while the previous click animation
			// is still playing; returning false means this press gets no touchUp or clicked.
			if(clickable && MiddleButton.this.getActions().size==0 && pointer==0){
				super.touchDown(event, x, y, pointer, button);
				SoundResource.playBtn();
				MiddleButton.this.addAction(Actions.parallel(Actions.sizeTo(initWidth*1.1f, initHeight*1.1f, 0.05f), Actions.moveBy(-initWidth*0.05f, -initHeight*0.05f, 0.05f)));
				// Stopping the event keeps the press from also reaching listeners on parent
				// actors.
				event.stop();
				return true;
			}
			return false;
		}
		

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			if(!handle){
				MiddleButton.this.setBounds(initX-initWidth*0.05f, initY-initHeight*0.05f, initWidth*1.1f, initHeight*1.1f);
				MiddleButton.this.addAction(Actions.parallel(Actions.sizeTo(initWidth, initHeight, 0.05f), Actions.moveTo(initX, initY,  0.05f)));
			}
			handle=false;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			MiddleButton.this.clearActions();
			handle = true;
			MiddleButton.this.setBounds(initX-initWidth*0.05f, initY-initHeight*0.05f, initWidth*1.1f, initHeight*1.1f);
			MiddleButton.this.addAction(Actions.sequence(Actions.parallel(Actions.sizeTo(initWidth, initHeight,  0.05f), Actions.moveTo(initX, initY,  0.05f)), new RunTaskAction(task)));
		}
	}

}
